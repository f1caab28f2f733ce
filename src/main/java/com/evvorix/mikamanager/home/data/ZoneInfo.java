package com.evvorix.mikamanager.home.data;

import java.io.Serializable;
import java.util.List;

/**
 * A node of the region tree (province, city, region): its name, its region code and the nodes
 * under it.
 */
public class ZoneInfo implements Serializable {

    /**
     * label is the shown name; value is the region code, the kind StoreInfo keeps in province,
     * city and zone.
     */
    private String label;

    private String value;

    /**
     * Can be null when the server sends no children; check before descending.
     */
    private List<ZoneInfo> children;

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public List<ZoneInfo> getChildren() {
        return children;
    }
}
