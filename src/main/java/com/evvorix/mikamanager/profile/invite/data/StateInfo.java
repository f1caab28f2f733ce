/*
 * Holds one state filter option: a display name, the value sent with requests, and a checked flag
 * for the option currently chosen, which starts false.
 */
package com.evvorix.mikamanager.profile.invite.data;

/**
 * 状态筛选项：显示名称和请求值（"" 表示全部）
 */
public class StateInfo {
    private String stateName;
    private String stateValue;
    /**
     * Unlike the activity item's flag, this one is not transient, so it is serialized along with
     * the other fields.
     */
    private boolean checked;

    public StateInfo(String stateName, String stateValue) {
        this.stateName = stateName;
        this.stateValue = stateValue;
    }

    public String getStateName() {
        return stateName;
    }

    public String getStateValue() {
        return stateValue;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
