/*
 * Extends Result with a MineInfo payload; the @SerializedName annotation makes Gson read a JSON
 * field named "data" into mineInfo.
 */
package com.evvorix.mikamanager.authorise;

import com.evvorix.mikamanager.request.Result;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class MineInfoWrapper extends Result implements Serializable {

    @SerializedName("data")
    private MineInfo mineInfo;

    public MineInfo getMineInfo() {
        return mineInfo;
    }

    public void setMineInfo(MineInfo mineInfo) {
        this.mineInfo = mineInfo;
    }
}
