package com.evvorix.mikamanager;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.evvorix.mikamanager.home.MainActivity;
import com.evvorix.mikamanager.profile.MineFragment;
import com.mn.tiger.widget.recyclerview.TGRecyclerViewAdapter;

import org.junit.After;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Helpers for tests that drive screens: start an activity from the Intent its caller built, lay
 * it out, wait for list rows, read and click what the user sees.
 */
public abstract class ScreenTest extends BackendTest {

    /**
     * Static and shared by every test; it is emptied after each one.
     */
    private static final List<ActivityController<?>> STARTED = new ArrayList<ActivityController<?>>();

    protected static <T extends Activity> T start(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        STARTED.add(controller);
        return controller.get();
    }

    /** Destroys what the test started, so no screen stays registered on an event bus. */
    @After
    public void destroyStarted() {
        // Runs what the test left queued, e.g. ButterKnife re-enabling clicks after the last one.
        shadowOf(Looper.getMainLooper()).idle();
        // Destroyed in start order; the list is cleared so the next test starts empty.
        for (ActivityController<?> controller : STARTED) {
            controller.pause().stop().destroy();
        }
        STARTED.clear();
    }

    /** The Mine tab MainActivity shows when its tab is tapped, with the rows that open the profile screens. */
    protected static MineFragment mineTab() {
        Activity main = start(MainActivity.class, new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        return openTab(main, R.id.tv_main_tab_mine, MineFragment.class);
    }

    /** Clicks a Mine tab row once the user's info has shown it. */
    protected static void clickRow(MineFragment mine, int id) throws Exception {
        // getView is null if the fragment has no view yet.
        final View row = mine.getView().findViewById(id);
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return row.getVisibility() == View.VISIBLE;
            }
        });
        click(row);
    }

    /** The Intent the activity started last, checked to open the expected screen. */
    protected static Intent started(Activity activity, Class<? extends Activity> expected) {
        // Consumes the recorded start, so a second call looks at the next one.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        if (intent == null || !expected.getName().equals(intent.getComponent().getClassName())) {
            throw new AssertionError("expected " + expected.getSimpleName() + " to start, got " + intent);
        }
        return intent;
    }

    /**
     * Clicks as a user would: the main looper runs first, so ButterKnife's click debouncing (one
     * click per frame, re-enabled by a posted runnable) lets the click through.
     */
    protected static void click(View view) {
        shadowOf(Looper.getMainLooper()).idle();
        view.performClick();
    }

    protected static void layout(Activity activity) {
        View decor = activity.getWindow().getDecorView();
        // A fixed 1080 × 4000 px frame makes RecyclerView bind rows. Rows below 4000 px stay
        // unbound and have no holder.
        decor.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        decor.layout(0, 0, 1080, 4000);
    }

    /** Waits until the list holds at least this many adapter positions (headers included). */
    protected static void waitForRows(final RecyclerView list, final int count) throws Exception {
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return list.getAdapter() != null && list.getAdapter().getItemCount() >= count;
            }
        });
    }

    /** Waits until a TGRecyclerViewAdapter list holds at least this many items. */
    protected static void waitForItems(final RecyclerView list, final int count) throws Exception {
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return list.getAdapter() != null && ((TGRecyclerViewAdapter) list.getAdapter()).getCount() >= count;
            }
        });
    }

    /** The view of item index of a pull-to-refresh list (position 0 is its refresh header). */
    protected static View item(Activity activity, RecyclerView list, int index) {
        // Index 0 maps to position 1.
        return row(activity, list, index + 1);
    }

    /** The row view at this adapter position, after laying the screen out. */
    protected static View row(Activity activity, RecyclerView list, int position) {
        layout(activity);
        // Null for a position not bound after layout, e.g. past the screen or not yet loaded.
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        if (holder == null) {
            throw new AssertionError("no row at " + position);
        }
        return holder.itemView;
    }

    protected static void waitForText(View parent, int id, String expected) throws Exception {
        waitFor(shows(parent, id, expected));
    }

    protected static Callable<Boolean> visible(final Activity activity, final int id) {
        return new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return activity.findViewById(id).getVisibility() == View.VISIBLE;
            }
        };
    }
}
