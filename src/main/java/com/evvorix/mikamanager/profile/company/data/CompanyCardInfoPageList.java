package com.evvorix.mikamanager.profile.company.data;

import java.util.List;

/**
 * One page of companies with their open-card counts and commission.
 */
public class CompanyCardInfoPageList {

    private List<CompanyCardInfo> cardInfos;
    /**
     * Page count of the whole result; cardInfos holds only one page.
     */
    private int pages;

    public List<CompanyCardInfo> getCardInfos() {
        return cardInfos;
    }

    public int getPages() {
        return pages;
    }
}
