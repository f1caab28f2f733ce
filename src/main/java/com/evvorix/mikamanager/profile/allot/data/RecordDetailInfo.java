package com.evvorix.mikamanager.profile.allot.data;

/**
 * One number of an allotment record and its result (index into R.array.allot_state).
 */
public class RecordDetailInfo {

    private String mobile;
    /**
     * Used as an index into R.array.allot_state, so it must lie within that array.
     */
    private int result;

    public String getMobile() {
        return mobile;
    }

    public int getResult() {
        return result;
    }
}
