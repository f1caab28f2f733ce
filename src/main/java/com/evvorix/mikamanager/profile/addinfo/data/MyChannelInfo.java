package com.evvorix.mikamanager.profile.addinfo.data;

import java.io.Serializable;

/**
 * Channel (company) type offered in a city for the supplementary information form.
 */
public class MyChannelInfo implements Serializable {

    /**
     * id and cityCode stay strings as sent. Serializable lets the object travel in an Intent
     * extra.
     */
    private String id;
    private String typeName;
    private String cityCode;
    private String cityName;

    public String getId() {
        return id;
    }

    public String getTypeName() {
        return typeName;
    }

    public String getCityCode() {
        return cityCode;
    }

    public String getCityName() {
        return cityName;
    }
}
