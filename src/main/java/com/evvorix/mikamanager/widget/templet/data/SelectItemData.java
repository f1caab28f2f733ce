/*
 * Extends the base row data with rowValueShow, a second string kept apart from rowValue.
 * makeItemData builds one from an existing BaseItemData.
 */
package com.evvorix.mikamanager.widget.templet.data;

/**
 * 选择类型的字段更换实体类
 */
public class SelectItemData extends BaseItemData {

    /**
     * Only the setter changes it, so a copy made by makeItemData keeps it null until
     * setRowValueShow runs.
     */
    private String rowValueShow ;   // 显示的值

    /**
     * Copies every field of itemData. rowValueShow starts null. A null itemData throws.
     */
    public static SelectItemData makeItemData(BaseItemData itemData){
        SelectItemData data = new SelectItemData();
        data.rowDesc = itemData.rowDesc;
        data.rowType = itemData.rowType;
        data.rowName = itemData.rowName;
        data.rowHint = itemData.rowHint;
        data.rowLength = itemData.rowLength;
        data.rowInputType = itemData.rowInputType;
        data.rowOptions = itemData.rowOptions;
        data.rowValue = itemData.rowValue;
        data.notNull = itemData.notNull;
        return data;
    }

    public String getRowValueShow() {
        return rowValueShow;
    }

    public void setRowValueShow(String rowValueShow) {
        this.rowValueShow = rowValueShow;
    }
}
