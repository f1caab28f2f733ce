/*
 * All three fields have getters only, so a button stays as the server sent it. Nothing here checks
 * action against known values.
 */
package com.evvorix.mikamanager.message.data;

/**
 * 弹框按钮：文字、动作（logout / redirect）和跳转地址
 */
public class ButtonInfo {
    private String text;
    private String action;
    private String redirectStr;

    public String getText() {
        return text;
    }

    public String getAction() {
        return action;
    }

    public String getRedirectStr() {
        return redirectStr;
    }
}
