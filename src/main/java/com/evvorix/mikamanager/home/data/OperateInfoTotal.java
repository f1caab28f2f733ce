/*
 * Groups operating figures by period: Gson fills monthInfo, weekInfo and dailyInfo from the JSON
 * keys monthly, weekly and daily, each as an OperateInfo.
 */
package com.evvorix.mikamanager.home.data;

import com.google.gson.annotations.SerializedName;

public class OperateInfoTotal {

    /**
     * A period missing from the response leaves its field null, so check each getter before
     * reading its figures.
     */
    @SerializedName("monthly")
    private OperateInfo monthInfo;
    @SerializedName("weekly")
    private OperateInfo weekInfo;
    @SerializedName("daily")
    private OperateInfo dailyInfo;

    public OperateInfo getDailyInfo() {
        return dailyInfo;
    }

    public void setDailyInfo(OperateInfo dailyInfo) {
        this.dailyInfo = dailyInfo;
    }

    public OperateInfo getMonthInfo() {
        return monthInfo;
    }

    public void setMonthInfo(OperateInfo monthInfo) {
        this.monthInfo = monthInfo;
    }

    public OperateInfo getWeekInfo() {
        return weekInfo;
    }

    public void setWeekInfo(OperateInfo weekInfo) {
        this.weekInfo = weekInfo;
    }
}
