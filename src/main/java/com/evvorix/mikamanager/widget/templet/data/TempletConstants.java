/*
 * Shared string keys for templates. The TPYE_ values are the rowType names that ViewFactory
 * matches case-insensitively. Each KEY_ value equals the name of a BaseItemData field, e.g.
 * KEY_SHOW is "rowDesc".
 */
package com.evvorix.mikamanager.widget.templet.data;

/**
 * 模板的key常量
 */

public class TempletConstants {

    public static final String TPYE_INPUT = "input";    // 输入框

    public static final String TPYE_SELECT = "select";  // 选择框

    public static final String TPYE_FILE = "file";      // 上传文件

    public static final String TPYE_DATE = "date";      // 日期选择

    public static final String KEY_TYPE = "rowType";    // 字段类型
    public static final String KEY_NAME = "rowName";    // 字段名
    public static final String KEY_LENGTH = "rowLength";    // 字段填入的最大值
    public static final String KEY_HINT = "rowHint";        // 提示语句
    public static final String KEY_INPUT_TYPE = "rowInputType"; // 输入类型
    public static final String KEY_SHOW = "rowDesc";    // key描述


}
