/*
 * Retrofit endpoints for message lists; MessageFragment calls getMessageNewList with a JSON body.
 */
package com.evvorix.mikamanager.message;

import com.evvorix.mikamanager.message.data.MessageInfoListWrapper;

import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface MessageService {
    /**
     * The body carries page, limit and an optional category.
     */
    @POST("/other/message/page")
    Call<MessageInfoListWrapper> getMessageNewList(@Body RequestBody params);

    @POST("/app/message/list")
    Call<MessageInfoListWrapper> getMessageList();
}
