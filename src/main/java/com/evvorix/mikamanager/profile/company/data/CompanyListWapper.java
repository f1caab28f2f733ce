/*
 * Response type of the company list call; Gson maps its "data" member into a CompanyInfoList,
 * which CompanyChooseActivity reads for rows and page count.
 */
package com.evvorix.mikamanager.profile.company.data;

import com.evvorix.mikamanager.request.Result;
import com.google.gson.annotations.SerializedName;

public class CompanyListWapper extends Result {
    @SerializedName("data")
    private CompanyInfoList companyInfoList;


    public CompanyInfoList getCompanyInfoList() {
        return companyInfoList;
    }

    public void setCompanyInfoList(CompanyInfoList companyInfoList) {
        this.companyInfoList = companyInfoList;
    }
}
