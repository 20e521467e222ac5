/*
 * Holds one page of group rows: the common paging ints total, max_page, curr_page, page_size and
 * is_end, plus a list of ListBean rows that each keep only a mobile and a created_at String.
 * Nothing is validated, and getters return what was stored.
 */
package com.pt.kuangji.entity;

import java.util.List;

public class MyGroup {

    private int total;
    private int max_page;
    private int curr_page;
    private int page_size;
    private int is_end;
    /**
     * Null until setList; the getter returns the same list object, so callers should check for
     * null before iterating.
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
         * Both row fields are Strings and default to null, so display code should handle a row
         * with neither value set.
         */
        private String mobile;
        private String created_at;

        public String getCreated_at() {
            return created_at;
        }

        public String getMobile() {
            return mobile;
        }

        public void setCreated_at(String created_at) {
            this.created_at = created_at;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }
    }
}
