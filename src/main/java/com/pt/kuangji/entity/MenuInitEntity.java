/*
 * Holds three text values, shop, game and is_hidden, each null until set; is_hidden is a String,
 * not a boolean, so tests on it must compare text.
 */
package com.pt.kuangji.entity;

public class MenuInitEntity {

    private String shop;
    private String game;
    private String is_hidden;

    public String getGame() {
        return game;
    }

    public String getIs_hidden() {
        return is_hidden;
    }

    public String getShop() {
        return shop;
    }

    public void setGame(String game) {
        this.game = game;
    }

    public void setIs_hidden(String is_hidden) {
        this.is_hidden = is_hidden;
    }

    public void setShop(String shop) {
        this.shop = shop;
    }
}
