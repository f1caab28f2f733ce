/*
 * Response body whose data field holds a MiCoinInfoWrapper, on top of what Result supplies.
 */
package com.evvorix.mikamanager.profile.micoin.data;

import com.evvorix.mikamanager.request.Result;

public class MiCoinInfoResult extends Result {
    private MiCoinInfoWrapper data;

    public MiCoinInfoWrapper getData() {
        return data;
    }

    public void setData(MiCoinInfoWrapper data) {
        this.data = data;
    }
}
