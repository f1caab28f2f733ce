/*
 * A company's card summary, filled by Gson from JSON and Serializable so it can be passed in an
 * Intent or Bundle. Two fields take their values from JSON keys that differ from their names; the
 * rest match by name.
 */
package com.evvorix.mikamanager.profile.company.data;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.math.BigDecimal;

public class CompanyCardInfo implements Serializable {
    private String id;

    private String companyName;

    /**
     * The count is kept as a String, unlike the int used by CompanyInfo.
     */
    @SerializedName("openCardCount")
    private String cardCount;

    /**
     * The JSON "commAmount" value goes into a BigDecimal so the amount keeps its decimal digits
     * exactly.
     */
    @SerializedName("commAmount")
    private BigDecimal commission;

    private String companyCode;


    public String getCompanyName() {
        return companyName;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public String getCardCount() {
        return cardCount;
    }

    public void setCardCount(String cardCount) {
        this.cardCount = cardCount;
    }

    public BigDecimal getCommission() {
        return commission;
    }

    public void setCommission(BigDecimal commission) {
        this.commission = commission;
    }

    public String getCompanyCode() {
        return companyCode;
    }

    public void setCompanyCode(String companyCode) {
        this.companyCode = companyCode;
    }
}
