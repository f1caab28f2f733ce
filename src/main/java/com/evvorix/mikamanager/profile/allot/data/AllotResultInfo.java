/*
 * Holds the outcome of one batch allotment. It has no setters or constructor, so its values arrive
 * only through however the response object is filled.
 */
package com.evvorix.mikamanager.profile.allot.data;

/**
 * Outcome of one batch allotment: who sent to whom from which pool, and how many numbers moved.
 */
public class AllotResultInfo {

    private int assignMode;
    private String senderName;
    private String receiverName;
    private String merchantPoolName;
    private String createByName;
    /**
     * Counts for the batch; nothing here checks that success and fail add up to total.
     */
    private int total;
    private int success;
    private int fail;

    public int getAssignMode() {
        return assignMode;
    }

    public String getSenderName() {
        return senderName;
    }

    public String getReceiverName() {
        return receiverName;
    }

    public String getMerchantPoolName() {
        return merchantPoolName;
    }

    public String getCreateByName() {
        return createByName;
    }

    public int getTotal() {
        return total;
    }

    public int getSuccess() {
        return success;
    }

    public int getFail() {
        return fail;
    }
}
