/*
 * A Gson response wrapper that reads the unread message count from the data key and the popup from
 * a popup key, and exposes both through plain getters and setters.
 */
package com.evvorix.mikamanager.message.data;

import com.evvorix.mikamanager.request.Result;
import com.google.gson.annotations.SerializedName;

public class PopDataWrapper extends Result {

    //获取消息未读数
    @SerializedName("data")
    public Integer unReadCount;
    //获取消息弹框
    public PopData popup;

    public Integer getUnReadCount() {
        return unReadCount;
    }

    public void setUnReadCount(Integer unReadCount) {
        this.unReadCount = unReadCount;
    }

    public PopData getPopup() {
        return popup;
    }

    public void setPopup(PopData popup) {
        this.popup = popup;
    }
}
