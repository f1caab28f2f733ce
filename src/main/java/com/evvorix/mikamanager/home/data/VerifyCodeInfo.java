package com.evvorix.mikamanager.home.data;

/**
 * The SMS code the server issued ("data" of the SMS-code answer).
 */
public class VerifyCodeInfo {

    /**
     * Kept as a string so leading zeros survive.
     */
    private String code;

    public String getCode() {
        return code;
    }
}
