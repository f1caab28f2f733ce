/*
 * Holds one page of CompanyInfo items plus the total page count, read only through getters.
 */
package com.evvorix.mikamanager.profile.company.data;

import java.util.List;

/**
 * One page of open-card channel companies.
 */
public class CompanyInfoList {

    private List<CompanyInfo> companyInfos;
    /**
     * Total page count, as opposed to the size of the list on this page.
     */
    private int pages;

    public List<CompanyInfo> getCompanyInfos() {
        return companyInfos;
    }

    public int getPages() {
        return pages;
    }
}
