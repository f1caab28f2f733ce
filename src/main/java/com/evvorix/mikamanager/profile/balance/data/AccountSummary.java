package com.evvorix.mikamanager.profile.balance.data;

import java.math.BigDecimal;
import java.util.List;

/**
 * What the wallet and coin summaries share: spent and earned totals and the balance; each adds
 * its page of records under its own name.
 */
public class AccountSummary {

    private String expense;
    private String income;
    /**
     * BigDecimal keeps the balance exact. expense and income stay as strings as sent.
     */
    private BigDecimal accountBalance;

    public String getExpense() {
        return expense;
    }

    public String getIncome() {
        return income;
    }

    public BigDecimal getAccountBalance() {
        return accountBalance;
    }

    /** One page of records and the page count. */
    public static class DetailPage<T> {
        private List<T> list;
        /**
         * pages is the page count, not the size of list.
         */
        private int pages;

        public List<T> getList() {
            return list;
        }

        public int getPages() {
            return pages;
        }
    }
}
