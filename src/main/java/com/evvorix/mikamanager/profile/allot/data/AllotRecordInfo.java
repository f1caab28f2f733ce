/*
 * Holds one allocation record parsed by Gson, with JSON keys such as assignMode, receiverName and
 * createDate mapped onto differently named fields through @SerializedName. It exposes every field
 * through plain getters and setters and adds no logic, and it can be passed anywhere Java
 * serialization is used.
 */
package com.evvorix.mikamanager.profile.allot.data;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class AllotRecordInfo implements Serializable {

    private String id;
    /**
     * 分配方式
     */
    @SerializedName("assignMode")
    private int allotMode;
    /**
     * 分配给
     */
    @SerializedName("receiverName")
    private String allotTarget;
    /**
     * 分配的号码
     */
    @SerializedName("receiverMobile")
    private String receivedMobile;
    /**
     * 分配时间
     */
    @SerializedName("createDate")
    private Long allotTime;
    /**
     * 条目号(分配数量)
     */
    @SerializedName("assignCount")
    private int allotCount;
    /**
     * 操作人
     */
    @SerializedName("createBy")
    private String operator;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    /**
     * Both allotMode and allotCount are primitive ints, so they read as 0 when the JSON omits
     * them.
     */
    public int getAllotMode() {
        return allotMode;
    }

    public void setAllotMode(int allotMode) {
        this.allotMode = allotMode;
    }

    public String getAllotTarget() {
        return allotTarget;
    }

    public void setAllotTarget(String allotTarget) {
        this.allotTarget = allotTarget;
    }

    public String getReceivedMobile() {
        return receivedMobile;
    }

    public void setReceivedMobile(String receivedMobile) {
        this.receivedMobile = receivedMobile;
    }

    /**
     * Boxed Long, so it is null rather than 0 when createDate is absent, and callers that unbox it
     * must check for null first.
     */
    public Long getAllotTime() {
        return allotTime;
    }

    public void setAllotTime(Long allotTime) {
        this.allotTime = allotTime;
    }

    public int getAllotCount() {
        return allotCount;
    }

    public void setAllotCount(int allotCount) {
        this.allotCount = allotCount;
    }

    public String getOperator() {
        return operator;
    }

    public void setOperator(String operator) {
        this.operator = operator;
    }
}
