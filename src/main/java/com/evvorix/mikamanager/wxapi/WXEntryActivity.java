/*
 * Inherits all behaviour from WeChatEntryActivity, adding nothing.
 */
package com.evvorix.mikamanager.wxapi;

import com.mn.tiger.thirdparty.wechat.WeChatEntryActivity;

public class WXEntryActivity extends WeChatEntryActivity {

}
