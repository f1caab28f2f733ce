/*
 * A Serializable model for one balance record, filled from JSON by Gson. @SerializedName maps JSON
 * keys onto fields, so financeChannel fills withdrawalType. Fields without the annotation match
 * keys by their own names. The int constants hold the codes for account channel, cash audit state,
 * commission type and exchange status. setTradeNo is the only setter that changes its input.
 */
package com.evvorix.mikamanager.profile.balance.data;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.math.BigDecimal;

public class BalanceDetailsInfo implements Serializable {
    private static final long serialVersionUID = 1L;

    public static final int ACCOUNT_TYPE_WXPAY = 1;
    public static final int ACCOUNT_TYPE_ALIPAY = 2;
    public static final int ACCOUNT_TYPE_BANK = 3;

    public static final int CASH_STATUS_APPROVED = 0;			// 审核中
    public static final int CASH_STATUS_PASS = 1;				// 审核通过
    public static final int CASH_STATUS_REJECTED = 2;			// 审核拒绝

    /**
     * The -1 default matches none of the TRANS_TYPE codes, so a record whose JSON has no
     * commissionType reaches the view holder's default branch.
     */
    @SerializedName("commissionType")
        private int commissionType = -1;		// 收益类型
    public static final int TRANS_TYPE_REBATE = 1;					// 返利
    public static final int TRANS_TYPE_GATHERING = 2;				// 代收款
    public static final int TRANS_TYPE_CONVERT_FROM_MICOIN = 3;
    public static final int TRANS_TYPE_CONVERT_TO_WALLET = 4;		// 转入钱包
    public static final int TRANS_TYPE_WITHDRAW = 5;				// 提现
    public static final int TRANS_TYPE_WITHDRAW_FAILED = 6;		// 提现失败退款

    public static final int EXCHANGE_STATUS_UNFINISHED = 0;				// 未完成
    public static final int EXCHANGE_STATUS_SUCCESS     = 1;			// 已完成
    public static final int EXCHANGE_STATUS_FAIL        = 2;			// 失败

    /**
     * This stays null when the JSON has no such key, but the view holder calls setScale on it
     * without a check.
     */
    private BigDecimal exchangeNum;
    /**
     * An absent status keeps the int default of 0, which equals EXCHANGE_STATUS_UNFINISHED, so the
     * record reads as unfinished.
     */
    private int exchangeStatus;
    private String expirationDate;
    private String id;
    /**
     * The ACCOUNT_TYPE_* constants use the same codes 1 to 3.
     */
    @SerializedName("financeChannel")
        private int withdrawalType;		// 提现类型 1-微信 2-支付宝 3-银行卡
    @SerializedName("financeAccount")
        private String financeAccount;
    /**
     * Held as text. The view holder parses it with Long.parseLong, so it must be an integer
     * string.
     */
    private String createDate;
    /**
     * The CASH_STATUS_* constants hold the same values 0 to 2.
     */
    @SerializedName("auditStatus")
        private int auditStatus;	// auditStatus 审核状态 0：未审核，1：审核通过，2：审核拒绝
    @SerializedName("auditLog")
        private String auditLog;

    private String tradeNo;

    public int getCommissionType() {
        return commissionType;
    }

    public void setCommissionType(int commissionType) {
        this.commissionType = commissionType;
    }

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
        // Surrounding whitespace is trimmed, and null is kept as null instead of throwing.
        this.tradeNo = tradeNo == null ? null : tradeNo.trim();
    }

    public BigDecimal getExchangeNum() {
        return exchangeNum;
    }

    public void setExchangeNum(BigDecimal exchangeNum) {
        this.exchangeNum = exchangeNum;
    }

    public int getExchangeStatus() {
        return exchangeStatus;
    }

    public void setExchangeStatus(int exchangeStatus) {
        this.exchangeStatus = exchangeStatus;
    }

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

    public int getWithdrawalType() {
        return withdrawalType;
    }

    public void setWithdrawalType(int withdrawalType) {
        this.withdrawalType = withdrawalType;
    }

    public String getFinanceAccount() {
        return financeAccount;
    }

    public void setFinanceAccount(String financeAccount) {
        this.financeAccount = financeAccount;
    }

    public int getAuditStatus() {
        return auditStatus;
    }

    public void setAuditStatus(int auditStatus) {
        this.auditStatus = auditStatus;
    }

    public String getAuditLog() {
        return auditLog;
    }

    public void setAuditLog(String auditLog) {
        this.auditLog = auditLog;
    }
}
