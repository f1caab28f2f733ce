/*
 * Groups one user's summary values (text fields, money amounts held as BigDecimal, and
 * whole-number counts) into a serializable bean with only getters and setters and no checks;
 * MineInfoWrapper exposes one of these as its data payload.
 */
package com.evvorix.mikamanager.authorise;

import java.io.Serializable;
import java.math.BigDecimal;

public class MineInfo implements Serializable {

    private String nickName;
    /**
     * The amounts use BigDecimal so that sums keep exact decimal digits, and they stay null rather
     * than zero until a setter runs, so callers must check them before doing arithmetic.
     */
    private BigDecimal totalCommission;
    private BigDecimal walletAmount;
    /**
     * The counts are primitive ints, so an unset count reads as 0, never null.
     */
    private int businessUserCount;
    private int cardCount;
    private int channelCount;
    private BigDecimal usableIntegral;//可用积分
    private String virtualPoolId;//虚拟奖池

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public BigDecimal getTotalCommission() {
        return totalCommission;
    }

    public void setTotalCommission(BigDecimal totalCommission) {
        this.totalCommission = totalCommission;
    }

    public BigDecimal getWalletAmount() {
        return walletAmount;
    }

    public void setWalletAmount(BigDecimal walletAmount) {
        this.walletAmount = walletAmount;
    }

    public int getBusinessUserCount() {
        return businessUserCount;
    }

    public void setBusinessUserCount(int businessUserCount) {
        this.businessUserCount = businessUserCount;
    }

    public int getCardCount() {
        return cardCount;
    }

    public void setCardCount(int cardCount) {
        this.cardCount = cardCount;
    }

    public int getChannelCount() {
        return channelCount;
    }

    public void setChannelCount(int channelCount) {
        this.channelCount = channelCount;
    }

    public BigDecimal getUsableIntegral() {
        return usableIntegral;
    }

    public void setUsableIntegral(BigDecimal usableIntegral) {
        this.usableIntegral = usableIntegral;
    }

    public String getVirtualPoolId() {
        return virtualPoolId;
    }

    public void setVirtualPoolId(String virtualPoolId) {
        this.virtualPoolId = virtualPoolId;
    }
}
