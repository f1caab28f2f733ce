package com.evvorix.mikamanager.profile.micoin.data;

import java.math.BigDecimal;
import java.util.List;

/**
 * Coin summary: spent and earned totals, the balance, and one page of coin records.
 */
public class MiCoinInfoWrapper {

    private String expense;
    private String income;
    private BigDecimal accountBalance;
    private DetailPage micoinDetailList;

    public String getExpense() {
        return expense;
    }

    public String getIncome() {
        return income;
    }

    public BigDecimal getAccountBalance() {
        return accountBalance;
    }

    public DetailPage getMicoinDetailList() {
        return micoinDetailList;
    }

    /** One page of coin records and the page count. */
    public static class DetailPage {
        private List<MiCoinDetailsInfo> list;
        private int pages;

        public List<MiCoinDetailsInfo> getList() {
            return list;
        }

        public int getPages() {
            return pages;
        }
    }
}
