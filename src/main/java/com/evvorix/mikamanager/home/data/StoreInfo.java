/*
 * Carries one store between the server, the screens and intents. Being Serializable, it can travel
 * whole as an Intent extra. The id, province, city and coordinates have getters only and keep what
 * was parsed, while the name, address, status, phone, category fields and zone can be edited on
 * the client. Latitude and longitude are primitive doubles, so they stay 0 unless a value is set.
 */
package com.evvorix.mikamanager.home.data;

import java.io.Serializable;

/**
 * A store. status "1" means already claimed; typeIndex/typeIndexName are the category code and
 * name; province, city and zone are region codes. selected is only used by pickers.
 */
public class StoreInfo implements Serializable {

    private String id;

    private String storeName;

    private String address;

    /**
     * Held as a string, not a number, so a check for the claimed value "1" must compare strings.
     */
    private String status;

    private String mobilephone;

    private String typeIndex;

    private String typeIndexName;

    private String province;

    private String city;

    private String zone;

    private double latitude;

    private double longitude;

    /**
     * Not part of the store's own data but a picker's check state; it is false on every newly
     * built object until setSelected changes it.
     */
    private boolean selected;

    public String getId() {
        return id;
    }

    public String getStoreName() {
        return storeName;
    }

    public void setStoreName(String storeName) {
        this.storeName = storeName;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getMobilephone() {
        return mobilephone;
    }

    public void setMobilephone(String mobilephone) {
        this.mobilephone = mobilephone;
    }

    public String getTypeIndex() {
        return typeIndex;
    }

    public void setTypeIndex(String typeIndex) {
        this.typeIndex = typeIndex;
    }

    public String getTypeIndexName() {
        return typeIndexName;
    }

    public void setTypeIndexName(String typeIndexName) {
        this.typeIndexName = typeIndexName;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    public String getZone() {
        return zone;
    }

    public void setZone(String zone) {
        this.zone = zone;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
