/*
 * Holds one seller entry parsed by Gson, mapping buserName and buserMobile onto name and
 * registerMobile. Every other field is read from the JSON key of the same name. It carries no
 * logic beyond getters and setters, and it can travel through Java serialization.
 */
package com.evvorix.mikamanager.profile.allot.data;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class AllotSellerInfo implements Serializable {
    /**
     * Identifier passed to the only constructor; Gson still overwrites it from the JSON "id" key.
     */
    private String id;
    /**
     * 卖家id
     */
    private String buserId;
    /**
     * 卖家名
     */
    @SerializedName("buserName")
    private String name;
    /**
     * 创建时间
     */
    private Long createDate;
    /**
     * 注册手机号
     */
    @SerializedName("buserMobile")
    private String registerMobile;
    /**
     * 款项
     */
    private String poolName;
    /**
     * Read from the JSON key "poolNickName", since it has no annotation.
     */
    private String poolNickName;
    /**
     * 号码数量
     */
    private int numCount;
    /**
     * 管理者id
     */
    private String managerId;
    /**
     * 卖家手机号
     */
    private String phoneNum;

    /**
     * This is the only constructor, so there is no no-arg constructor, and Gson creates instances
     * without calling it. Code that builds one by hand starts with only id set: numCount is 0, and
     * the other fields, including createDate, are null.
     */
    public AllotSellerInfo(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Boxed Long, so it is null when the JSON has no createDate.
     */
    public Long getCreateDate() {
        return createDate;
    }

    public void setCreateDate(Long createDate) {
        this.createDate = createDate;
    }

    public String getRegisterMobile() {
        return registerMobile;
    }

    public void setRegisterMobile(String registerMobile) {
        this.registerMobile = registerMobile;
    }

    public String getPoolName() {
        return poolName;
    }

    public void setPoolName(String poolName) {
        this.poolName = poolName;
    }

    /**
     * Primitive int, so a missing numCount reads as 0, not null.
     */
    public int getNumCount() {
        return numCount;
    }

    public void setNumCount(int numCount) {
        this.numCount = numCount;
    }

    public String getPoolNickName() {
        return poolNickName;
    }

    public void setPoolNickName(String poolNickName) {
        this.poolNickName = poolNickName;
    }

    public String getManagerId() {
        return managerId;
    }

    public void setManagerId(String managerId) {
        this.managerId = managerId;
    }

    public String getBuserId() {
        return buserId;
    }

    public void setBuserId(String buserId) {
        this.buserId = buserId;
    }

    public String getPhoneNum() {
        return phoneNum;
    }

    public void setPhoneNum(String phoneNum) {
        this.phoneNum = phoneNum;
    }
}
