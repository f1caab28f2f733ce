/*
 * Holds one card-opening order from the list page: applicant, package, activation state, two
 * timestamps and introducer details, each with a plain getter and setter. No field carries
 * @SerializedName, so the field names themselves serve as the JSON keys.
 */
package com.evvorix.mikamanager.order.data;

/**
 * 开卡订单列表数据
 */
public class OpenCardOrderInfo {

    private String applyId;                 //申请编号
    /**
     * Shown as-is in the row's card-number view.
     */
    private String applyPhoneNum;           //申请人手机号
    private String applyPackage;       //申请者套餐
    private String applyPackageId;       //申请者套餐id
    /**
     * Used by OpenCardOrderViewHolder as an index into the activeAllState string array; being an
     * int, it reads 0 when the key is absent.
     */
    private int activeStatus;               //激活状态
    /**
     * Boxed Long timestamps: an absent value stays null, and the row view checks for null to show
     * "--", whereas a primitive would read 0 and be formatted as a date.
     */
    private Long createDate;                  //申请时间时间戳
    private Long activeDate;                  //激活时间时间戳
    /**
     * May be null or empty; in either case the row view shows "--".
     */
    private String introducerName;          //推荐人用户名
    private String introducerMobile;        //推荐人手机号
    private String introducerId;          //推荐人id
    private String managerId;          //代理商id
    private int introducerType;          //推荐人类型

    public String getApplyId() {
        return applyId;
    }

    public void setApplyId(String applyId) {
        this.applyId = applyId;
    }

    public String getApplyPhoneNum() {
        return applyPhoneNum;
    }

    public void setApplyPhoneNum(String applyPhoneNum) {
        this.applyPhoneNum = applyPhoneNum;
    }

    public String getApplyPackage() {
        return applyPackage;
    }

    public void setApplyPackage(String applyPackage) {
        this.applyPackage = applyPackage;
    }

    public String getApplyPackageId() {
        return applyPackageId;
    }

    public void setApplyPackageId(String applyPackageId) {
        this.applyPackageId = applyPackageId;
    }

    public int getActiveStatus() {
        return activeStatus;
    }

    public void setActiveStatus(int activeStatus) {
        this.activeStatus = activeStatus;
    }

    public Long getCreateDate() {
        return createDate;
    }

    public void setCreateDate(Long createDate) {
        this.createDate = createDate;
    }

    public Long getActiveDate() {
        return activeDate;
    }

    public void setActiveDate(Long activeDate) {
        this.activeDate = activeDate;
    }

    public String getIntroducerName() {
        return introducerName;
    }

    public void setIntroducerName(String introducerName) {
        this.introducerName = introducerName;
    }

    public String getIntroducerMobile() {
        return introducerMobile;
    }

    public void setIntroducerMobile(String introducerMobile) {
        this.introducerMobile = introducerMobile;
    }

    public String getIntroducerId() {
        return introducerId;
    }

    public void setIntroducerId(String introducerId) {
        this.introducerId = introducerId;
    }

    public String getManagerId() {
        return managerId;
    }

    public void setManagerId(String managerId) {
        this.managerId = managerId;
    }

    public int getIntroducerType() {
        return introducerType;
    }

    public void setIntroducerType(int introducerType) {
        this.introducerType = introducerType;
    }
}
