/*
 * Plain data holder of the signed-in user. Fields without setters, such as mobile, userName and
 * the role fields, get their values only from deserialization. The setters let callers overwrite
 * the wallet, coin, count, bank and approval figures on the kept object.
 */
package com.evvorix.mikamanager.authorise;

import com.evvorix.mikamanager.home.data.WithdrawInfo;
import com.evvorix.mikamanager.request.Result;

import java.io.Serializable;

/**
 * The signed-in user: the "userInfo" of the home call (id, roles, approval state, contact data),
 * plus the wallet, coin and count figures the Mine tab adds. Kept by TGAuthorization.saveUserInfo.
 */
public class UserInfo extends Result implements Serializable {

    /**
     * A mismatch with a serialized copy throws InvalidClassException on reading, so change it only
     * when stored copies may be dropped.
     */
    private static final long serialVersionUID = 1L;

    private String id;
    private String mobile;
    private String userName;
    /** 1 = customer manager, 0 = individual merchant, other = merchant. */
    private int userRole;
    /** 1 = individual, 2 = ordinary store. */
    private int merchantRoleId;
    private String managerRoleId;
    private String managerRoleName;
    /**
     * One of the few state fields with a setter. The role and contact fields above change only by
     * deserializing a new object.
     */
    private int approveStatus;
    private String telephone;
    private String bankNumber;
    private String bankCode;
    private String belongBank;
    private String virtualPoolId;
    /**
     * wallet and micoin are strings, not numbers, so any parsing, formatting or arithmetic on them
     * is the caller's.
     */
    private String wallet;
    private String micoin;
    /**
     * The counts stay 0 until set or deserialized, the same value as a real zero.
     */
    private int cardCount;
    private int channelCount;
    private int businessUserCount;
    /**
     * Not transient, so WithdrawInfo must itself be Serializable, or writing this object throws
     * NotSerializableException.
     */
    private WithdrawInfo withdrawInfo;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getMobile() {
        return mobile;
    }

    public String getUserName() {
        return userName;
    }

    public int getUserRole() {
        return userRole;
    }

    public int getMerchantRoleId() {
        return merchantRoleId;
    }

    public String getManagerRoleId() {
        return managerRoleId;
    }

    public String getManagerRoleName() {
        return managerRoleName;
    }

    public int getApproveStatus() {
        return approveStatus;
    }

    public void setApproveStatus(int approveStatus) {
        this.approveStatus = approveStatus;
    }

    public String getTelephone() {
        return telephone;
    }

    public String getBankNumber() {
        return bankNumber;
    }

    public void setBankNumber(String bankNumber) {
        this.bankNumber = bankNumber;
    }

    public void setBankCode(String bankCode) {
        this.bankCode = bankCode;
    }

    public void setBelongBank(String belongBank) {
        this.belongBank = belongBank;
    }

    public String getVirtualPoolId() {
        return virtualPoolId;
    }

    public void setVirtualPoolId(String virtualPoolId) {
        this.virtualPoolId = virtualPoolId;
    }

    public String getWallet() {
        return wallet;
    }

    public void setWallet(String wallet) {
        this.wallet = wallet;
    }

    public String getMicoin() {
        return micoin;
    }

    public void setMicoin(String micoin) {
        this.micoin = micoin;
    }

    public int getCardCount() {
        return cardCount;
    }

    public void setCardCount(int cardCount) {
        this.cardCount = cardCount;
    }

    public int getChannelCount() {
        return channelCount;
    }

    public void setChannelCount(int channelCount) {
        this.channelCount = channelCount;
    }

    public int getBusinessUserCount() {
        return businessUserCount;
    }

    public void setBusinessUserCount(int businessUserCount) {
        this.businessUserCount = businessUserCount;
    }

    public void setWithdrawInfo(WithdrawInfo withdrawInfo) {
        this.withdrawInfo = withdrawInfo;
    }
}
