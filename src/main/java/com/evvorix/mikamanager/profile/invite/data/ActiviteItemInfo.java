/*
 * Holds one activity row for a selectable list. The constructor sets only the id and the name. The
 * begin date, end date and release status are not set by the constructor, and the checked flag
 * records whether the user has picked this row.
 */
package com.evvorix.mikamanager.profile.invite.data;

/**
 * 活动：id、名称、起止时间（yyyy-MM-dd HH:mm:ss）和发布状态
 */
public class ActiviteItemInfo {
    /**
     * These are the values of releaseStatus. A new instance holds 0, which matches none of them
     * until setReleaseStatus is called.
     */
    public static final int ACTIVITE_STATUS_ON_LINE = 1;
    public static final int ACTIVITE_STATUS_OFF_LINE = 2;
    public static final int ACTIVITE_STATUS_INVALID = 3;

    private String activityId;
    private String activityName;
    private String activityBeginDate;
    private String activityEndDate;
    private int releaseStatus;
    /**
     * The transient modifier keeps the selection out of Java serialization and out of libraries
     * that skip transient fields, so it stays local to the UI.
     */
    private transient boolean checked;

    public ActiviteItemInfo(String activityId, String activityName) {
        this.activityId = activityId;
        this.activityName = activityName;
    }

    public String getActivityId() {
        return activityId;
    }

    public String getActivityName() {
        return activityName;
    }

    public String getActivityBeginDate() {
        return activityBeginDate;
    }

    public String getActivityEndDate() {
        return activityEndDate;
    }

    public int getReleaseStatus() {
        return releaseStatus;
    }

    public void setReleaseStatus(int releaseStatus) {
        this.releaseStatus = releaseStatus;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
