package com.evvorix.mikamanager.profile.invite.data;

import java.math.BigDecimal;
import java.util.List;

/**
 * Open-card records of a channel: the total commission and one page of records.
 */
public class MyInviteInfoList {

    /**
     * BigDecimal keeps the commission in exact decimals; null if never set.
     */
    private BigDecimal commAmount;
    private InvitePage proxyPageInfoList;

    public BigDecimal getCommAmount() {
        return commAmount;
    }

    public InvitePage getProxyPageInfoList() {
        return proxyPageInfoList;
    }

    /** One page of open-card records and the page count. */
    public static class InvitePage {
        private List<InviteInfo> proxyInfoList;
        /**
         * Page count of the whole result, not the number of records in proxyInfoList.
         */
        private int pages;

        public List<InviteInfo> getProxyInfoList() {
            return proxyInfoList;
        }

        public int getPages() {
            return pages;
        }
    }
}
