package com.evvorix.mikamanager.profile.addinfo;

import com.evvorix.mikamanager.profile.addinfo.data.AreaInfo;

/**
 * Posted when an area row (or the located-city row) is tapped in the area list.
 */
public class ItemChooseEvent {

    private AreaInfo areaInfo;

    public ItemChooseEvent(AreaInfo areaInfo) {
        // There is no setter, so every subscriber sees the area given here.
        this.areaInfo = areaInfo;
    }

    public AreaInfo getAreaInfo() {
        return areaInfo;
    }
}
