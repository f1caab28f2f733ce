/*
 * Drives the allotment flows from the profile tab. It covers opening the hub and its three
 * entries, allotting ticked numbers to a seller, and combining ticks from two pool tabs. It also
 * recalls from a seller while a second screen keeps a stale selection, runs the seller and number
 * searches, and looks up which seller holds a number. Each search is joined to its caller by
 * replaying its result intent with receiveResult, so the caller gets the same code the search set.
 */
package com.evvorix.mikamanager.profile.allot;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.Fragment;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.widget.CheckBox;
import android.widget.EditText;

import com.evvorix.mikamanager.R;
import com.evvorix.mikamanager.profile.MineFragment;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

/** The allotment hub, allotting and recalling numbers, searches, number lookup. */
public class AllotTest extends AllotScreenTest {

    @Test
    public void mineAllotRowOpensTheHubAndItsScreens() throws Exception {
        MineFragment mine = mineTab();
        clickRow(mine, R.id.rl_allot_container);
        AllotActivity hub = start(AllotActivity.class, started(mine.getActivity(), AllotActivity.class));
        click(hub.findViewById(R.id.rl_allot_to_seller));
        // getIntExtra falls back to 0, so a missing assign_mode fails the check. The to-seller row
        // sends 1 and the from-seller row sends 2.
        assertEquals(1, started(hub, ChooseSellerActivity.class).getIntExtra("assign_mode", 0));
        click(hub.findViewById(R.id.rl_allot_from_seller));
        assertEquals(2, started(hub, ChooseSellerActivity.class).getIntExtra("assign_mode", 0));
        click(hub.findViewById(R.id.rl_allot_record));
        started(hub, AllotRecordActivity.class);
    }

    @Test
    public void allotTickedNumbersToASeller() throws Exception {
        NumberPoolActivity pool = openPool(1, 0);
        // Allot stays disabled until a number is ticked; after two ticks the selection counter
        // reads 2.
        assertFalse(pool.findViewById(R.id.btn_allot).isEnabled());
        List<String> ticked = tick(pool, 0, 1);
        assertTrue(pool.findViewById(R.id.btn_allot).isEnabled());
        assertEquals("已选2个号码", text(pool.getWindow().getDecorView(), R.id.tv_selected_text));

        String result = allot(pool);
        assertTrue(result, result.contains("分配总数：2") && result.contains("成功：2") && result.contains("失败：0"));
        assertTrue(result, result.contains("客户经理-张经理") && result.contains("商家-李老板"));
        // Confirming the success dialog finishes the pool screen with result code 1511.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_mi_confirm));
        waitFor(finished(pool));
        assertEquals(1511, shadowOf(pool).getResultCode());

        // The seller now holds them: its pool (recall mode) lists 3 + 2 numbers.
        ChooseSellerActivity choose = chooseSeller(1);
        // Row 0 of the mode 1 list is the seller just allotted to, so its pool count column shows
        // the new total.
        assertEquals("5", text(item(choose, sellers(choose), 0), R.id.tv_num_pool_count_value));
        NumberPoolActivity sellerPool = openPool(2, 0);
        List<String> held = new ArrayList<String>();
        // Reads the first five rows of the seller's pool; the ticked numbers must be among them,
        // in any order.
        for (int i = 0; i < 5; i++) {
            held.add(text(item(sellerPool, numbers(sellerPool), i), R.id.cb_number));
        }
        assertTrue(held.containsAll(ticked));
    }

