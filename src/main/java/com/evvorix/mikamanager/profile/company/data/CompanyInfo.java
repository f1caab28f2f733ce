/*
 * One company row in the choose list, filled by Gson from the list response. CompanyChooseActivity
 * passes an instance to MyCodeActivity as an Intent extra, which relies on it being Serializable.
 */
package com.evvorix.mikamanager.profile.company.data;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.math.BigDecimal;

public class CompanyInfo implements Serializable {
    private String id;

    private String companyName;

    /**
     * Read from "openCardCount"; if the key is absent, Gson leaves the int at its default of 0.
     */
    @SerializedName("openCardCount")
    private int cardCount;

    /**
     * Read from "pnumberTotal", also 0 when absent.
     */
    @SerializedName("pnumberTotal")
    private int cardTotal;

    private String companyCode;

    /**
     * Matches its JSON key by name, where CompanyCardInfo maps the same key to a field called
     * commission.
     */
    private BigDecimal commAmount;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public int getCardCount() {
        return cardCount;
    }

    public void setCardCount(int cardCount) {
        this.cardCount = cardCount;
    }

    public int getCardTotal() {
        return cardTotal;
    }

    public void setCardTotal(int cardTotal) {
        this.cardTotal = cardTotal;
    }

    public String getCompanyCode() {
        return companyCode;
    }

    public void setCompanyCode(String companyCode) {
        this.companyCode = companyCode;
    }

    public BigDecimal getCommAmount() {
        return commAmount;
    }

    public void setCommAmount(BigDecimal commAmount) {
        this.commAmount = commAmount;
    }
}
