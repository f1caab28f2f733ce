package com.evvorix.mikamanager.home.data;

import java.io.Serializable;

/**
 * Withdraw accounts of the user (WeChat, Alipay, bank card), and the amount, way and card of a
 * withdraw about to be sent. Kept inside the stored UserInfo.
 */
public class WithdrawInfo implements Serializable {

    /**
     * Fixed at 1L so a stored UserInfo still reads back after compatible field changes.
     */
    private static final long serialVersionUID = 1L;

    private String wxpayId;
    private String alipayId;
    private String bankNumber;
    /**
     * Float rather than float, so an unset amount stays null instead of 0.
     */
    private Float tradePerCash;
    /** 1 WeChat, 2 Alipay, 3 bank card. */
    private int withdrawalType;
    /**
     * The card of one withdraw, not the saved bankNumber. Like tradePerCash and withdrawalType it
     * can only be set here.
     */
    private String bankCard;

    public String getWxpayId() {
        return wxpayId;
    }

    public String getAlipayId() {
        return alipayId;
    }

    public String getBankNumber() {
        return bankNumber;
    }

    public void setWxpayId(String wxpayId) {
        this.wxpayId = wxpayId;
    }

    public void setAlipayId(String alipayId) {
        this.alipayId = alipayId;
    }

    public void setBankNumber(String bankNumber) {
        this.bankNumber = bankNumber;
    }

    public void setTradePerCash(Float tradePerCash) {
        this.tradePerCash = tradePerCash;
    }

    public void setWithdrawalType(int withdrawalType) {
        this.withdrawalType = withdrawalType;
    }

    public void setBankCard(String bankCard) {
        this.bankCard = bankCard;
    }
}
