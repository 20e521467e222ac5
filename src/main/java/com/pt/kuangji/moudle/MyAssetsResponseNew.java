package com.pt.kuangji.moudle;

import java.util.List;

/**
 * The user's account page: balances as numeric text, the invite code, the referrer, the real-name
 * state and the menu entries listed under the balances.
 */
public class MyAssetsResponseNew {

    private String mobile;
    private String invite_code;
    private String gra;
    private String usdt;
    private String new_deal_price;
    private String money;
    private String pid;
    /**
     * Real-name state: 0 not submitted, 1 passed, 2 rejected, 3 under review.
     */
    private String is_auth;
    private List<MenuBean> menu;

    public String getMobile() {
        return mobile;
    }

    public String getInvite_code() {
        return invite_code;
    }

    public String getGra() {
        return gra;
    }

    public String getUsdt() {
        return usdt;
    }

    public String getNew_deal_price() {
        return new_deal_price;
    }

    public String getMoney() {
        return money;
    }

    public String getPid() {
        return pid;
    }

    public String getIs_auth() {
        return is_auth;
    }

    public List<MenuBean> getMenu() {
        return menu;
    }

    /**
     * One menu entry: an empty url means the screen acts on the id itself.
     */
    public static class MenuBean {

        private String id;
        private String title;
        private String sub_title;
        private String url;

        public String getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getSub_title() {
            return sub_title;
        }

        public String getUrl() {
            return url;
        }
    }
}
