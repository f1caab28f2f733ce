package com.evvorix.mikamanager.profile.balance.data;

/**
 * Wallet summary: spent and earned totals, the balance, and one page of wallet records.
 */
public class BalanceInfoWrapper extends AccountSummary {

    /**
     * Page of wallet records; the totals and the balance come from AccountSummary.
     */
    private DetailPage<BalanceDetailsInfo> walletDetailList;

    public DetailPage<BalanceDetailsInfo> getWalletDetailList() {
        return walletDetailList;
    }
}
