package com.pt.kuangji.entity;

import java.util.List;

/**
 * One page of USDT trade records (USDT that came in): the amount and the time of each.
 */
public class USDTBusinessRecord {

    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {

        private String number;
        private String created_at;

        public String getNumber() {
            return number;
        }

        public String getCreated_at() {
            return created_at;
        }
    }
}
