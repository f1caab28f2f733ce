package com.evvorix.mikamanager.profile.micoin.data;

import com.evvorix.mikamanager.request.Result;

import java.math.BigDecimal;

/**
 * Response whose "data" is an amount (wallet balance or coin total).
 */
public class MiCoinInfo extends Result {

    /**
     * BigDecimal keeps exact decimal amounts; null when the response carries no data.
     */
    private BigDecimal data;

    public BigDecimal getData() {
        return data;
    }
}
