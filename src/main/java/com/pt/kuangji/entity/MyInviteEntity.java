package com.pt.kuangji.entity;

import java.util.List;

/**
 * Reply of the invite request: the user's invite code and the share images, read by ShareActivity.
 */
public class MyInviteEntity {

    private String invite_code;
    /**
     * Image addresses (share posters) shown by ShareAdapter.
     */
    private List<String> list;

    public String getInvite_code() {
        return invite_code;
    }

    public List<String> getList() {
        return list;
    }
}
