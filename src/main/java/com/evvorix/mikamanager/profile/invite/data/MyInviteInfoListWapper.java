/*
 * Response envelope returned by both ProfileService.getOpenCardList and getSecondOpenCardList:
 * Gson binds the JSON "data" object to a MyInviteInfoList stored in myProxyInfoList.
 */
package com.evvorix.mikamanager.profile.invite.data;

import com.evvorix.mikamanager.request.Result;
import com.google.gson.annotations.SerializedName;

public class MyInviteInfoListWapper extends Result {

    @SerializedName("data")
    private MyInviteInfoList myProxyInfoList;

    public MyInviteInfoList getMyProxyInfoList() {
        return myProxyInfoList;
    }

    public void setMyProxyInfoList(MyInviteInfoList myProxyInfoList) {
        this.myProxyInfoList = myProxyInfoList;
    }
}
