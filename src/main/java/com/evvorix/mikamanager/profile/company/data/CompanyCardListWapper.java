/*
 * Response type whose JSON "data" member Gson parses into a CompanyCardInfoPageList; everything
 * else comes from Result.
 */
package com.evvorix.mikamanager.profile.company.data;

import com.evvorix.mikamanager.request.Result;
import com.google.gson.annotations.SerializedName;

public class CompanyCardListWapper extends Result {
    @SerializedName("data")
    private CompanyCardInfoPageList companyCardPageList;


    public CompanyCardInfoPageList getCompanyCardPageList() {
        return companyCardPageList;
    }

    public void setCompanyCardPageList(CompanyCardInfoPageList companyCardPageList) {
        this.companyCardPageList = companyCardPageList;
    }
}
