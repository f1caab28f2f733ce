/*
 * Serializable bean holding one version-check record, with a getter and setter for each field.
 * SplashActivity gets it from AppVersionInfoWrapper.getData() and writes it with Gson as JSON
 * under the "versionInfo" shared-preferences key, so the field names, vserionId included, become
 * the keys of that stored JSON. The flags isForce and isUse, and versionType, are plain ints with
 * no checks here, and nothing in this class validates or converts values. A field missing from the
 * JSON keeps the Java default, which is null for strings and 0 for ints.
 */
package com.evvorix.mikamanager.splash.data;

import java.io.Serializable;

public class AppVersionInfo implements Serializable{
    private String vserionId;
    private String setId;
    private int appId;
    /**
     * versionCode is an int here, while the check request sends the local code as a string.
     */
    private int versionCode;
    private String versionName;
    private int versionType;//升级类型
    private int versionSize;//下载包的大小
    private String userAgent;
    private String downloadUrl;//下载地址
    private int updateId;
    private String updateLogTitle;//升级包的更新标题
    private String updateLogDetail;//升级内容的详细
    private int isForce; // 是否强制更新
    private int isUse;
    public String getVserionId() {
        return vserionId;
    }

    public void setVserionId(String vserionId) {
        this.vserionId = vserionId;
    }

    public String getSetId() {
        return setId;
    }

    public void setSetId(String setId) {
        this.setId = setId;
    }

    public int getAppId() {
        return appId;
    }

    public void setAppId(int appId) {
        this.appId = appId;
    }

    public int getVersionCode() {
        return versionCode;
    }

    public void setVersionCode(int versionCode) {
        this.versionCode = versionCode;
    }

    public String getVersionName() {
        return versionName;
    }

    public void setVersionName(String versionName) {
        this.versionName = versionName;
    }

    public int getVersionType() {
        return versionType;
    }

    public void setVersionType(int versionType) {
        this.versionType = versionType;
    }

    public int getVersionSize() {
        return versionSize;
    }

    public void setVersionSize(int versionSize) {
        this.versionSize = versionSize;
    }

    public String getUserAgent() {
        return userAgent;
    }

    public void setUserAgent(String userAgent) {
        this.userAgent = userAgent;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }

    public int getUpdateId() {
        return updateId;
    }

    public void setUpdateId(int updateId) {
        this.updateId = updateId;
    }

    public String getUpdateLogTitle() {
        return updateLogTitle;
    }

    public void setUpdateLogTitle(String updateLogTitle) {
        this.updateLogTitle = updateLogTitle;
    }

    public String getUpdateLogDetail() {
        return updateLogDetail;
    }

    public void setUpdateLogDetail(String updateLogDetail) {
        this.updateLogDetail = updateLogDetail;
    }

    public int getIsForce() {
        return isForce;
    }

    public void setIsForce(int isForce) {
        this.isForce = isForce;
    }

    public int getIsUse() {
        return isUse;
    }

    public void setIsUse(int isUse) {
        this.isUse = isUse;
    }
}
