/*
 * A response envelope that extends Result. Its data field is matched by name and holds a
 * BalanceInfoWrapper.
 */
package com.evvorix.mikamanager.profile.balance.data;

import com.evvorix.mikamanager.request.Result;

public class BalanceInfoResult extends Result {
    private BalanceInfoWrapper data;

    public BalanceInfoWrapper getData() {
        return data;
    }

    public void setData(BalanceInfoWrapper data) {
        this.data = data;
    }
}
