/*
 * Plain serializable value holding one fix, filled in from each successful AMap result by
 * TGLocationManager.
 */
package com.mn.tiger.lbs.location;

import java.io.Serializable;

/**
 * A location fix, independent of the map provider that produced it.
 */
public class TGLocation implements Serializable {
    /**
     * Latitude and longitude stay 0.0 until they are set.
     */
    private double latitude;
    private double longitude;
    /**
     * Address, city and adCode may be null when the provider gives no value.
     */
    private String address;
    private String city;
    private String adCode;

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getAdCode() {
        return adCode;
    }

    public void setAdCode(String adCode) {
        this.adCode = adCode;
    }
}
