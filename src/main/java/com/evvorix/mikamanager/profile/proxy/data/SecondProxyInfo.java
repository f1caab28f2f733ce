/*
 * Serializable row for a second-level proxy entry, filled by Gson. It carries the same area, given
 * amount and commission fields as ProxyInfo, but the mobile-and-name text is read from
 * merchantMobile rather than buserMobile. It also carries rid and merchantId strings taken from
 * keys of the same names. Every field is reached through a plain getter and setter, and no field
 * is checked or derived.
 */
package com.evvorix.mikamanager.profile.proxy.data;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.math.BigDecimal;

public class SecondProxyInfo implements Serializable {
    //merchantMobile
    @SerializedName("merchantMobile")
    private String userName;//手机号码+名字
    //proxyArea
    private String proxyArea;//地区
    //createDate
    @SerializedName("createDate")
    private long registerTime;//注册时间

    //赠送Mika额度
    private int givenAmount;
    //累计获得佣金
    private BigDecimal commAmount;

    //rid
    @SerializedName("rid")
    private String rid;

    //merchantId
    @SerializedName("merchantId")
    private String merchantId;


    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getProxyArea() {
        return proxyArea;
    }

    public void setProxyArea(String proxyArea) {
        this.proxyArea = proxyArea;
    }

    public long getRegisterTime() {
        return registerTime;
    }

    public void setRegisterTime(long registerTime) {
        this.registerTime = registerTime;
    }

    public int getGivenAmount() {
        return givenAmount;
    }

    public void setGivenAmount(int givenAmount) {
        this.givenAmount = givenAmount;
    }

    /**
     * Commission stays a BigDecimal so no precision is lost in parsing; a reply without the key
     * leaves it null, so callers must check before formatting.
     */
    public java.math.BigDecimal getCommAmount() {
        return commAmount;
    }

    public void setCommAmount(java.math.BigDecimal commAmount) {
        this.commAmount = commAmount;
    }

    /**
     * Returned exactly as received from the rid key, or null when the reply leaves it out.
     */
    public String getRid() {
        return rid;
    }

    public void setRid(String rid) {
        this.rid = rid;
    }

    public String getMerchantId() {
        return merchantId;
    }

    public void setMerchantId(String merchantId) {
        this.merchantId = merchantId;
    }
}
