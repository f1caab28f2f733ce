/*
 * Gson reply envelope that inherits the status fields of Result and maps the JSON "data" object
 * onto a MyProxyInfoList, read and replaced through one getter and setter.
 */
package com.evvorix.mikamanager.profile.proxy.data;

import com.evvorix.mikamanager.request.Result;
import com.google.gson.annotations.SerializedName;

public class MyProxyInfoListWapper extends Result {
    @SerializedName("data")
    private MyProxyInfoList mMyProxyInfoList;

    public MyProxyInfoList getMyProxyInfoList() {
        return mMyProxyInfoList;
    }

    public void setMyProxyInfoList(MyProxyInfoList myProxyInfoList) {
        mMyProxyInfoList = myProxyInfoList;
    }
}
