/*
 * Serializable area node with a code (value), a display label, a parent id and a child list, so
 * areas form a tree. Static helpers convert to and from TGLocation by mapping value to adCode and
 * label to city, and one helper builds a fixed two-level area.
 */
package com.evvorix.mikamanager.profile.addinfo.data;

import com.mn.tiger.lbs.location.TGLocation;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class AreaInfo implements Serializable {

    private String value;
    private String label;
    private String parentId;
    private List<AreaInfo> children;

    /**
     * Returns null for null input. Only the code and label are copied, so parentId and children
     * are lost in the conversion.
     */
    public static TGLocation convert2TGLocation(AreaInfo areaInfo) {
        if (areaInfo == null) {
            return null;
        }
        TGLocation location = new TGLocation();
        location.setAdCode(areaInfo.getValue());
        location.setCity(areaInfo.getLabel());
        return location;
    }

    /**
     * Reverse of convert2TGLocation: city becomes the label, adCode becomes the value, and
     * parentId and children stay null.
     */
    public static AreaInfo makeAreaInfo(TGLocation location) {
        if (location == null) {
            return null;
        }
        AreaInfo areaInfo = new AreaInfo();
        areaInfo.setLabel(location.getCity());
        areaInfo.setValue(location.getAdCode());
        return areaInfo;
    }

    /**
     * Builds a parent labelled "--" with exactly one child labelled "全国". Both share the same
     * value, so a match by value alone cannot tell the two levels apart.
     */
    public static AreaInfo makeNationwideArea() {
        AreaInfo parentArea = new AreaInfo();
        parentArea.setLabel("--");
        parentArea.setValue("8");
        List<AreaInfo> childAreaList = new ArrayList<>();
        AreaInfo childArea = new AreaInfo();
        childArea.setLabel("全国");
        childArea.setValue("8");
        childAreaList.add(childArea);
        parentArea.setChildren(childAreaList);
        return parentArea;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getParentId() {
        return parentId;
    }

    public void setParentId(String parentId) {
        this.parentId = parentId;
    }

    public List<AreaInfo> getChildren() {
        return children;
    }

    public void setChildren(List<AreaInfo> children) {
        this.children = children;
    }
}
