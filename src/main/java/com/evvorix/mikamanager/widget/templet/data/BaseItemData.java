/*
 * Holds one template row as plain strings plus a length limit and a required flag. The item views
 * read it, and ViewFactory uses rowType to pick the view type. It is Serializable so
 * AddImageItemView can put it into an Intent extra. Values stay exactly as set, because no setter
 * validates or converts its input.
 */
package com.evvorix.mikamanager.widget.templet.data;

import java.io.Serializable;

/**
 * 用于替换字段的实体类
 */
public class BaseItemData implements Serializable{

    // 字段更换
    protected String rowType,   // 见TempletConstants的类型
                     rowName,   // 字段
                     rowOptions,// 选项
                     rowInputType,  // 键盘类型
                     rowHint,   // 提示语
                     rowDesc,   // 描述
                     rowValue;  // 值

    /**
     * Defaults to 0 until setRowLength is called.
     */
    protected int rowLength;    // 输入的最大值

    /**
     * When true, BaseItemView and AddImageItemView draw a required-field marker to the right of
     * the row label.
     */
    protected boolean notNull;  // 是否是必须填写的字段

    /**
     * getRowShow and setRowShow are aliases for rowDesc, so setRowShow(x) also changes what
     * getRowDesc returns.
     */
    public String getRowShow() {
        return rowDesc;
    }

    public void setRowShow(String rowShow) {
        this.rowDesc = rowShow;
    }

    public String getRowType() {
        return rowType;
    }

    public void setRowType(String rowType) {
        this.rowType = rowType;
    }

    public String getRowName() {
        return rowName;
    }

    public void setRowName(String rowName) {
        this.rowName = rowName;
    }

    public String getRowOptions() {
        return rowOptions;
    }

    public void setRowOptions(String rowOptions) {
        this.rowOptions = rowOptions;
    }

    public int getRowLength() {
        return rowLength;
    }

    public void setRowLength(int rowLength) {
        this.rowLength = rowLength;
    }

    public String getRowInputType() {
        return rowInputType;
    }

    public void setRowInputType(String rowInputType) {
        this.rowInputType = rowInputType;
    }

    public String getRowHint() {
        return rowHint;
    }

    public void setRowHint(String rowHint) {
        this.rowHint = rowHint;
    }

    public String getRowDesc() {
        return rowDesc;
    }

    public void setRowDesc(String rowDesc) {
        this.rowDesc = rowDesc;
    }

    public String getRowValue() {
        return rowValue;
    }

    public void setRowValue(String rowValue) {
        this.rowValue = rowValue;
    }

    public boolean isNotNull() {
        return notNull;
    }

    public void setNotNull(boolean notNull) {
        this.notNull = notNull;
    }
}
