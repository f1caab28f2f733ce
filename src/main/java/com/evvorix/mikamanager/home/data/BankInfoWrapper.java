package com.evvorix.mikamanager.home.data;

import com.evvorix.mikamanager.request.Result;

/**
 * Answer to changing the bank card; only its code is read.
 */
public class BankInfoWrapper extends Result {
}
