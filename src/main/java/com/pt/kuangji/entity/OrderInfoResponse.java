/*
 * Holds one page of order listing rows: the common paging counters and a list of ListBean, each
 * row holding eight values. Only getters and setters exist, and is_end and the row counts are not
 * checked against one another or against the list.
 */
package com.pt.kuangji.entity;

import java.util.List;

public class OrderInfoResponse {

    private int total;
    private int max_page;
    private int curr_page;
    private int page_size;
    private int is_end;
    /**
     * Null until setList is called; getList returns this exact reference, not a copy.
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
         * is_me and type are ints with no defined values in this class; both default to 0 when
         * never set, so that case cannot be told apart from an explicit 0.
         */
        private int is_me;
        private String mobile;
        private String created_at;
        private String order_id;
        private int type;
        /**
         * remain_number and all_number are ints here, while MiningMachineModel.ListBean stores an
         * all_number as a String, so the two are not interchangeable.
         */
        private int remain_number;
        /**
         * unit_price is text, so a value such as "2.00" with remain_number 5 gives 10.00 only
         * after the caller parses it.
         */
        private String unit_price;
        private int all_number;

        public int getAll_number() {
            return all_number;
        }

        public String getCreated_at() {
            return created_at;
        }

        public int getIs_me() {
            return is_me;
        }

        public String getMobile() {
            return mobile;
        }

        public String getOrder_id() {
            return order_id;
        }

        public int getRemain_number() {
            return remain_number;
        }

        public int getType() {
            return type;
        }

        public String getUnit_price() {
            return unit_price;
        }

        public void setAll_number(int all_number) {
            this.all_number = all_number;
        }

        public void setCreated_at(String created_at) {
            this.created_at = created_at;
        }

        public void setIs_me(int is_me) {
            this.is_me = is_me;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public void setOrder_id(String order_id) {
            this.order_id = order_id;
        }

        public void setRemain_number(int remain_number) {
            this.remain_number = remain_number;
        }

        public void setType(int type) {
            this.type = type;
        }

        public void setUnit_price(String unit_price) {
            this.unit_price = unit_price;
        }
    }
}
