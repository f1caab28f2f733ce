/*
 * A Result envelope for the home screen. It carries the list of process steps, the operating data
 * and an approveState code. The code is one of the six constants declared here, which run from 1
 * to 6.
 */
package com.evvorix.mikamanager.home.data;

import com.evvorix.mikamanager.request.Result;

import java.util.List;

/**
 * 首页
 */

public class HomeTotalInfoWrapper extends Result {
    private List<ApproveStateInfo> stateInfos;   //流程信息
    private OperateDataInfo operateDataInfo;  //运营数据
    public static final int APPROVE_STATE_UNCLAIM = 1;  //未认领店铺
    public static final int APPROVE_STATE_UNCOMMIT = 2;  //已认领,未提交
    public static final int APPROVE_STATE_COMMITED_REVIEWING = 3;  //提交资质审核中
    public static final int APPROVE_STATE_COMMITED_GOON = 4;  //提交资质审核通过,继续审核
    public static final int APPROVE_STATE_PASS = 5;  //审核成功
    public static final int APPROVE_STATE_RECOMMIT = 6;  //审核失败,重新提交审核

    /**
     * A new instance reports APPROVE_STATE_UNCOMMIT (2) until setApproveState gives it another
     * value.
     */
    private int approveState = APPROVE_STATE_UNCOMMIT;

    public List<ApproveStateInfo> getStateInfos() {
        return stateInfos;
    }

    public void setStateInfos(List<ApproveStateInfo> stateInfos) {
        this.stateInfos = stateInfos;
    }

    public OperateDataInfo getOperateDataInfo() {
        return operateDataInfo;
    }

    public void setOperateDataInfo(OperateDataInfo operateDataInfo) {
        this.operateDataInfo = operateDataInfo;
    }

    public int getApproveState() {
        return approveState;
    }

    public void setApproveState(int approveState) {
        this.approveState = approveState;
    }
}
