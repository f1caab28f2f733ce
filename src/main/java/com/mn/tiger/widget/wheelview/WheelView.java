/*
 * A bare Android View subclass whose two constructors only pass the context, and any XML
 * attributes, on to View.
 */
package com.mn.tiger.widget.wheelview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * 滚轮控件；滚动监听OnWheelScrollListener以它为参数
 */
public class WheelView extends View {

    public WheelView(Context context) {
        super(context);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
