/*
 * Uses the same paging shape as the other list responses here: the counters total, max_page,
 * curr_page, page_size and is_end, plus a list of ListBean rows. Each row carries created_at,
 * status and gra, all as Strings. GraRecordEntity wraps one of these rows per list item through
 * its tradeData constructor.
 */
package com.pt.kuangji.entity;

import java.util.List;

public class GraBusinessResponse {

    private int total;
    private int max_page;
    private int curr_page;
    private int page_size;
    private int is_end;
    /**
     * Stays null when never set; getList returns the stored reference, not a copy.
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
         * status is text here, so comparing it needs equals rather than ==, and the class defines
         * no fixed status values.
         */
        private String status;
        private String gra;

        public String getCreated_at() {
            return created_at;
        }

        public String getGra() {
            return gra;
        }

        public String getStatus() {
            return status;
        }

        public void setCreated_at(String created_at) {
            this.created_at = created_at;
        }

        public void setGra(String gra) {
            this.gra = gra;
        }

        public void setStatus(String status) {
            this.status = status;
        }
    }
}
