package com.evvorix.mikamanager.profile.balance.data;

import com.evvorix.mikamanager.request.Result;

/**
 * Response type of ProfileService.balance(); no field of it is read.
 */
public class BalanceDetailsListInfoWrapper extends Result {
}