    @Test
    public void numbersTickedOnTwoTabsAreAllottedTogether() throws Exception {
        NumberPoolActivity pool = openPool(1, 1);
        int first153 = 0;
        // Scans the first tab for its first number beginning with 153. That number is then ticked
        // on the first tab, before the 153 tab has loaded.
        while (!text(item(pool, numbers(pool), first153), R.id.cb_number).startsWith("153")) {
            first153++;
        }
        tick(pool, 0, first153);
        // The "153" tab loads when shown: its first number is ticked on the first tab already, its
        // second is ticked on this tab only.
        ViewPager pager = (ViewPager) pool.findViewById(R.id.vp_choose_num_viewpager);
        // Switches to tab 2. Its fragment is then found by its 153 prefix rather than by position,
        // and tab stays null if no fragment matches.
        pager.setCurrentItem(2);
        RecyclerView tab = null;
        for (Fragment fragment : pool.getFragmentManager().getFragments()) {
            if ("153".equals(((NumberChooseFragment) fragment).getNumStart())) {
                tab = (RecyclerView) fragment.getView().findViewById(R.id.iprv_number_choose_list);
            }
        }
        waitForItems(tab, 2);
        click(item(pool, tab, 0).findViewById(R.id.cb_number));
        click(item(pool, tab, 1).findViewById(R.id.cb_number));

        // The expected count of 3 is the first tab's row 0, the 153 number (ticked on both tabs
        // but counted once), and this tab's second row.
        assertEquals("已选3个号码", text(pool.getWindow().getDecorView(), R.id.tv_selected_text));
        assertTrue(pool.findViewById(R.id.btn_allot).isEnabled());
        String result = allot(pool);
        // All three numbers go out in one allot request, with ticks from both tabs together.
        assertTrue(result, result.contains("分配总数：3") && result.contains("成功：3"));
    }

    @Test
    public void recallFromASellerAndAStaleSelectionFails() throws Exception {
        // A screen whose selection goes stale: the number moves from another screen first.
        NumberPoolActivity stale = openPool(2, 1);
        // Both screens open the same seller in recall mode and tick row 0, so they select the same
        // number.
        List<String> number = tick(stale, 0);
        NumberPoolActivity pool = openPool(2, 1);
        tick(pool, 0);

        // The newer screen recalls the number first, while the older screen still holds it as
        // ticked.
        String result = allot(pool);
        assertTrue(result, result.contains("从商家回收") && result.contains("商家-王记通讯") && result.contains("客户经理-张经理"));
        assertTrue(result, result.contains("成功：1"));
        // Allotting from the older screen is expected to report no success and one failure, since
        // the number has already left that seller.
        String again = allot(stale);
        assertTrue(again, again.contains("成功：0") && again.contains("失败：1"));

        // Back in the manager's pool: the pool search finds it.
        SearchPoolNumberActivity search = start(SearchPoolNumberActivity.class, intent(SearchPoolNumberActivity.class)
                .putExtra("virtual_pool_id", manager.virtualPoolId).putExtra("key_word", number.get(0)));
        // The search screen is opened directly with the manager's pool id and the number as
        // keyword, and must list exactly that number first.
        RecyclerView found = (RecyclerView) search.findViewById(R.id.ptrv_keywords_list);
        waitForItems(found, 1);
        assertEquals(number.get(0), text(item(search, found, 0), R.id.tv_search_result));
    }

    @Test
    public void searchSellerAndNumber() throws Exception {
        SearchSellerActivity search = start(SearchSellerActivity.class, intent(SearchSellerActivity.class));
        ((EditText) search.findViewById(R.id.et_search)).setText("王");
        RecyclerView words = (RecyclerView) search.findViewById(R.id.ptrv_keywords_list);
        waitForItems(words, 1);
        click(item(search, words, 0));
        assertEquals(1509, shadowOf(search).getResultCode());

        ChooseSellerActivity choose = chooseSeller(1);
        click(choose.findViewById(R.id.rl_search_container));
        // Replays that result into the seller list, which is then expected to narrow to one
        // seller.
        shadowOf(choose).receiveResult(started(choose, SearchSellerActivity.class), 1509, shadowOf(search).getResultIntent());
        waitFor(count(sellers(choose), 1));
        assertEquals("王记通讯", text(item(choose, sellers(choose), 0), R.id.tv_name_value));

        NumberPoolActivity pool = openPool(1, 0);
        click(pool.findViewById(R.id.rl_search_container));
        Intent searchIntent = started(pool, SearchPoolNumberActivity.class);
        SearchPoolNumberActivity numberSearch = start(SearchPoolNumberActivity.class, searchIntent);
        RecyclerView hits = (RecyclerView) numberSearch.findViewById(R.id.ptrv_keywords_list);
        // The pool's first numbers come for the empty keyword it opens with; then the typed one.
        waitForItems(hits, 20);
        ((EditText) numberSearch.findViewById(R.id.et_search)).setText("177");
        // Typing 177 is expected to narrow the hits to four.
        waitFor(count(hits, 4));
        click(item(numberSearch, hits, 0));
        assertEquals(1508, shadowOf(numberSearch).getResultCode());
        // The chosen hit comes back in the key_word extra. Fed into the pool, it should leave that
        // one number as the pool's only row.
        String chosen = shadowOf(numberSearch).getResultIntent().getStringExtra("key_word");
        shadowOf(pool).receiveResult(searchIntent, 1508, shadowOf(numberSearch).getResultIntent());
        waitFor(count(numbers(pool), 1));
        assertEquals(chosen, text(item(pool, numbers(pool), 0), R.id.cb_number));
    }

