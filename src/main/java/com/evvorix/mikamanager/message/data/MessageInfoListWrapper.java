/*
 * A Gson response wrapper whose data key holds one page of messages, next to the fields it
 * inherits from Result.
 */
package com.evvorix.mikamanager.message.data;

import com.evvorix.mikamanager.request.Result;
import com.google.gson.annotations.SerializedName;

public class MessageInfoListWrapper extends Result {

    @SerializedName("data")
    public MessageInfoPageListWrapper msgPageList;

    public MessageInfoListWrapper(MessageInfoPageListWrapper msgPageList) {
        this.msgPageList = msgPageList;
    }
}
