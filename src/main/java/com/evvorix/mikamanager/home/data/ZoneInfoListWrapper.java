/*
 * Envelope for both zone calls, the province and city list and the region list: it adds to Result
 * a list of ZoneInfo read from the JSON key data.
 */
package com.evvorix.mikamanager.home.data;

import com.evvorix.mikamanager.request.Result;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ZoneInfoListWrapper extends Result {

    @SerializedName("data")
    private List<ZoneInfo> zoneInfoList;

    public List<ZoneInfo> getZoneInfoList() {
        return zoneInfoList;
    }

    public void setZoneInfoList(List<ZoneInfo> zoneInfoList) {
        this.zoneInfoList = zoneInfoList;
    }
}
