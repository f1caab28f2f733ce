/*
 * Checks the Messages tab of the main screen against the backend's messages for account 2. Each
 * test builds MainActivity and opens the tab through its button. The controller, activity and
 * fragment are kept in fields, so later steps can pause and resume the activity or call the
 * fragment's list callbacks directly. Row counts come from the list's adapter, and the unread
 * count is fetched straight from the home service with a synchronous call.
 */
package com.evvorix.mikamanager.message;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.evvorix.mikamanager.BackendTest;
import com.evvorix.mikamanager.R;
import com.evvorix.mikamanager.home.MainActivity;
import com.evvorix.mikamanager.home.manager.HomeService;
import com.evvorix.mikamanager.message.data.PopDataWrapper;
import com.evvorix.mikamanager.request.XTRetrofit;
import com.mn.tiger.widget.recyclerview.PullToRefreshRecyclerView;
import com.mn.tiger.widget.recyclerview.TGRecyclerViewAdapter;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.concurrent.Callable;

/** The Messages tab lists what the stand-in holds, by category, and opens a message's link. */
public class MessageTabTest extends BackendTest {

    /**
     * Kept so the test can pause and resume the same activity, after which the activity refreshes
     * its badge.
     */
    private ActivityController<MainActivity> controller;
    private MainActivity activity;
    private MessageFragment fragment;

    /**
     * Must run before any use of the three fields; it reassigns all of them on each call.
     */
    private View open() {
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        fragment = openTab(activity, R.id.tv_main_tab_message, MessageFragment.class);
        return fragment.getView();
    }

    private static Callable<Boolean> rows(final View root, final int count) {
        return new Callable<Boolean>() {
            @Override
            public Boolean call() {
                RecyclerView list = (RecyclerView) root.findViewById(R.id.ptrv_msg_list);
                // Counts the adapter's items, not laid-out children, so the list needs no measure
                // pass; the cast expects a TGRecyclerViewAdapter.
                return ((TGRecyclerViewAdapter) list.getAdapter()).getCount() == count;
            }
        };
    }

    private static int unread() throws Exception {
        // execute() runs the request on the calling thread, and body() is the parsed response.
        PopDataWrapper count = XTRetrofit.getTargetService(HomeService.class).getUnReadMsgCount().execute().body();
        return count.getUnReadCount();
    }

    @Test
    public void allMessagesArePagedReadAndOpenTheirLink() throws Exception {
        signIn(2);
        // There are 13 unread messages before the tab opens: the first page shows 10, and a
        // pull-up adds the other 3.
        assertEquals(13, unread());
        View root = open();
        waitFor(rows(root, 10));
        // settle lets both page-1 requests finish before the pull-up asks for page 2.
        settle();
        // the tab asks for page 1 twice as it opens; a pull-up still brings page 2
        fragment.onPullUpToRefresh();
        waitFor(rows(root, 13));
        // viewing "all" reads them on the stand-in; back on the main screen the badge is gone
        assertEquals(0, unread());
        // After pause and resume the main activity reads the count again; the badge must end gone
        // and showing "0".
        controller.pause().resume();
        final View badge = activity.findViewById(R.id.tv_main_message_badge);
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return badge.getVisibility() == View.GONE && "0".equals(((TextView) badge).getText().toString());
            }
        });

        // Calls the fragment's click callback for position 0 with no view. The message's link
        // starts an intent whose data URI the manifest resolves to AddInfoActivity.
        fragment.onItemClick((PullToRefreshRecyclerView) root.findViewById(R.id.ptrv_msg_list), null, 0, 0);
        Intent link = shadowOf(activity).getNextStartedActivity();
        assertEquals("android://activity/addinfoactivity", link.getDataString());
        assertEquals("com.evvorix.mikamanager.profile.addinfo.AddInfoActivity",
                activity.getPackageManager().resolveActivity(link, 0).activityInfo.name);
    }

    @Test
    public void categoryTabsListOnlyTheirMessages() throws Exception {
        signIn(2);
        View root = open();
        waitFor(rows(root, 10));
        settle();
        // Both settles let the loads started on opening finish before a category is picked, so the
        // count read is the category's own.
        settle();
        root.findViewById(R.id.rl_active_container).performClick();
        // The active category lists 4 messages and the system one 9, and 4 + 9 = 13, the count
        // under all.
        waitFor(rows(root, 4));
        assertEquals(View.VISIBLE, root.findViewById(R.id.v_active_line).getVisibility());
        // The all-tab's underline becomes invisible rather than gone.
        assertEquals(View.INVISIBLE, root.findViewById(R.id.v_all_line).getVisibility());
        root.findViewById(R.id.rl_system_container).performClick();
        waitFor(rows(root, 9));
    }
}
