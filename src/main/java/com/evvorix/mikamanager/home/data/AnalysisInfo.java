/*
 * Holds one period's figures: three float values and four BigDecimal values, each with a plain
 * getter and setter. The float fields default to 0 and the BigDecimal fields to null until set, so
 * callers must check for null before doing arithmetic on the latter.
 */
package com.evvorix.mikamanager.home.data;

import java.io.Serializable;
import java.math.BigDecimal;

public class AnalysisInfo implements Serializable {

    private float amount;
    private float consumption;
    private float perConsumption;

    /**
     * Unlike the float fields above, these BigDecimal fields keep exact decimal values.
     */
    private BigDecimal cardCommission;
    private BigDecimal cardNumRate;
    private BigDecimal commissionNums;
    private BigDecimal cardCount;

    public float getAmount() {
        return amount;
    }

    public void setAmount(float amount) {
        this.amount = amount;
    }

    public float getConsumption() {
        return consumption;
    }

    public void setConsumption(float consumption) {
        this.consumption = consumption;
    }

    public float getPerConsumption() {
        return perConsumption;
    }

    public void setPerConsumption(float perConsumption) {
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
}
