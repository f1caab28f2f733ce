/*
 * The base class for the date popups. It inflates three NumberPicker wheels, bounds the year and
 * month, and keeps the day wheel's maximum in step with the chosen year and month. Subclasses
 * preset the wheels through setPickerDate and read them in onSure, which the confirm button calls
 * before dismissing; cancel only dismisses. The popup spans the screen width, has a transparent
 * background and closes on an outside touch.
 */
package com.evvorix.mikamanager.widget;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.PopupWindow;

import com.evvorix.mikamanager.R;

import java.util.Calendar;

/**
 * Bottom popup with year, month and day wheels; "确定" reports the chosen date and closes it.
 */
abstract class DatePickerPopwindow extends PopupWindow {

    final NumberPicker yearPicker;
    final NumberPicker monthPicker;
    final NumberPicker dayPicker;

    DatePickerPopwindow(Context context) {
        super(context);
        View view = LayoutInflater.from(context).inflate(R.layout.change_date_popwindow, null);
        yearPicker = (NumberPicker) view.findViewById(R.id.change_date_year);
        monthPicker = (NumberPicker) view.findViewById(R.id.change_date_month);
        dayPicker = (NumberPicker) view.findViewById(R.id.change_date_day);
        yearPicker.setMinValue(1970);
        yearPicker.setMaxValue(2100);
        monthPicker.setMinValue(1);
        monthPicker.setMaxValue(12);
        // The day wheel's maximum is set by updateDays, not here.
        dayPicker.setMinValue(1);
        // One listener is shared by the year and month wheels, because a change to either can
        // change the number of days, as with February in a leap year.
        NumberPicker.OnValueChangeListener monthChanged = new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                updateDays();
            }
        };
        yearPicker.setOnValueChangedListener(monthChanged);
        monthPicker.setOnValueChangedListener(monthChanged);
        for (NumberPicker picker : new NumberPicker[]{yearPicker, monthPicker, dayPicker}) {
            // Blocks focus on the wheels' inner edit fields, so values are chosen by scrolling and
            // the keyboard does not open.
            picker.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        }
        // Sets the first day maximum from the initial wheel values before any change event fires.
        updateDays();
        view.findViewById(R.id.change_date_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        view.findViewById(R.id.change_date_sure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // onSure runs before dismiss, so the subclass reads the wheels while the popup is
                // still showing.
                onSure();
                dismiss();
            }
        });
        setContentView(view);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // A background drawable is set so that outside touches can dismiss the popup; the colour 0
        // makes it fully transparent.
        setBackgroundDrawable(new ColorDrawable(0));
        setOutsideTouchable(true);
        setFocusable(true);
    }

    /** Keeps the day wheel within the days of the chosen month. */
    private void updateDays() {
        Calendar calendar = Calendar.getInstance();
        // clear() empties the time fields taken from the current moment, so only the year, month
        // and day set below count.
        calendar.clear();
        // Calendar months are zero-based, so wheel month 2 becomes 1. Year 2000, month 2 gives 29
        // days; year 2001 gives 28.
        calendar.set(yearPicker.getValue(), monthPicker.getValue() - 1, 1);
        // If the new maximum is below the current day, NumberPicker lowers the day to the new
        // maximum.
        dayPicker.setMaxValue(calendar.getActualMaximum(Calendar.DAY_OF_MONTH));
    }

    void setPickerDate(String year, String month, String day) {
        // The strings must parse as integers, otherwise Integer.parseInt throws
        // NumberFormatException.
        yearPicker.setValue(Integer.parseInt(year));
        monthPicker.setValue(Integer.parseInt(month));
        // The days are updated before the day is set, so a day such as 31 is accepted once the
        // month allows it. A programmatic setValue does not fire the change listener, so this call
        // is needed.
        updateDays();
        dayPicker.setValue(Integer.parseInt(day));
    }

    abstract void onSure();
}
