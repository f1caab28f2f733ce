package com.evvorix.mikamanager.profile.micoin.data;

import com.evvorix.mikamanager.profile.balance.data.AccountSummary;

/**
 * Coin summary: spent and earned totals, the balance, and one page of coin records.
 */
public class MiCoinInfoWrapper extends AccountSummary {

    /**
     * Page of coin records; as in BalanceInfoWrapper, the totals and the balance come from
     * AccountSummary.
     */
    private DetailPage<MiCoinDetailsInfo> micoinDetailList;

    public DetailPage<MiCoinDetailsInfo> getMicoinDetailList() {
        return micoinDetailList;
    }
}
