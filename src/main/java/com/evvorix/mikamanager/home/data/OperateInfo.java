/*
 * Holds one period's operating figures as a plain Gson bean, and OperateInfoTotal keeps one of
 * these for each of the month, week and day. Gson fills each BigDecimal field from the JSON key of
 * the same name, except the four card fields, whose keys come from @SerializedName. The screens
 * then read the values back through the getters. BigDecimal keeps amounts and rates exact, so a
 * value such as 0.1 is not rounded through binary floating point.
 */
package com.evvorix.mikamanager.home.data;

import com.google.gson.annotations.SerializedName;

import java.math.BigDecimal;

public class OperateInfo {

    /**
     * A key missing from the response leaves its field null, so any getter can return null and
     * callers must check before doing arithmetic or formatting.
     */
    private BigDecimal newConsumers;//日新增用户数（户）
    /**
     * Unannotated fields are matched by Gson's field naming policy, which by default is the field
     * name itself, so renaming a field such as totalAmount stops it from being filled.
     */
    private BigDecimal totalAmount;//总收款额（收款）
    private BigDecimal amount;//交易笔数（交易）

    /**
     * Rates and amounts are kept exactly as parsed, with no scaling or rounding here, so any
     * percent or currency formatting happens in the caller.
     */
    private BigDecimal newGrowthRates;//新用户增长率（新客）
    private BigDecimal consumption;//客单价（消费）

    private BigDecimal totalConsumption;//总消费额（消费）

    private BigDecimal oldConsumers;//老客消费户数

    private BigDecimal perTotalConsumption;//户均消耗额（户均）

    private BigDecimal oldGrowthRates;//老客增长率（老客)

    private BigDecimal perConsumption;//户均消费次数
    private BigDecimal cardCommission;//卡分佣总额

    private BigDecimal cardNumRate;//新卡增长额
    private BigDecimal commissionNums;//分佣次数
    private BigDecimal cardCount;//用卡户数

    /**
     * The Java name differs from the JSON key here: Gson reads personCardCount into openCardCount,
     * and the three annotated fields below work the same way. A Java rename leaves parsing
     * unchanged, but editing an annotation string does not.
     */
    @SerializedName("personCardCount")
    private BigDecimal openCardCount;//个人开卡户数
    @SerializedName("personCardNumRate")
    private BigDecimal cardPercent;//个人开卡总比例

    @SerializedName("companyCardCount")
    private BigDecimal openCampanyCardCount;//企业开卡户数
    @SerializedName("companyCardNumRate")
    private BigDecimal companyCardPercent;//企业开卡总比例

    /**
     * The accessors only read and write the field, with no copying or checks; BigDecimal is
     * immutable, so a returned value cannot be changed in place.
     */
    public BigDecimal getNewConsumers() {
        return newConsumers;
    }

    public void setNewConsumers(BigDecimal newConsumers) {
        this.newConsumers = newConsumers;
    }

    public BigDecimal getTotalAmount() {
        return totalAmount;
    }

    public void setTotalAmount(BigDecimal totalAmount) {
        this.totalAmount = totalAmount;
    }

    public BigDecimal getAmount() {
        return amount;
    }

    public void setAmount(BigDecimal amount) {
        this.amount = amount;
    }

    public BigDecimal getNewGrowthRates() {
        return newGrowthRates;
    }

    public void setNewGrowthRates(BigDecimal newGrowthRates) {
        this.newGrowthRates = newGrowthRates;
    }

    public BigDecimal getConsumption() {
        return consumption;
    }

    public void setConsumption(BigDecimal consumption) {
        this.consumption = consumption;
    }

    public BigDecimal getTotalConsumption() {
        return totalConsumption;
    }

    public void setTotalConsumption(BigDecimal totalConsumption) {
        this.totalConsumption = totalConsumption;
    }

    public BigDecimal getOldConsumers() {
        return oldConsumers;
    }

    public void setOldConsumers(BigDecimal oldConsumers) {
        this.oldConsumers = oldConsumers;
    }

    public BigDecimal getPerTotalConsumption() {
        return perTotalConsumption;
    }

    public void setPerTotalConsumption(BigDecimal perTotalConsumption) {
        this.perTotalConsumption = perTotalConsumption;
    }

    public BigDecimal getOldGrowthRates() {
        return oldGrowthRates;
    }

    public void setOldGrowthRates(BigDecimal oldGrowthRates) {
        this.oldGrowthRates = oldGrowthRates;
    }

    public BigDecimal getPerConsumption() {
        return perConsumption;
    }

    public void setPerConsumption(BigDecimal perConsumption) {
        this.perConsumption = perConsumption;
    }

    public BigDecimal getCardCommission() {
        return cardCommission;
    }

    public void setCardCommission(BigDecimal cardCommission) {
        this.cardCommission = cardCommission;
    }

    public BigDecimal getCardNumRate() {
        return cardNumRate;
    }

    public void setCardNumRate(BigDecimal cardNumRate) {
        this.cardNumRate = cardNumRate;
    }

    public BigDecimal getCommissionNums() {
        return commissionNums;
    }

    public void setCommissionNums(BigDecimal commissionNums) {
        this.commissionNums = commissionNums;
    }

    public BigDecimal getCardCount() {
        return cardCount;
    }

    public void setCardCount(BigDecimal cardCount) {
        this.cardCount = cardCount;
    }

    public BigDecimal getOpenCardCount() {
        return openCardCount;
    }

    public void setOpenCardCount(BigDecimal openCardCount) {
        this.openCardCount = openCardCount;
    }

    public BigDecimal getCardPercent() {
        return cardPercent;
    }

    public void setCardPercent(BigDecimal cardPercent) {
        this.cardPercent = cardPercent;
    }

    public BigDecimal getOpenCampanyCardCount() {
        return openCampanyCardCount;
    }

    public void setOpenCampanyCardCount(BigDecimal openCampanyCardCount) {
        this.openCampanyCardCount = openCampanyCardCount;
    }

    public BigDecimal getCompanyCardPercent() {
        return companyCardPercent;
    }

    public void setCompanyCardPercent(BigDecimal companyCardPercent) {
        this.companyCardPercent = companyCardPercent;
    }
}
