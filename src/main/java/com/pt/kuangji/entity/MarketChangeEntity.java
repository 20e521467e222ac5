package com.pt.kuangji.entity;

/**
 * One point of the market chart: the day as "yyyy-MM-dd" and the price on it as numeric text.
 */
public class MarketChangeEntity {

    private String date;
    private String val;

    public String getDate() {
        return date;
    }

    public String getVal() {
        return val;
    }
}
