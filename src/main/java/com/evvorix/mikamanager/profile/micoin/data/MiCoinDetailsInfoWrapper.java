/*
 * Response body for a single coin record: the "data" key maps to one MiCoinDetailsInfo, next to
 * the fields that Result carries.
 */
package com.evvorix.mikamanager.profile.micoin.data;

import com.evvorix.mikamanager.request.Result;
import com.google.gson.annotations.SerializedName;

public class MiCoinDetailsInfoWrapper extends Result {
    private static final long serialVersionUID = 1L;


    @SerializedName("data")
    private MiCoinDetailsInfo miCoinDetailsInfo;

    public MiCoinDetailsInfo getMiCoinDetailsInfo() {
        return miCoinDetailsInfo;
    }

    public void setMiCoinDetailsInfo(MiCoinDetailsInfo miCoinDetailsInfo) {
        this.miCoinDetailsInfo = miCoinDetailsInfo;
    }

}
