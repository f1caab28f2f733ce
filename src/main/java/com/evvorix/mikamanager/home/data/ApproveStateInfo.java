/*
 * Describes one step of an approval progress display: a 1-based id, a label and a viewType taken
 * from the three constants. Static factories turn a numeric approveState into an ordered list of
 * steps, each marked passed, in progress or not passed. getStateInfoList forwards to the
 * three-step manager list, and a separate four-step seller list also exists. Each call builds a
 * new list.
 */
package com.evvorix.mikamanager.home.data;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ApproveStateInfo implements Serializable {
    private int id;
    private String stateName;
    public static final int STATE_VIEW_TYPE_PASSED = 1;  //已通过
    public static final int STATE_VIEW_TYPE_PASSING = 0;  //正在审核中
    public static final int STATE_VIEW_TYPE_UNPASS = -1;  //未通过

    /**
     * Holds one of the three STATE_VIEW_TYPE constants, and the setter does not check the value.
     */
    private int viewType;


    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getStateName() {
        return stateName;
    }

    public void setStateName(String stateName) {
        this.stateName = stateName;
    }

    /**
     * The id gives the step's position in its list, for example 2 for the second step.
     */
    public ApproveStateInfo(int id, String stateName, int viewType) {
        this.id = id;
        this.stateName = stateName;
        this.viewType = viewType;
    }

    public int getViewType() {
        return viewType;
    }

    public void setViewType(int viewType) {
        this.viewType = viewType;
    }

    // The role is currently ignored; every role gets the manager flow.
    public static List<ApproveStateInfo> getStateInfoList(int userRole, int approveState) {
        return getManagerStateInfoList(approveState);
    }


    /**
     * Builds four steps with ids 1 to 4. States 0 and 5 mark only step 1 as passed. State 10 marks
     * step 2 as in progress. States 20 and 25 mark step 2 as passed. State 30 marks step 3 as in
     * progress. State 40 marks all four as passed. Any other value returns an empty list, so
     * callers must handle zero steps.
     */
    public static List<ApproveStateInfo> getSellerStateInfoList(int approveState) {
        List<ApproveStateInfo> stateList = new ArrayList<ApproveStateInfo>();
        ApproveStateInfo state1, state2, state3, state4;
        switch (approveState) {
            case 0:
            case 5:
                state1 = new ApproveStateInfo(1, "注册账号", STATE_VIEW_TYPE_PASSED);
                state2 = new ApproveStateInfo(2, "认领门店", STATE_VIEW_TYPE_UNPASS);
                state3 = new ApproveStateInfo(3, "提交资质", STATE_VIEW_TYPE_UNPASS);
                state4 = new ApproveStateInfo(4, "开通业务", STATE_VIEW_TYPE_UNPASS);
                stateList.add(state1);
                stateList.add(state2);
                stateList.add(state3);
                stateList.add(state4);
                break;
            case 10:
                state1 = new ApproveStateInfo(1, "注册账号", STATE_VIEW_TYPE_PASSED);
                state2 = new ApproveStateInfo(2, "认领门店", STATE_VIEW_TYPE_PASSING);
                state3 = new ApproveStateInfo(3, "提交资质", STATE_VIEW_TYPE_UNPASS);
                state4 = new ApproveStateInfo(4, "开通业务", STATE_VIEW_TYPE_UNPASS);
                stateList.add(state1);
                stateList.add(state2);
                stateList.add(state3);
                stateList.add(state4);
                break;
            case 20:
            case 25:
                state1 = new ApproveStateInfo(1, "注册账号", STATE_VIEW_TYPE_PASSED);
                state2 = new ApproveStateInfo(2, "认领门店", STATE_VIEW_TYPE_PASSED);
                state3 = new ApproveStateInfo(3, "提交资质", STATE_VIEW_TYPE_UNPASS);
                state4 = new ApproveStateInfo(4, "开通业务", STATE_VIEW_TYPE_UNPASS);
                stateList.add(state1);
                stateList.add(state2);
                stateList.add(state3);
                stateList.add(state4);
                break;
            case 30:
                state1 = new ApproveStateInfo(1, "注册账号", STATE_VIEW_TYPE_PASSED);
                state2 = new ApproveStateInfo(2, "认领门店", STATE_VIEW_TYPE_PASSED);
                state3 = new ApproveStateInfo(3, "提交资质", STATE_VIEW_TYPE_PASSING);
                state4 = new ApproveStateInfo(4, "开通业务", STATE_VIEW_TYPE_UNPASS);
                stateList.add(state1);
                stateList.add(state2);
                stateList.add(state3);
                stateList.add(state4);
                break;
            case 40:
                state1 = new ApproveStateInfo(1, "注册账号", STATE_VIEW_TYPE_PASSED);
                state2 = new ApproveStateInfo(2, "认领门店", STATE_VIEW_TYPE_PASSED);
                state3 = new ApproveStateInfo(3, "提交资质", STATE_VIEW_TYPE_PASSED);
                state4 = new ApproveStateInfo(4, "开通业务", STATE_VIEW_TYPE_PASSED);
                stateList.add(state1);
                stateList.add(state2);
                stateList.add(state3);
                stateList.add(state4);
                break;
            default:
                break;
        }
        return stateList;
    }

    /**
     * Builds three steps and leaves out the seller list's second step. For example, state 30 gives
     * viewTypes [1, 0, -1] and state 40 gives [1, 1, 1]. Here 25 is grouped with 0, giving [1, -1,
     * -1], while the seller list groups 25 with 20.
     */
    public static List<ApproveStateInfo> getManagerStateInfoList(int approveState) {
        List<ApproveStateInfo> stateList = new ArrayList<ApproveStateInfo>();
        ApproveStateInfo state1, state2, state3;
        switch (approveState) {
            case 0:
            case 25:
                state1 = new ApproveStateInfo(1, "注册账号", STATE_VIEW_TYPE_PASSED);
                state2 = new ApproveStateInfo(2, "提交资质", STATE_VIEW_TYPE_UNPASS);
                state3 = new ApproveStateInfo(3, "开通业务", STATE_VIEW_TYPE_UNPASS);
                stateList.add(state1);
                stateList.add(state2);
                stateList.add(state3);
                break;
            case 30:
                state1 = new ApproveStateInfo(1, "注册账号", STATE_VIEW_TYPE_PASSED);
                state2 = new ApproveStateInfo(2, "提交资质", STATE_VIEW_TYPE_PASSING);
                state3 = new ApproveStateInfo(3, "开通业务", STATE_VIEW_TYPE_UNPASS);
                stateList.add(state1);
                stateList.add(state2);
                stateList.add(state3);
                break;
            case 40:
                state1 = new ApproveStateInfo(1, "注册账号", STATE_VIEW_TYPE_PASSED);
                state2 = new ApproveStateInfo(2, "提交资质", STATE_VIEW_TYPE_PASSED);
                state3 = new ApproveStateInfo(3, "开通业务", STATE_VIEW_TYPE_PASSED);
                stateList.add(state1);
                stateList.add(state2);
                stateList.add(state3);
                break;
            // Any state not listed, such as 10 or 20, still returns three steps, but all are
            // marked -1, including step 1. This list is therefore never empty.
            default:
                state1 = new ApproveStateInfo(1, "注册账号", STATE_VIEW_TYPE_UNPASS);
                state2 = new ApproveStateInfo(2, "提交资质", STATE_VIEW_TYPE_UNPASS);
                state3 = new ApproveStateInfo(3, "开通业务", STATE_VIEW_TYPE_UNPASS);
                stateList.add(state1);
                stateList.add(state2);
                stateList.add(state3);
                break;
        }
        return stateList;
    }
}
