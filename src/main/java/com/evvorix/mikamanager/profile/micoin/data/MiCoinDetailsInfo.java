/*
 * Holds one coin transaction record, read from JSON through Gson and also Serializable. The int
 * constants are the codes that exchangeStatus and micoinType take. MiCurrencyDetailViewHolder
 * reads the type, amount, creation time and status to fill a list row.
 */
package com.evvorix.mikamanager.profile.micoin.data;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.math.BigDecimal;

public class MiCoinDetailsInfo implements Serializable {
    private static final long serialVersionUID = 1L;
    /**
     * These are the status codes. An exchangeStatus missing from the data stays 0, so the record
     * counts as unfinished.
     */
    public static final int EXCHANGE_STATUS_UNFINISHED = 0;      //未完成
    public static final int EXCHANGE_STATUS_SUCCESS = 1;         //成功
    public static final int EXCHANGE_STATUS_FAIL = 2;             //失败
    /**
     * These are the type codes for micoinType. The row holder has its own branch only for codes 1
     * to 3.
     */
    public static final int TRANS_TYPE_REBATE = 1;              //佣金
    public static final int TRANS_TYPE_GATHERING = 2;
    public static final int TRANS_TYPE_CONVERT_FROM_MICOIN = 3;
    public static final int TRANS_TYPE_CONVERT_TO_WALLET = 4;
    public static final int TRANS_TYPE_WITHDRAW = 5;
    public static final int TRANS_TYPE_WITHDRAW_FAILED = 6;

    /**
     * The row holder parses this text as a long before formatting it as a date.
     */
    private String createDate;
    private String tradeNo;
    private BigDecimal exchangeNum;
    /**
     * This field is read from the JSON key commissionType. The -1 initializer holds when that key
     * is missing, because the implicit no-argument constructor lets Gson run field initializers.
     */
    @SerializedName("commissionType")
    private int micoinType = -1;
    private int exchangeStatus;

    public String getCreateDate() {
        return createDate;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public String getTradeNo() {
        return tradeNo;
    }

    public void setTradeNo(String tradeNo) {
        // Trims surrounding whitespace and passes null through. Gson writes fields directly, so
        // values read from JSON are not trimmed.
        this.tradeNo = tradeNo == null ? null : tradeNo.trim();
    }

    public BigDecimal getExchangeNum() {
        return exchangeNum;
    }

    public void setExchangeNum(BigDecimal exchangeNum) {
        this.exchangeNum = exchangeNum;
    }

    public int getMicoinType() {
        return micoinType;
    }

    public void setMicoinType(int micoinType) {
        this.micoinType = micoinType;
    }

    public int getExchangeStatus() {
        return exchangeStatus;
    }

    public void setExchangeStatus(int exchangeStatus) {
        this.exchangeStatus = exchangeStatus;
    }

    private String expirationDate;
    private String id;
    
    public String getExpirationDate() {
        return expirationDate;
    }

    public void setExpirationDate(String expirationDate) {
        this.expirationDate = expirationDate;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
