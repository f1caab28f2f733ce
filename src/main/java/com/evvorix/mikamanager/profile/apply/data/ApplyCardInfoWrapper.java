/*
 * Gson response model that adds to Result the JSON "data" object, deserialized as a single
 * ApplyCardInfo.
 */
package com.evvorix.mikamanager.profile.apply.data;

import com.evvorix.mikamanager.request.Result;
import com.google.gson.annotations.SerializedName;

public class ApplyCardInfoWrapper extends Result{
    @SerializedName("data")
    private ApplyCardInfo applyCardInfo;

    public ApplyCardInfo getApplyCardInfo() {
        return applyCardInfo;
    }

    public void setApplyCardInfo(ApplyCardInfo applyCardInfo) {
        this.applyCardInfo = applyCardInfo;
    }
}
