/*
 * Pairs a message string with an int tab id, and both fields stay mutable through setters.
 */
package com.pt.kuangji.entity;

public class MessageEvent {
    private String  msg;
    private int tabId;
    /**
     * The one-argument form leaves tabId at 0, so a receiver cannot tell it from an explicit tab
     * id of 0.
     */
    public MessageEvent(String msg) {
        this.msg = msg;
    }

    public MessageEvent(String msg, int tabId) {
        this.msg = msg;
        this.tabId = tabId;
    }

    public String getMsg() {
        return msg;
    }

    public int getTabId() {
        return tabId;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }


    public void setTabId(int tabId) {
        this.tabId = tabId;
    }
}
