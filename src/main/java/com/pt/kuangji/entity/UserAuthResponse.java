package com.pt.kuangji.entity;

/**
 * Reply of the real-name check request: the user's current state, read by AuthenticationActivity.
 */
public class UserAuthResponse {

    /**
     * Real-name state: 0 not submitted, 1 passed, 2 rejected (reason in auth_msg), 3 under review.
     */
    private String is_auth;
    private String auth_msg;

    public String getIs_auth() {
        return is_auth;
    }

    public String getAuth_msg() {
        return auth_msg;
    }
}
