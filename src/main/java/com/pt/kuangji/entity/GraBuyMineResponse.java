/*
 * Holds one page of purchase rows: the shared paging counters and a list of ListBean. Each row has
 * created_at, title and price as Strings and mine_number as an int. GraRecordEntity wraps a row
 * through its purchaseData constructor, so this ListBean type is part of that constructor's
 * signature.
 */
package com.pt.kuangji.entity;

import java.util.List;

public class GraBuyMineResponse {

    private int total;
    private int max_page;
    private int curr_page;
    private int page_size;
    private int is_end;
    /**
     * Null until setList is called; the getter gives back the same list object, so edits through
     * it are seen by every holder of this response.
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

        private String created_at;
        private String title;
        /**
         * This is the one int in the row and defaults to 0; price beside it is a String and must
         * be parsed before it can be multiplied by this count.
         */
        private int mine_number;
        private String price;

        public String getCreated_at() {
            return created_at;
        }

        public int getMine_number() {
            return mine_number;
        }

        public String getPrice() {
            return price;
        }

        public String getTitle() {
            return title;
        }

        public void setCreated_at(String created_at) {
            this.created_at = created_at;
        }

        public void setMine_number(int mine_number) {
            this.mine_number = mine_number;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }
}
