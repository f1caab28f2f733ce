/*
 * Gson reply envelope for the second-level list: the status fields come from Result, and the JSON
 * "data" object is mapped onto a SecondProxyInfoList reached through one getter and setter.
 */
package com.evvorix.mikamanager.profile.proxy.data;

import com.evvorix.mikamanager.request.Result;
import com.google.gson.annotations.SerializedName;

public class SecondProxyInfoListWapper extends Result {
    @SerializedName("data")
    private SecondProxyInfoList mSecondProxyInfoList;

    public SecondProxyInfoList getSecondProxyInfoList() {
        return mSecondProxyInfoList;
    }

    public void setSecondProxyInfoList(SecondProxyInfoList secondProxyInfoList) {
        mSecondProxyInfoList = secondProxyInfoList;
    }

}
