/*
 * Title bar view that inflates its own layout of a left button, a middle title and a right button.
 * It keeps references to those children and exposes them, so screens can set their text, icons,
 * clicks and enabled state.
 */
package com.mn.tiger.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evvorix.mikamanager.R;

/**
 * 导航栏：左按钮、中间标题、右按钮
 */
public class TGNavigationBar extends RelativeLayout {

    private TextView middleTextView;

    private NaviButton leftNaviButton;

    private NaviButton rightNaviButton;

    private View rightNaviLayout;

    public TGNavigationBar(Context context) {
        this(context, null);
    }

    public TGNavigationBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Inflating with this view as root attaches the children directly to it. The lookups below
        // need the layout to define these ids, with the two buttons declared as NaviButton, or the
        // casts fail.
        LayoutInflater.from(context).inflate(R.layout.tiger_navigationbar, this, true);
        middleTextView = (TextView) findViewById(R.id.tiger_navi_middle_text);
        leftNaviButton = (NaviButton) findViewById(R.id.tiger_navi_left_btn);
        rightNaviButton = (NaviButton) findViewById(R.id.tiger_navi_right_btn);
        rightNaviLayout = findViewById(R.id.tiger_navi_right_layout);
    }

    public void setMiddleText(String text) {
        middleTextView.setText(text);
    }

    public TextView getMiddleTextView() {
        return middleTextView;
    }

    public NaviButton getLeftNaviButton() {
        return leftNaviButton;
    }

    public NaviButton getRightNaviButton() {
        return rightNaviButton;
    }

    public View getRightNaviLayout() {
        return rightNaviLayout;
    }

    public void setRightButtonEnabled(boolean enabled) {
        rightNaviButton.setEnabled(enabled);
    }

    /**
     * 导航栏按钮，可显示文字或图标
     */
    public static class NaviButton extends TextView {

        public NaviButton(Context context, AttributeSet attrs) {
            super(context, attrs);
        }

        public void setImageResource(int resId) {
            // Puts the icon left of any text at its intrinsic size. Passing 0 for the other sides
            // means no drawable there, and resId 0 removes the icon.
            setCompoundDrawablesWithIntrinsicBounds(resId, 0, 0, 0);
        }
    }
}
