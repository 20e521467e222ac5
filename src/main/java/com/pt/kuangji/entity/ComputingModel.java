/*
 * Carries one page of a paged list: five int paging counters and a list of ListBean rows, each row
 * holding four text values. Nothing is computed; getters return what the setters stored. The class
 * does not check that the counters agree with each other or with the list size.
 */
package com.pt.kuangji.entity;

import java.util.List;

public class ComputingModel {

    private int total;
    private int max_page;
    private int curr_page;
    private int page_size;
    /**
     * is_end is an int, not a boolean, and the class gives its values no meaning, so any
     * end-of-data test belongs to the caller.
     */
    private int is_end;
    /**
     * Null until setList runs; getList hands back this same reference, so changes made through it
     * show in this object.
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

    /**
     * Static nested, so rows can be built without an outer instance; power is held as text, not as
     * a number.
     */
    public static class ListBean {

        private String created_at;
        private String title;
        private String mobile;
        private String power;

        public String getCreated_at() {
            return created_at;
        }

        public String getMobile() {
            return mobile;
        }

        public String getPower() {
            return power;
        }

        public String getTitle() {
            return title;
        }

        public void setCreated_at(String created_at) {
            this.created_at = created_at;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public void setPower(String power) {
            this.power = power;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }
}
