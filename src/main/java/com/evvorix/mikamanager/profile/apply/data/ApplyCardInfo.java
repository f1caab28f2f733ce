package com.evvorix.mikamanager.profile.apply.data;

/**
 * A card application: who applied (name, mobile), when, how the ID card was read (way: index of
 * R.array.apply_get_way), its state (dataStatus: index of R.array.apply_state; 2 passed, 3 auth
 * failed) and whether it is still valid (volidStatus: 0 valid, 1 expired).
 */
public class ApplyCardInfo {
    private String id;
    private String name;
    private String mobile;
    private String createDate;
    /**
     * way and dataStatus are array indexes, so values past the ends of their arrays cannot be
     * shown.
     */
    private int way;
    private int dataStatus;
    private int volidStatus;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getMobile() {
        return mobile;
    }

    public String getCreateDate() {
        return createDate;
    }

    public int getWay() {
        return way;
    }

    public int getDataStatus() {
        return dataStatus;
    }

    public int getVolidStatus() {
        return volidStatus;
    }
}
