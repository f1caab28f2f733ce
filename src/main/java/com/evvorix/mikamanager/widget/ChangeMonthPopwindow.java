/*
 * A month picker built on the shared date popup. The day wheel is hidden and preset to day 1, and
 * confirming reports only the year and month wheels to the listener as unpadded decimal strings.
 */
package com.evvorix.mikamanager.widget;

import android.content.Context;
import android.view.View;

/**
 * Picks a month; the listener gets year and month without zero padding.
 */
public class ChangeMonthPopwindow extends DatePickerPopwindow {

    private OnBirthListener onBirthListener;

    public ChangeMonthPopwindow(Context context) {
        super(context);
        // GONE removes the day wheel from the layout so the two remaining wheels share its space.
        // The day wheel still exists and is still updated by the base class.
        dayPicker.setVisibility(View.GONE);
    }

    public void setDate(String year, String month) {
        // Day 1 exists in every month, so the hidden day wheel never has to be clamped when the
        // year or month changes.
        setPickerDate(year, month, "1");
    }

    public void setBirthdayListener(OnBirthListener onBirthListener) {
        this.onBirthListener = onBirthListener;
    }

    @Override
    void onSure() {
        if (onBirthListener != null) {
            onBirthListener.onClick(String.valueOf(yearPicker.getValue()), String.valueOf(monthPicker.getValue()));
        }
    }

    public interface OnBirthListener {
        void onClick(String year, String month);
    }
}
