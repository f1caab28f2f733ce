/*
 * A Gson model of one message; the JSON keys id, createDate and content are mapped onto the
 * msg-prefixed fields.
 */
package com.evvorix.mikamanager.message.data;

import com.google.gson.annotations.SerializedName;

public class MessageInfo {
    public static final int TYPE_ALL = 0;
    public static final int TYPE_SYSTEM = 1;
    public static final int TYPE_ACTIVE = 2;
    @SerializedName("id")
    public String msgId;
    @SerializedName("createDate")
    public Long msgDate;
    @SerializedName("content")
    public String msgDescription;
    /**
     * These two fields have no SerializedName, so Gson matches them to JSON keys by field name.
     */
    public String redirectStr;
    public int msgType;
    public int category;  //消息类型 0:全部 1:系统消息 2:促销活动
}
