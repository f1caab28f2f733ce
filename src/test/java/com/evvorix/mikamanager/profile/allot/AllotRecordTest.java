/*
 * Checks the allotment record screen end to end. The test allots two numbers through the shared
 * pool steps, then reads that record on the record list and opens its per-number detail. It then
 * narrows the list, first by mode through a popup and then by a date range returned from the time
 * picker. Each filter is judged only by which container becomes visible, the data one or the
 * no-data one.
 */
package com.evvorix.mikamanager.profile.allot;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.evvorix.mikamanager.R;
import com.evvorix.mikamanager.home.TimePickerActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.text.SimpleDateFormat;
import java.util.Date;

/** Allotment records, their filters and the per-number results. */
public class AllotRecordTest extends AllotScreenTest {

    @Test
    public void recordsListFiltersAndDetail() throws Exception {
        // Uses mode 1 with the third seller. Ticking rows 0 and 1 and allotting leaves one new
        // record of two numbers, which row 0 of the list is expected to show.
        NumberPoolActivity pool = openPool(1, 2);
        tick(pool, 0, 1);
        allot(pool);

        AllotRecordActivity records = start(AllotRecordActivity.class, intent(AllotRecordActivity.class));
        RecyclerView list = (RecyclerView) records.findViewById(R.id.iprv_record_list);
        waitForItems(list, 1);
        View first = item(records, list, 0);
        assertEquals("分配给商家", text(first, R.id.tv_allot_mode_value));
        assertEquals("商家-赵氏便利店", text(first, R.id.tv_allot_target_value));
        assertEquals("2个", text(first, R.id.tv_allot_count_value));
        assertEquals("张经理", text(first, R.id.tv_operator_value));

        click(first);
        // The detail screen is built from the intent that the record tap started, so the tap must
        // come first. Its list holds one result row per allotted number, hence two.
        AllotRecordDetailActivity detail = start(AllotRecordDetailActivity.class, started(records, AllotRecordDetailActivity.class));
        RecyclerView results = (RecyclerView) detail.findViewById(R.id.iprv_number_choose_list);
        waitForItems(results, 2);
        assertEquals("成功", text(item(detail, results, 0), R.id.tv_result));

        // Mode filter: recalls only, of which this manager has none; then allotments again.
        chooseMode(records, 2);
        waitFor(visible(records, R.id.rl_no_data_container));
        chooseMode(records, 1);
        waitFor(visible(records, R.id.rl_data_container));

        // Date range filter: yesterday holds nothing.
        String yesterday = new SimpleDateFormat("yyyy-MM-dd").format(new Date(System.currentTimeMillis() - 86400000L));
        click(records.findViewById(R.id.ll_month_container));
        Intent picker = started(records, TimePickerActivity.class);
        // Delivers the picker's reply as if it had finished with result code 200. The same day is
        // passed as both bounds, so the range covers only yesterday.
        shadowOf(records).receiveResult(picker, 200, new Intent().putExtra("startTime", yesterday).putExtra("endTime", yesterday));
        waitFor(visible(records, R.id.rl_no_data_container));
    }

    /**
     * Position indexes the rows of the popup's list; 2 selects recalls and 1 selects allotments,
     * per the test's own comment.
     */
    private static void chooseMode(AllotRecordActivity records, int position) {
        click(records.findViewById(R.id.ll_mode_container));
        // The mode choices are in the latest popup window the application shows, so this must run
        // right after the tap that opens it.
        PopupWindow modes = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ((ListView) modes.getContentView().findViewById(R.id.lv_card_list)).performItemClick(null, position, position);
    }

}
