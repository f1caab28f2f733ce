/*
 * Shared base for the allotment tests, signed in as the seeded manager before each test. Its
 * helpers drive the screens in the order the app uses them: the seller list in a given assign
 * mode, that seller's number pool, ticking rows, then the allot confirm and result dialogs. Each
 * helper waits for the screen's list or dialog before returning, so callers can read rows at once.
 */
package com.evvorix.mikamanager.profile.allot;

import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.evvorix.mikamanager.R;
import com.evvorix.mikamanager.ScreenTest;
import com.mn.tiger.widget.recyclerview.TGRecyclerViewAdapter;

import org.junit.Before;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import backend.State;

/** Steps of the allotment screens the tests share, signed in as the seeded manager with a pool. */
public abstract class AllotScreenTest extends ScreenTest {

    /**
     * The signed-in account; subclasses read its id and virtual pool id.
     */
    protected State.Account manager;

    @Before
    public void signInAsSeededManager() throws Exception {
        manager = signIn(backend.state.accountByLogin("13800000001"));
    }

    protected static Intent intent(Class<?> type) {
        return new Intent(RuntimeEnvironment.getApplication(), type);
    }

    protected ChooseSellerActivity chooseSeller(int mode) throws Exception {
        // The assign_mode extra sets the list's mode (the tests pass 1 or 2). At least one seller
        // row must load before the screen is returned.
        ChooseSellerActivity choose = start(ChooseSellerActivity.class, intent(ChooseSellerActivity.class).putExtra("assign_mode", mode));
        waitForItems(sellers(choose), 1);
        return choose;
    }

    protected static RecyclerView sellers(ChooseSellerActivity choose) {
        return (RecyclerView) choose.findViewById(R.id.iprv_manager_select_list);
    }

    /** Seller list in this mode → tap the seller → the number pool, its first tab loaded. */
    protected NumberPoolActivity openPool(int mode, int sellerIndex) throws Exception {
        ChooseSellerActivity choose = chooseSeller(mode);
        click(item(choose, sellers(choose), sellerIndex));
        // The pool screen is built from the intent the seller tap started. The wait makes sure its
        // first tab has rows before any ticking.
        NumberPoolActivity pool = start(NumberPoolActivity.class, started(choose, NumberPoolActivity.class));
        waitForItems(numbers(pool), 1);
        return pool;
    }

    protected static RecyclerView numbers(NumberPoolActivity pool) {
        return (RecyclerView) pool.findViewById(R.id.iprv_number_choose_list);
    }

    /** Ticks these rows of the first tab and returns their numbers. */
    protected static List<String> tick(NumberPoolActivity pool, int... indexes) {
        List<String> ticked = new ArrayList<String>();
        for (int index : indexes) {
            // Each index is a row of the first tab; the row must already be laid out for item to
            // find it.
            View box = item(pool, numbers(pool), index).findViewById(R.id.cb_number);
            click(box);
            // The checkbox's own label is the number, so its text is what gets collected.
            ticked.add(((TextView) box).getText().toString());
        }
        return ticked;
    }

    /** Allot → confirm; returns the text of the result dialog. */
    protected static String allot(NumberPoolActivity pool) throws Exception {
        click(pool.findViewById(R.id.btn_allot));
        // The allot tap must leave the confirm dialog as the latest dialog, or the assertion
        // fails.
        final Dialog confirm = ShadowDialog.getLatestDialog();
        assertTrue(confirm instanceof AllotConfirmDialog);
        click(confirm.findViewById(R.id.tv_mi_confirm));
        // The result dialog appears only after the backend answers, so this polls until the latest
        // dialog is the success one.
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return ShadowDialog.getLatestDialog() instanceof AllotSuccessDialog;
            }
        });
        // The description is read from the dialog's decor view, which holds the totals and both
        // parties of the allotment.
        return text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.tv_dialog_desc);
    }

    protected static Callable<Boolean> count(final RecyclerView list, final int count) {
        return new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Polls the adapter's item count, so a list can be awaited until it grows or
                // shrinks to an exact size.
                return ((TGRecyclerViewAdapter) list.getAdapter()).getCount() == count;
            }
        };
    }

}
