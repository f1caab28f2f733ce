package com.evvorix.mikamanager.home.data;

import java.io.Serializable;

/**
 * One collected payment, with its figures as display strings.
 */
public class MoneyCollectedInfo implements Serializable {

    private String transId;

    /**
     * Amount and time come as strings and are not parsed here.
     */
    private String transMoney;

    private String transTime;

    public String getTransId() {
        return transId;
    }

    public String getTransMoney() {
        return transMoney;
    }

    public String getTransTime() {
        return transTime;
    }
}
