/*
 * Holds a set of quoted values, five as Strings and two, usdt_scale_max and usdt_scale_min, as
 * doubles; each getter returns its field and each setter replaces it, with nothing derived.
 */
package com.pt.kuangji.entity;

public class GraAndUsdtResponse {

    private String eth;
    private String usdt;
    private String gra;
    /**
     * These two doubles default to 0.0, and nothing checks that the min is not above the max; the
     * String values default to null and need parsing before any arithmetic.
     */
    private double usdt_scale_max;
    private double usdt_scale_min;
    private String new_deal_price;
    private String cny;

    public String getCny() {
        return cny;
    }

    public String getEth() {
        return eth;
    }

    public String getGra() {
        return gra;
    }

    public String getNew_deal_price() {
        return new_deal_price;
    }

    public String getUsdt() {
        return usdt;
    }

    public double getUsdt_scale_max() {
        return usdt_scale_max;
    }

    public double getUsdt_scale_min() {
        return usdt_scale_min;
    }

    public void setCny(String cny) {
        this.cny = cny;
    }

    public void setEth(String eth) {
        this.eth = eth;
    }

    public void setGra(String gra) {
        this.gra = gra;
    }

    public void setNew_deal_price(String new_deal_price) {
        this.new_deal_price = new_deal_price;
    }

    public void setUsdt(String usdt) {
        this.usdt = usdt;
    }

    public void setUsdt_scale_max(double usdt_scale_max) {
        this.usdt_scale_max = usdt_scale_max;
    }

    public void setUsdt_scale_min(double usdt_scale_min) {
        this.usdt_scale_min = usdt_scale_min;
    }
}
