/*
 * Holds one page of order rows: the common paging counters and a list of ListBean entries, each
 * carrying thirteen order values split between int and String fields. All members are plain
 * getters and setters with no logic, so totals, status meanings and formatting are left to
 * callers.
 */
package com.pt.kuangji.entity;

import java.util.List;

public class MyOrderListEntity {

    private int total;
    private int max_page;
    private int curr_page;
    private int page_size;
    private int is_end;
    /**
     * Null until setList is called; getList returns the stored reference, so edits through it
     * change this object.
     */
    private List<ListBean> list;

    public int getCurr_page() {
        return curr_page;
    }

    public int getIs_end() {
        return is_end;
    }

    public List<ListBean> getList() {
        return list;
    }

    public int getMax_page() {
        return max_page;
    }

    public int getPage_size() {
        return page_size;
    }

    public int getTotal() {
        return total;
    }

    public void setCurr_page(int curr_page) {
        this.curr_page = curr_page;
    }

    public void setIs_end(int is_end) {
        this.is_end = is_end;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public void setMax_page(int max_page) {
        this.max_page = max_page;
    }

    public void setPage_size(int page_size) {
        this.page_size = page_size;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public static class ListBean {

        /**
         * order_id is a String while id is an int; they are separate fields, and nothing here
         * links one to the other.
         */
        private String order_id;
        private int goods_id;
        /**
         * goods_num, order_price and goods_price are Strings, so the caller must parse them to get
         * a total, such as goods_price "3.00" times goods_num "2" giving 6.00; this row does not
         * compute it.
         */
        private String goods_num;
        private String order_price;
        /**
         * check_code is an int here, whereas OrderDetailEntity declares check_code as a String, so
         * a value moving between the two classes needs conversion, and an int loses any leading
         * zero.
         */
        private int check_code;
        private String check_cert;
        private String memo;
        private int id;
        private String goods_price;
        /**
         * status is an int that defaults to 0 when never set, and the class defines no status
         * values, so an unset row reads the same as one set to 0.
         */
        private int status;
        private String created_at;
        private String updated_at;
        private String goods_name;

        public String getCheck_cert() {
            return check_cert;
        }

        public int getCheck_code() {
            return check_code;
        }

        public String getCreated_at() {
            return created_at;
        }

        public int getGoods_id() {
            return goods_id;
        }

        public String getGoods_name() {
            return goods_name;
        }

        public String getGoods_num() {
            return goods_num;
        }

        public String getGoods_price() {
            return goods_price;
        }

        public int getId() {
            return id;
        }

        public String getMemo() {
            return memo;
        }

        public String getOrder_id() {
            return order_id;
        }

        public String getOrder_price() {
            return order_price;
        }

        public int getStatus() {
            return status;
        }

        public String getUpdated_at() {
            return updated_at;
        }

        public void setCheck_cert(String check_cert) {
            this.check_cert = check_cert;
        }

        public void setCheck_code(int check_code) {
            this.check_code = check_code;
        }

        public void setCreated_at(String created_at) {
            this.created_at = created_at;
        }

        public void setGoods_id(int goods_id) {
            this.goods_id = goods_id;
        }

        public void setGoods_name(String goods_name) {
            this.goods_name = goods_name;
        }

        public void setGoods_num(String goods_num) {
            this.goods_num = goods_num;
        }

        public void setGoods_price(String goods_price) {
            this.goods_price = goods_price;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setMemo(String memo) {
            this.memo = memo;
        }

        public void setOrder_id(String order_id) {
            this.order_id = order_id;
        }

        public void setOrder_price(String order_price) {
            this.order_price = order_price;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public void setUpdated_at(String updated_at) {
            this.updated_at = updated_at;
        }
    }
}
