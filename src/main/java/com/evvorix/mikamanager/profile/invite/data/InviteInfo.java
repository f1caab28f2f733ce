/*
 * Carries one agent's commission summary. It implements Serializable, so instances can be written
 * with Java serialization and every field type must stay serializable. All accessors are plain
 * reads and writes with no validation.
 */
package com.evvorix.mikamanager.profile.invite.data;

import java.io.Serializable;
import java.math.BigDecimal;

public class InviteInfo implements Serializable {

    private String buserId;

    private String buserName;

    /**
     * Starts at zero instead of null, so getCommAmount returns zero until something assigns it;
     * setCommAmount accepts null, after which the getter returns null.
     */
    private BigDecimal commAmount = BigDecimal.ZERO;//佣金总额

    private String cardMobile;//	手机号

    private String cardNumber;//	身份证号

    private String proxyArea;//代理区域

    /**
     * Primitive long, so an unset date reads 0 rather than null.
     */
    private long commDate;//	加盟时间

    private String packageId;

    public String getCardMobile() {
        return cardMobile;
    }

    public void setCardMobile(String cardMobile) {
        this.cardMobile = cardMobile;
    }

    public String getProxyArea() {
        return proxyArea;
    }

    public void setProxyArea(String proxyArea) {
        this.proxyArea = proxyArea;
    }

    public long getCommDate() {
        return commDate;
    }

    public void setCommDate(long commDate) {
        this.commDate = commDate;
    }

    public String getBuserName() {
        return buserName;
    }

    public void setBuserName(String buserName) {
        this.buserName = buserName;
    }

    public String getPackageId() {
        return packageId;
    }

    public void setPackageId(String packageId) {
        this.packageId = packageId;
    }

    public String getBuserId() {
        return buserId;
    }

    public void setBuserId(String buserId) {
        this.buserId = buserId;
    }

    public BigDecimal getCommAmount() {
        return commAmount;
    }

    public void setCommAmount(BigDecimal commAmount) {
        this.commAmount = commAmount;
    }

    public String getCardNumber() {
        return cardNumber;
    }

    public void setCardNumber(String cardNumber) {
        this.cardNumber = cardNumber;
    }
}
