/*
 * Holds six string values, each read and written through a plain getter and setter with no checks
 * or conversion, so every field stays null until it is set.
 */
package com.evvorix.mikamanager.profile.collect.data;

public class SwitchInfo {
    private String id;
    private String singleCardPay;
    private String singleWidebandPay;
    private String widebandPay;
    private String nicenumPay;
    /**
     * isLock is held as text like the other fields, not as a boolean, so getIsLock returns
     * whatever string was last set, or null.
     */
    private String isLock;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getSingleCardPay() {
        return singleCardPay;
    }

    public void setSingleCardPay(String singleCardPay) {
        this.singleCardPay = singleCardPay;
    }

    public String getSingleWidebandPay() {
        return singleWidebandPay;
    }

    public void setSingleWidebandPay(String singleWidebandPay) {
        this.singleWidebandPay = singleWidebandPay;
    }

    public String getWidebandPay() {
        return widebandPay;
    }

    public void setWidebandPay(String widebandPay) {
        this.widebandPay = widebandPay;
    }

    public String getNicenumPay() {
        return nicenumPay;
    }

    public void setNicenumPay(String nicenumPay) {
        this.nicenumPay = nicenumPay;
    }

    public String getIsLock() {
        return isLock;
    }

    public void setIsLock(String isLock) {
        this.isLock = isLock;
    }
}
