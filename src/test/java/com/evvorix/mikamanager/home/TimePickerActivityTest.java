/*
 * Tests TimePickerActivity on its own: each case types into the picker's fields, presses the title
 * bar's right button and reads the result code and extras it finished with. Day mode is reached
 * through the switch view, and an end date before the start date keeps the screen open with a
 * toast.
 */
package com.evvorix.mikamanager.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.EditText;

import com.evvorix.mikamanager.BackendTest;
import com.evvorix.mikamanager.R;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/** The time filter of the order pages: a month, a day range (end not before start) or nothing. */
public class TimePickerActivityTest extends BackendTest {

    /** ButterKnife re-enables @OnClick clicks (a static flag) from a runnable posted on the main looper. */
    @After
    public void runPostedClicks() {
        // Because the flag is static, idling the looper after each test keeps a click disabled
        // here from being ignored in the next test.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void monthAndDayRangeComeBackWithTheirResultCodes() {
        TimePickerActivity month = Robolectric.buildActivity(TimePickerActivity.class).setup().get();
        ((EditText) month.findViewById(R.id.et_time_picker_month)).setText("2024-3");
        month.getRightBarButton().performClick();
        // The month text goes back unchanged as startTime, "2024-3".
        assertEquals(TimePickerActivity.RESULT_CODE_MONTH, shadowOf(month).getResultCode());
        assertEquals("2024-3", shadowOf(month).getResultIntent().getStringExtra("startTime"));

        TimePickerActivity empty = Robolectric.buildActivity(TimePickerActivity.class).setup().get();
        // A fresh picker confirmed with nothing typed returns RESULT_CODE_EMPTY.
        empty.getRightBarButton().performClick();
        assertEquals(TimePickerActivity.RESULT_CODE_EMPTY, shadowOf(empty).getResultCode());
    }

    @Test
    public void aRangeEndingBeforeItStartsIsRefused() {
        TimePickerActivity day = Robolectric.buildActivity(TimePickerActivity.class).setup().get();
        // The switch turns the picker to its start and end day fields.
        day.findViewById(R.id.tv_time_picker_switch).performClick();
        ((EditText) day.findViewById(R.id.et_start_time)).setText("2024-3-5");
        ((EditText) day.findViewById(R.id.et_end_time)).setText("2024-3-1");
        // 2024-3-1 is before 2024-3-5, so the screen stays open and shows the toast; changing only
        // the end to 2024-3-9 then lets it finish with RESULT_CODE_DAY and that end date.
        day.getRightBarButton().performClick();
        assertFalse(day.isFinishing());
        assertEquals("结束时间必须在开始时间之后", ShadowToast.getTextOfLatestToast());

        ((EditText) day.findViewById(R.id.et_end_time)).setText("2024-3-9");
        day.getRightBarButton().performClick();
        assertTrue(day.isFinishing());
        assertEquals(TimePickerActivity.RESULT_CODE_DAY, shadowOf(day).getResultCode());
        assertEquals("2024-3-9", shadowOf(day).getResultIntent().getStringExtra("endTime"));
    }
}