    @Test
    public void aNumberPickedBySearchIsNotShownTickedInTheTickedRow() throws Exception {
        // a seller's pool holds few numbers, so the ticked row's view is the one reused for the hit
        NumberPoolActivity pool = openPool(2, 0);
        tick(pool, 0);
        click(pool.findViewById(R.id.rl_search_container));
        Intent searchIntent = started(pool, SearchPoolNumberActivity.class);
        SearchPoolNumberActivity search = start(SearchPoolNumberActivity.class, searchIntent);
        RecyclerView hits = (RecyclerView) search.findViewById(R.id.ptrv_keywords_list);
        // The seller's pool search offers three hits.
        waitForItems(hits, 3);
        // Picks the second hit and hands its result back with code 1508, as the pool search does
        // after a pick.
        click(item(search, hits, 1));
        shadowOf(pool).receiveResult(searchIntent, 1508, shadowOf(search).getResultIntent());
        waitFor(count(numbers(pool), 1));
        assertFalse(((CheckBox) item(pool, numbers(pool), 0).findViewById(R.id.cb_number)).isChecked());
    }

    @Test
    public void lookUpANumbersSeller() throws Exception {
        ChooseSellerActivity choose = chooseSeller(1);
        click(choose.findViewById(R.id.tv_guide));
        // The guide link must open the operation guide dialog.
        assertTrue(ShadowDialog.getLatestDialog() instanceof OperateGuideDialog);

        click(choose.findViewById(R.id.btn_scan));
        final Dialog scan = ShadowDialog.getLatestDialog();
        assertTrue(scan instanceof ScanSellerDialog);
        // Derives the number from the manager id. For id 1, 20000000 + 100 + 20 = 20000120, padded
        // to eight digits, which gives 15520000120.
        String sellerNumber = "155" + String.format("%08d", 20000000 + manager.id * 100 + 20);
        ((EditText) scan.findViewById(R.id.et_phone_input)).setText(sellerNumber);
        click(scan.findViewById(R.id.btn_scan_result));
        waitForText(scan.getWindow().getDecorView(), R.id.tv_dialog_desc,
                "号码：" + sellerNumber + "\n所属商家：赵氏便利店\n号码池：赵氏便利店号码池");
        click(scan.findViewById(R.id.tv_mi_confirm));
        // Confirming the result closes the scan dialog.
        assertFalse(scan.isShowing());

        // A fresh scan dialog with an unknown number is expected to report that no seller was
        // found.
        ScanSellerDialog unknown = (ScanSellerDialog) openScan(choose);
        ((EditText) unknown.findViewById(R.id.et_phone_input)).setText("13300000000");
        click(unknown.findViewById(R.id.btn_scan_result));
        waitForText(unknown.getWindow().getDecorView(), R.id.tv_dialog_desc, "未查到该号码所属的商家");
    }

    /**
     * Returns the latest dialog, which is the one the scan button just opened.
     */
    private static Dialog openScan(ChooseSellerActivity choose) {
        click(choose.findViewById(R.id.btn_scan));
        return ShadowDialog.getLatestDialog();
    }

}
