/*
 * Puts the currency and balance on the wrapped Intent as extras; build hands back that same
 * Intent.
 */
package com.renletro.model;

import android.content.Intent;

/** Balance of the card, as Intent extras. */
public class BalanceResult {
    private final Intent intent;

    public BalanceResult(Intent intent) {
        this.intent = intent;
    }

    /**
     * The balance is stored as an int extra, so it must be read back with getIntExtra.
     */
    public void setBalance(String currency, int balance) {
        intent.putExtra("CURRENCY", currency);
        intent.putExtra("BALANCE", balance);
    }
    public Intent build() {
        return intent;
    }
}
