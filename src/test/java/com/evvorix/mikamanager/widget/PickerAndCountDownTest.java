/*
 * Shows the app's day and month picker popups on a started Robolectric Activity, turns their
 * NumberPickers by clicking the framework's increment button, and reads the listener callback
 * after the sure or cancel button. The countdown test starts CountDownTimeView and advances the
 * paused main looper to collect its callbacks. Every callback appends to the picked list. JUnit
 * creates a fresh instance for each test, so the list starts empty each time.
 */
package com.evvorix.mikamanager.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.res.Resources;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.widget.NumberPicker;

import com.evvorix.mikamanager.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** The date pickers of the time filters and the resend-code countdown. */
@RunWith(RobolectricTestRunner.class)
public class PickerAndCountDownTest {
    private Activity activity;
    private final List<String> picked = new ArrayList<String>();

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    /**
     * Finds the framework's own increment button inside a NumberPicker and clicks it, stepping the
     * picker by one as a tap would. The id is looked up through Resources.getSystem under the
     * android package because it belongs to the framework, not the app.
     */
    private static void increment(View popupContent, int pickerId) {
        View picker = popupContent.findViewById(pickerId);
        picker.findViewById(Resources.getSystem().getIdentifier("increment", "id", "android")).performClick();
    }

    @Test
    public void dayPickerReturnsTheChosenDayWithinTheMonth() {
        ChangeDayPopwindow popwindow = new ChangeDayPopwindow(activity);
        // The day, month and year are passed as strings; the 31st of January in a non-leap year is
        // set before showing.
        popwindow.setDate("2023", "1", "31");
        popwindow.showAtLocation(activity.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
        popwindow.setBirthdayListener(new ChangeDayPopwindow.OnBirthListener() {
            @Override
            public void onClick(String year, String month, String day) {
                picked.add(year + "-" + month + "-" + day);
            }
        });
        View content = popwindow.getContentView();
        // Stepping from January to February must clamp the day. The day picker's maximum becomes
        // 28, and the chosen 31 drops to 28, which sure then reports with an unpadded month.
        increment(content, R.id.change_date_month);
        assertEquals(28, ((NumberPicker) content.findViewById(R.id.change_date_day)).getMaxValue());

        content.findViewById(R.id.change_date_sure).performClick();
        assertEquals("2023-2-28", picked.get(0));
        // Sure also dismisses the popup.
        assertFalse(popwindow.isShowing());
    }

    @Test
    public void monthPickerReturnsTheChosenMonthAndCancelReturnsNothing() {
        ChangeMonthPopwindow popwindow = new ChangeMonthPopwindow(activity);
        popwindow.setDate("2024", "12");
        popwindow.showAtLocation(activity.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
        popwindow.setBirthdayListener(new ChangeMonthPopwindow.OnBirthListener() {
            @Override
            public void onClick(String year, String month) {
                picked.add(year + "-" + month);
            }
        });
        View content = popwindow.getContentView();
        // The month popup uses the same layout with the day picker hidden.
        assertEquals(View.GONE, content.findViewById(R.id.change_date_day).getVisibility());
        // One step on the year picker raises the year by one, and month 12 is kept.
        increment(content, R.id.change_date_year);
        content.findViewById(R.id.change_date_sure).performClick();
        assertEquals("[2025-12]", picked.toString());

        // Showing the same popup again and pressing cancel must dismiss it without calling the
        // listener, so the list still holds only the earlier pick.
        popwindow.showAtLocation(activity.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
        content.findViewById(R.id.change_date_cancel).performClick();
        assertEquals(1, picked.size());
        assertFalse(popwindow.isShowing());
    }

    @Test
    public void countDownTicksToTheEndAndStopsWhenTheViewGoes() {
        final CountDownTimeView view = new CountDownTimeView(activity);
        activity.setContentView(view);
        // onTimeStart reports whole seconds left, 3 for 3000 ms. onTimeChanged rounds to the
        // nearest second, so a tick at 1999 ms gives (1999+500)/1000 = 2.
        view.setDeltaTime(3000L, new CountDownTimeView.OnTimeChangedListener() {
            @Override
            public void onTimeStart(View target, long lastTime) {
                picked.add("start " + lastTime / 1000);
            }

            @Override
            public void onTimeChanged(View target, long lastTime) {
                picked.add(String.valueOf((lastTime + 500) / 1000));
            }

            @Override
            public void onTimeEnd(View target) {
                picked.add("end");
            }

            @Override
            public void onStop(View target, long lastTime) {
                picked.add("stop");
            }
        });
        view.start();
        // Four seconds of looper time outlast the three-second span, so the last callback must be
        // onTimeEnd.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertEquals("start 3", picked.get(0));
        assertTrue(picked.contains("2") && picked.contains("1"));
        assertEquals("end", picked.get(picked.size() - 1));

        picked.clear();
        // Restarts the timer, then after 1.5 s replaces the content so the timer view is detached.
        // It must report stop and never reach end, even after the rest of the span has passed.
        view.start();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        activity.setContentView(new View(activity));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals("stop", picked.get(picked.size() - 1));
        assertFalse(picked.contains("end"));
    }
}
