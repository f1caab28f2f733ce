package com.evvorix.mikamanager.order;

/**
 * 邀新订单关键字搜索，与开卡订单搜索相同：以 1507 返回 "search_key"。
 */
public class InviteNewSearchActivity extends OpenCardSearchActivity {
}
