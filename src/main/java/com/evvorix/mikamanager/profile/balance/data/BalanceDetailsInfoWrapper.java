/*
 * A response envelope that extends Result and holds one BalanceDetailsInfo, read from the JSON key
 * "data" and exposed as balanceDetailsInfo.
 */
package com.evvorix.mikamanager.profile.balance.data;

import com.evvorix.mikamanager.request.Result;
import com.google.gson.annotations.SerializedName;

public class BalanceDetailsInfoWrapper extends Result {
    private static final long serialVersionUID = 1L;

    @SerializedName("data")
        private BalanceDetailsInfo balanceDetailsInfo;

    public BalanceDetailsInfo getBalanceDetailsInfo() {
        return balanceDetailsInfo;
    }

    public void setBalanceDetailsInfo(BalanceDetailsInfo balanceDetailsInfo) {
        this.balanceDetailsInfo = balanceDetailsInfo;
    }
}
