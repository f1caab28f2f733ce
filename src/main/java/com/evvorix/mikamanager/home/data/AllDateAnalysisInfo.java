/*
 * Groups three AnalysisInfo snapshots for the daily, weekly and monthly periods. Each one stays
 * null until it is set. Both classes are Serializable, so the whole group can be serialized.
 */
package com.evvorix.mikamanager.home.data;

import java.io.Serializable;

public class AllDateAnalysisInfo implements Serializable{

    private AnalysisInfo daily;
    private AnalysisInfo monthly;
    private AnalysisInfo weekly;

    public AnalysisInfo getDaily() {
        return daily;
    }

    public void setDaily(AnalysisInfo daily) {
        this.daily = daily;
    }

    public AnalysisInfo getMonthly() {
        return monthly;
    }

    public void setMonthly(AnalysisInfo monthly) {
        this.monthly = monthly;
    }

    public AnalysisInfo getWeekly() {
        return weekly;
    }

    public void setWeekly(AnalysisInfo weekly) {
        this.weekly = weekly;
    }
}
