package com.evvorix.mikamanager.home.data;

import com.evvorix.mikamanager.request.Result;
import com.google.gson.annotations.SerializedName;

/**
 * Response of the withdraw-account lookup; the accounts sit under "data".
 */
public class WithdrawInfoWrapper extends Result {

    /**
     * Null when "data" is missing or null; WithdrawActivity then leaves its fields untouched.
     */
    @SerializedName("data")
    private WithdrawInfo withdrawInfo;

    public WithdrawInfo getWithdrawInfo() {
        return withdrawInfo;
    }
}
