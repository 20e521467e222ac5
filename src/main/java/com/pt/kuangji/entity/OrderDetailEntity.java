/*
 * Holds the details of a single order as fourteen fields: twelve Strings and two ints, status and
 * countdown. Each getter returns its field as stored and each setter overwrites it; nothing is
 * derived, checked or formatted.
 */
package com.pt.kuangji.entity;

public class OrderDetailEntity {

    private String goods_name;
    private String alipay_name;
    private String created_at;
    private String alipay_account;
    private String kefuqr;
    /**
     * status defaults to 0 when never set, so an unset object reads the same as one given status
     * 0.
     */
    private int status;
    private String goods_price;
    private String order_id;
    /**
     * check_code is a String here but an int in MyOrderListEntity.ListBean, so copying between
     * them needs a parse or format step.
     */
    private String check_code;
    private String kefuhao;
    /**
     * countdown is a plain int captured at set time; the class never decrements it, so any ticking
     * timer must keep its own value.
     */
    private int countdown;
    private String payment_alipay;
    /**
     * order_price, goods_price and goods_num are text, so the caller must parse them for any
     * total; for example, "1.50" times "4" gives 6.00.
     */
    private String order_price;
    private String goods_num;

    public String getAlipay_account() {
        return alipay_account;
    }

    public String getAlipay_name() {
        return alipay_name;
    }

    public String getCheck_code() {
        return check_code;
    }

    public int getCountdown() {
        return countdown;
    }

    public String getCreated_at() {
        return created_at;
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

    public String getKefuhao() {
        return kefuhao;
    }

    public String getKefuqr() {
        return kefuqr;
    }

    public String getOrder_id() {
        return order_id;
    }

    public String getOrder_price() {
        return order_price;
    }

    public String getPayment_alipay() {
        return payment_alipay;
    }

    public int getStatus() {
        return status;
    }

    public void setAlipay_account(String alipay_account) {
        this.alipay_account = alipay_account;
    }

    public void setAlipay_name(String alipay_name) {
        this.alipay_name = alipay_name;
    }

    public void setCheck_code(String check_code) {
        this.check_code = check_code;
    }

    public void setCountdown(int countdown) {
        this.countdown = countdown;
    }

    public void setCreated_at(String created_at) {
        this.created_at = created_at;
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

    public void setKefuhao(String kefuhao) {
        this.kefuhao = kefuhao;
    }

    public void setKefuqr(String kefuqr) {
        this.kefuqr = kefuqr;
    }

    public void setOrder_id(String order_id) {
        this.order_id = order_id;
    }

    public void setOrder_price(String order_price) {
        this.order_price = order_price;
    }

    public void setPayment_alipay(String payment_alipay) {
        this.payment_alipay = payment_alipay;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
