package com.pt.kuangji.entity;

/**
 * Login and register reply: the session token, the account's mobile, the user flag is_old and a
 * one-off notice shown on the mining screen (empty when there is none).
 */
public class UserInfo {

    private String token;
    private String mobile;
    private int is_old;
    private String notify;

    public String getToken() {
        return token;
    }

    public String getMobile() {
        return mobile;
    }

    public int getIs_old() {
        return is_old;
    }

    public String getNotify() {
        return notify;
    }
}
