/*
 * A subclass that adds only the two standard view constructors, so the wheel can be used in
 * layouts under this package's name.
 */
package com.evvorix.mikamanager.widget.wheelview;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 滚轮控件，即框架的com.mn.tiger.widget.wheelview.WheelView；本包的滚动、变更、点击监听以它为参数
 */
public class WheelView extends com.mn.tiger.widget.wheelview.WheelView {

    public WheelView(Context context) {
        super(context);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
