/*
 * Holds one application's detail as returned inside InviteDetailWrapper's "data" object. No field
 * carries a serialization annotation, so under Gson's default naming each field name must match a
 * JSON key exactly. Renaming a field silently stops it from being filled rather than causing an
 * error. The getters and setters only read and write the fields, with no checks or conversions.
 */
package com.evvorix.mikamanager.profile.invite.data;

public class InviteDetail {

    private String applyId;//订单号
    private String realName;//用户真实姓名
    private String networkName;//运营商网络名称
    /**
     * Primitive int fields such as this one and the other status and type codes read 0 when the
     * key is missing, so a real 0 from the server cannot be told from an absent value.
     */
    private int packageType;//套餐类型
    private String contractMobile;//用户联系手机号
    private int getType;//获得类型
    private int postStatus;//邮寄状态
    private String companyTypeName;//公司类型名称
    private int activeStatus;//激活状态
    private String applyPackageId;
    private String applyPackageName;//套餐名
    private String applyPhoneNum;
    /**
     * The three timestamps are boxed Long, so they stay null when the server omits them; assigning
     * a getter result to a primitive long unboxes it and throws NullPointerException on null.
     */
    private Long createDate;//创建时间
    private Long verifyDate;//验证时间
    private Long activeDate;//激活时间
    /**
     * Boxed like the dates, so getIsVerifyFlag may return null, and comparing it with an int
     * literal unboxes it and can throw.
     */
    private Integer isVerifyFlag;//是否验证
    private String introducerMobile;//	邀请人手机号码
    private String introducerName;//邀请人姓名

    public String getApplyPackageId() {
        return applyPackageId;
    }

    public void setApplyPackageId(String applyPackageId) {
        this.applyPackageId = applyPackageId;
    }

    public String getApplyPackageName() {
        return applyPackageName;
    }

    public void setApplyPackageName(String applyPackageName) {
        this.applyPackageName = applyPackageName;
    }

    public String getApplyPhoneNum() {
        return applyPhoneNum;
    }

    public void setApplyPhoneNum(String applyPhoneNum) {
        this.applyPhoneNum = applyPhoneNum;
    }

    public Long getCreateDate() {
        return createDate;
    }

    public void setCreateDate(Long createDate) {
        this.createDate = createDate;
    }

    public int getActiveStatus() {
        return activeStatus;
    }

    public void setActiveStatus(int activeStatus) {
        this.activeStatus = activeStatus;
    }

    public String getApplyId() {
        return applyId;
    }

    public void setApplyId(String applyId) {
        this.applyId = applyId;
    }

    public String getRealName() {
        return realName;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public String getNetworkName() {
        return networkName;
    }

    public void setNetworkName(String networkName) {
        this.networkName = networkName;
    }

    public int getPackageType() {
        return packageType;
    }

    public void setPackageType(int packageType) {
        this.packageType = packageType;
    }

    public String getContractMobile() {
        return contractMobile;
    }

    public void setContractMobile(String contractMobile) {
        this.contractMobile = contractMobile;
    }

    /**
     * The field itself is named getType, so bean naming yields getGetType and setGetType for it.
     */
    public int getGetType() {
        return getType;
    }

    public void setGetType(int getType) {
        this.getType = getType;
    }

    public int getPostStatus() {
        return postStatus;
    }

    public void setPostStatus(int postStatus) {
        this.postStatus = postStatus;
    }

    public String getCompanyTypeName() {
        return companyTypeName;
    }

    public void setCompanyTypeName(String companyTypeName) {
        this.companyTypeName = companyTypeName;
    }

    public Long getVerifyDate() {
        return verifyDate;
    }

    public void setVerifyDate(Long verifyDate) {
        this.verifyDate = verifyDate;
    }

    public Long getActiveDate() {
        return activeDate;
    }

    public void setActiveDate(Long activeDate) {
        this.activeDate = activeDate;
    }

    public Integer getIsVerifyFlag() {
        return isVerifyFlag;
    }

    public void setIsVerifyFlag(Integer isVerifyFlag) {
        this.isVerifyFlag = isVerifyFlag;
    }

    public String getIntroducerMobile() {
        return introducerMobile;
    }

    public void setIntroducerMobile(String introducerMobile) {
        this.introducerMobile = introducerMobile;
    }

    public String getIntroducerName() {
        return introducerName;
    }

    public void setIntroducerName(String introducerName) {
        this.introducerName = introducerName;
    }
}
