/*
 * Holds one page of rows from a paged listing: the int counters total, max_page, curr_page,
 * page_size and is_end, and a list whose ListBean rows keep created_at, number and title as
 * Strings. Getters return fields as stored, and nothing here validates or derives them.
 */
package com.pt.kuangji.entity;

import java.util.List;

public class MarketDrawResponse {

    private int total;
    private int max_page;
    private int curr_page;
    private int page_size;
    private int is_end;
    /**
     * Null before setList; getList returns the stored reference, so a caller that appends to it
     * changes this object's contents.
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
        /**
         * number is a String, so sums or comparisons need parsing first, and parsing fails on a
         * null or non-numeric value.
         */
        private String number;
        private String title;

        public String getCreated_at() {
            return created_at;
        }

        public String getNumber() {
            return number;
        }

        public String getTitle() {
            return title;
        }

        public void setCreated_at(String created_at) {
            this.created_at = created_at;
        }

        public void setNumber(String number) {
            this.number = number;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }
}
