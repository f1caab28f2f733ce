/*
 * Response envelope for the operation analysis call: it adds to Result an OperateInfoTotal read
 * from the JSON key data, which stays null when that key is absent.
 */
package com.evvorix.mikamanager.home.data;

import com.evvorix.mikamanager.request.Result;
import com.google.gson.annotations.SerializedName;

public class OperateInfoTotalWrapper extends Result {
    @SerializedName("data")
    private OperateInfoTotal OperateInfoTotal;

    public OperateInfoTotal getOperateInfoTotal() {
        return OperateInfoTotal;
    }

    public void setOperateInfoTotal(OperateInfoTotal operateInfoTotal) {
        OperateInfoTotal = operateInfoTotal;
    }
}
