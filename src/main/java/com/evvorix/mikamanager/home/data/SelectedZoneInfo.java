/*
 * Records a chosen province, city and region as three ZoneInfo references, each null until set.
 * Being Serializable, it can be written with Java serialization, which succeeds only if each
 * non-null ZoneInfo is serializable as well.
 */
package com.evvorix.mikamanager.home.data;

import java.io.Serializable;

public class SelectedZoneInfo implements Serializable {
    private ZoneInfo provinceInfo;
    private ZoneInfo CityInfo;
    private ZoneInfo regionInfo;

    public ZoneInfo getProvinceInfo() {
        return provinceInfo;
    }

    public void setProvinceInfo(ZoneInfo provinceInfo) {
        this.provinceInfo = provinceInfo;
    }


    public ZoneInfo getCityInfo() {
        return CityInfo;
    }

    public void setCityInfo(ZoneInfo cityInfo) {
        CityInfo = cityInfo;
    }


    public ZoneInfo getRegionInfo() {
        return regionInfo;
    }

    public void setRegionInfo(ZoneInfo regionInfo) {
        this.regionInfo = regionInfo;
    }

}
