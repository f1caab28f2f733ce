/*
 * Serializable Gson model for one manager role a user can pick: its name, three free-text
 * descriptions, a flag and an id.
 */
package com.evvorix.mikamanager.data;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ChooseManagerInfo implements Serializable {
    private String roleName;
    private String functionDesc;
    private String qualificationDesc;
    private String additionDesc;

    /**
     * Gson fills this from the JSON key "appliable", so isChecked() and setChecked read and write
     * that server flag under another name.
     */
    @SerializedName("appliable")
    private boolean isChecked;

    /**
     * The role's identifier arrives under the JSON key "id" and is kept as a String.
     */
    @SerializedName("id")
    private String managerRoleId;

    public String getRoleName() {
        return roleName;
    }

    public void setRoleName(String roleName) {
        this.roleName = roleName;
    }

    public String getFunctionDesc() {
        return functionDesc;
    }

    public void setFunctionDesc(String functionDesc) {
        this.functionDesc = functionDesc;
    }

    public String getQualificationDesc() {
        return qualificationDesc;
    }

    public void setQualificationDesc(String qualificationDesc) {
        this.qualificationDesc = qualificationDesc;
    }

    public String getAdditionDesc() {
        return additionDesc;
    }

    public void setAdditionDesc(String additionDesc) {
        this.additionDesc = additionDesc;
    }

    public boolean isChecked() {
        return isChecked;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }

    public String getManagerRoleId() {
        return managerRoleId;
    }

    public void setManagerRoleId(String managerRoleId) {
        this.managerRoleId = managerRoleId;
    }
}
