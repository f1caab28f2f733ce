package com.evvorix.mikamanager.home.data;

/**
 * 运营数据
 */

public class OperateDataInfo {
}
