/*
 * A TextView that works as a toggle chip: each finished touch flips a checked flag and swaps the
 * text colour and background between a normal look and a selected look. setChecked applies the
 * same two looks from code. The container reads isChecked and getCode from each cell to build its
 * result, so the code given to the two-string constructor is what a checked cell contributes.
 */
package com.evvorix.mikamanager.widget;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.TextView;

import com.evvorix.mikamanager.R;
import com.mn.tiger.utility.DisplayUtils;

/**
 * 描述：反馈类型cell
 */
@SuppressLint("AppCompatCustomView")
public class FeedbackItemCell extends TextView {
    /**
     * 类型code
     */
    private String code;
    /**
     * 显示文字
     */
    private String text;
    private boolean isChecked = false;

    public FeedbackItemCell(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs, 0);
        // Cells inflated from XML get empty text and code, and the setText call in initView
        // replaces any text the XML set.
        initView(context, "", "");
    }

    public FeedbackItemCell(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, "", "");
    }

    @TargetApi(21)
    public FeedbackItemCell(Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView(context, "", "");
    }

    public FeedbackItemCell(Context context, String text, String code) {
        super(context, null);
        initView(context, text, code);
    }

    /**
     * Stores text and code, then applies the unchecked look; isChecked is left as it is, so
     * calling this on a checked cell shows the normal look while the flag stays true.
     */
    public void initView(Context context, String text, String code) {
        this.text = text;
        this.code = code;
        this.setBackgroundResource(R.drawable.mika_feed_back_catatory_cell_bg);
        this.setPadding(
                DisplayUtils.dip2px(context, 5),
                DisplayUtils.dip2px(context, 5),
                DisplayUtils.dip2px(context, 5),
                DisplayUtils.dip2px(context, 5));
        this.setTextColor(context.getResources().getColor(R.color.color_val_b2b2b2));
        // TextView.setTextSize with a single argument takes scaled pixels, so this is 15sp.
        this.setTextSize(15);
        this.setText(text);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only ACTION_UP toggles, so one tap flips the state once. Returning true for every action
        // keeps the cell receiving the rest of a gesture after ACTION_DOWN. Since super is never
        // called, no click listener set on the cell runs.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            if (isChecked) {
                isChecked = false;
                setTextColor(getContext().getResources().getColor(R.color.color_val_b2b2b2));
                setBackgroundResource(R.drawable.mika_feed_back_catatory_cell_bg);
            } else {
                isChecked = true;
                setTextColor(getContext().getResources().getColor(R.color.color_val_ed982a));
                setBackgroundResource(R.drawable.mika_feed_back_catatory_cell_bg_selected);
            }
        }
        return true;
    }

    public boolean isChecked() {
        return isChecked;
    }

    /**
     * These colour and drawable pairs must stay matched with the toggle in onTouchEvent, which
     * sets the same pairs.
     */
    public void setChecked(boolean isChecked) {
        this.isChecked = isChecked;
        if (isChecked) {
            setTextColor(getContext().getResources().getColor(R.color.color_val_ed982a));
            setBackgroundResource(R.drawable.mika_feed_back_catatory_cell_bg_selected);
        } else {
            setTextColor(getContext().getResources().getColor(R.color.color_val_b2b2b2));
            setBackgroundResource(R.drawable.mika_feed_back_catatory_cell_bg);
        }
    }

    public String getCode() {
        return code;
    }
}
