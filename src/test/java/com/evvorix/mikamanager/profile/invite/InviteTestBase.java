package com.evvorix.mikamanager.profile.invite;


import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;


import com.evvorix.mikamanager.ScreenTest;
import com.evvorix.mikamanager.profile.MineFragment;
import com.evvorix.mikamanager.widget.dialog.TipsDialog;
import com.mn.tiger.widget.recyclerview.PullToRefreshRecyclerView;
import com.mn.tiger.widget.recyclerview.TGRecyclerViewAdapter;

import org.robolectric.shadows.ShadowDialog;

import java.util.concurrent.Callable;

/** Helpers of the invite-area tests: starting the screen a click started, and what a screen shows. */
public abstract class InviteTestBase extends ScreenTest {


    /** Taps the view once ButterKnife lets clicks through again (it re-enables them from the main looper). */
    protected static void tap(Activity activity, int id) {
        click(activity.findViewById(id));
    }

    /** Taps a row of the Mine tab (hosted by MainActivity) and returns the host, which started the next screen. */
    protected static Activity tapMineRow(int id) throws Exception {
        MineFragment mine = mineTab();
        clickRow(mine, id);
        return mine.getActivity();
    }

    /** The text of a view in data row i of a list. */
    protected static String rowText(Activity activity, int listId, int i, int id) {
        // Same i + 1 shift as clickRow: position 0 is the pull-to-refresh header.
        return ((TextView) list(activity, listId).findViewHolderForAdapterPosition(i + 1).itemView.findViewById(id))
                .getText().toString();
    }

    /** Starts the activity the given one started last, with the intent it was given. */
    protected static <T extends Activity> T next(Activity from, Class<T> type) {
        return start(type, started(from, type));
    }

    /**
     * Measures and lays the list out at a fixed 1080x1920 so its view holders exist; an unlaid
     * list has no holder for any position, and rows below that height still have none.
     */
    protected static RecyclerView list(Activity activity, int id) {
        RecyclerView recyclerView = (PullToRefreshRecyclerView) activity.findViewById(id);
        recyclerView.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        recyclerView.layout(0, 0, 1080, 1920);
        return recyclerView;
    }

    /** Taps data row i (the list's first row is its pull-to-refresh header). */
    protected static void clickRow(Activity activity, int id, int i) {
        list(activity, id).findViewHolderForAdapterPosition(i + 1).itemView.performClick();
    }

    /**
     * A waitFor condition that lays the list out again on each poll; false while no adapter is
     * set, true only at exactly count items.
     */
    protected static Callable<Boolean> rows(final Activity activity, final int id, final int count) {
        return new Callable<Boolean>() {
            @Override
            public Boolean call() {
                TGRecyclerViewAdapter adapter = (TGRecyclerViewAdapter) list(activity, id).getAdapter();
                return adapter != null && adapter.getCount() == count;
            }
        };
    }

    /**
     * Only the latest dialog counts, so a later dialog of another type makes this false.
     */
    protected static Callable<Boolean> dialogShown() {
        return new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return ShadowDialog.getLatestDialog() instanceof TipsDialog && ShadowDialog.getLatestDialog().isShowing();
            }
        };
    }

    /**
     * Reads from the latest dialog, so call it only after dialogShown holds.
     */
    protected static String dialogText(int id) {
        return ((android.widget.TextView) ShadowDialog.getLatestDialog().findViewById(id)).getText().toString();
    }
}
