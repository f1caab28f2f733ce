package com.evvorix.mikamanager.profile.balance.data;

import java.math.BigDecimal;
import java.util.List;

/**
 * Wallet summary: spent and earned totals, the balance, and one page of wallet records.
 */
public class BalanceInfoWrapper {

    private String expense;
    private String income;
    private BigDecimal accountBalance;
    private DetailPage walletDetailList;

    public String getExpense() {
        return expense;
    }

    public String getIncome() {
        return income;
    }

    public BigDecimal getAccountBalance() {
        return accountBalance;
    }

    public DetailPage getWalletDetailList() {
        return walletDetailList;
    }

    /** One page of wallet records and the page count. */
    public static class DetailPage {
        private List<BalanceDetailsInfo> list;
        private int pages;

        public List<BalanceDetailsInfo> getList() {
            return list;
        }

        public int getPages() {
            return pages;
        }
    }
}
