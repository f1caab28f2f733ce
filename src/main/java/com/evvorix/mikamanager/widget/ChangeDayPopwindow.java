/*
 * A day picker built on the shared date popup. setDate presets the wheels; when the user confirms,
 * onSure reads all three wheels and passes them to the listener as unpadded decimal strings, for
 * example "3" and "7" for the month and day.
 */
package com.evvorix.mikamanager.widget;

import android.content.Context;

/**
 * Picks a day; the listener gets year, month and day without zero padding.
 */
public class ChangeDayPopwindow extends DatePickerPopwindow {

    private OnBirthListener onBirthListener;

    public ChangeDayPopwindow(Context context) {
        super(context);
    }

    /**
     * The values must be integer strings, because setPickerDate parses them with Integer.parseInt.
     */
    public void setDate(String year, String month, String day) {
        setPickerDate(year, month, day);
    }

    public void setBirthdayListener(OnBirthListener onBirthListener) {
        this.onBirthListener = onBirthListener;
    }

    @Override
    void onSure() {
        // If no listener is set, confirming only closes the popup.
        if (onBirthListener != null) {
            onBirthListener.onClick(String.valueOf(yearPicker.getValue()), String.valueOf(monthPicker.getValue()),
                    String.valueOf(dayPicker.getValue()));
        }
    }

    public interface OnBirthListener {
        void onClick(String year, String month, String day);
    }
}
