/*
 * Checks the three pages of the Orders tab (open card, invite new and broadband) against the
 * backend's orders. openOrdersTab builds MainActivity and stores it, with the tab's root view, in
 * fields. page switches the ViewPager, settles and finds that page's fragment in the activity's
 * FragmentManager, so it needs openOrdersTab first. Tests wait for adapter counts, read the
 * summary text, and drive the fragments through their pull-up, item-click and activity-result
 * callbacks or through the popup filter menus.
 */
package com.evvorix.mikamanager.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Fragment;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;

import com.evvorix.mikamanager.BackendTest;
import com.evvorix.mikamanager.R;
import com.evvorix.mikamanager.home.MainActivity;
import com.evvorix.mikamanager.home.TimePickerActivity;
import com.evvorix.mikamanager.order.fragment.BroadbandOrderFragment;
import com.evvorix.mikamanager.order.fragment.InviteNewOrderFragment;
import com.evvorix.mikamanager.order.fragment.OpenCardOrderFragment;
import com.evvorix.mikamanager.order.fragment.OrderListFragment;
import com.evvorix.mikamanager.profile.invite.InviteDetailActivity;
import com.evvorix.mikamanager.profile.invite.data.ActiviteItemInfo;
import com.mn.tiger.widget.recyclerview.PullToRefreshRecyclerView;
import com.mn.tiger.widget.recyclerview.TGRecyclerViewAdapter;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.concurrent.Callable;

/** The three pages of the Orders tab list what the stand-in holds. */
public class OrderTabsTest extends BackendTest {

    private MainActivity activity;
    private View root;

    /**
     * Each call replaces both fields with a new activity and a newly opened tab.
     */
    private void openOrdersTab() {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        root = openTab(activity, R.id.tv_main_tab_order, OrderListFragment.class).getView();
    }

    /**
     * index must be 0, 1 or 2, in page order; any other value throws
     * ArrayIndexOutOfBoundsException.
     */
    private View page(int index) throws Exception {
        ((ViewPager) root.findViewById(R.id.vp_order_viewpager)).setCurrentItem(index);
        // settle lets the ViewPager's switch create the page's fragment before it is looked up.
        settle();
        Class<? extends Fragment>[] pages = new Class[]{OpenCardOrderFragment.class, InviteNewOrderFragment.class,
                BroadbandOrderFragment.class};
        return fragment(pages[index]).getView();
    }

    /**
     * Scans every fragment the activity's FragmentManager holds and returns the last instance of
     * the type, or null if there is none; page then fails with a NullPointerException on getView.
     */
    private <T extends Fragment> T fragment(Class<T> type) {
        T found = null;
        for (Fragment fragment : activity.getFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                found = type.cast(fragment);
            }
        }
        return found;
    }

    /** The list of the filter menu the page opened last. */
    private static ListView menu() {
        // Reads the last popup window the application showed, so it must follow the click that
        // opens the menu.
        return (ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.lv_card_list);
    }

    private static Callable<Boolean> rows(final View page, final int listId, final int count) {
        return new Callable<Boolean>() {
            @Override
            public Boolean call() {
                RecyclerView list = (RecyclerView) page.findViewById(listId);
                // The adapter must be set, must hold exactly count items, and the list must be
                // visible.
                return list.getAdapter() != null && ((TGRecyclerViewAdapter) list.getAdapter()).getCount() == count
                        && list.getVisibility() == View.VISIBLE;
            }
        };
    }

    @Test
    public void openCardOrdersPageThroughAllOrdersAndOpenTheDetail() throws Exception {
        signIn(2);
        openOrdersTab();
        View page = page(0);
        // 23 orders come 10 to a page: pull-ups bring the list to 20, then 23; the summary gives
        // 23 = 8 + 15.
        waitFor(rows(page, R.id.iprv_order_list, 10));
        assertEquals("共23单，未激活8单，已激活15单", text(page, R.id.tv_scan_result_detail));
        OpenCardOrderFragment fragment = fragment(OpenCardOrderFragment.class);
        fragment.onPullUpToRefresh();
        waitFor(rows(page, R.id.iprv_order_list, 20));
        fragment.onPullUpToRefresh();
        waitFor(rows(page, R.id.iprv_order_list, 23));
        // past the last page the list stays as it is
        fragment.onPullUpToRefresh();
        // settle lets the fourth pull-up's request finish, so the unchanged 23 is read after it.
        settle();
        assertEquals(23, ((TGRecyclerViewAdapter) ((RecyclerView) page.findViewById(R.id.iprv_order_list)).getAdapter()).getCount());

        // Clicking the first row opens InviteDetailActivity with that order's apply id, which the
        // detail screen loads and shows.
        fragment.onItemClick((PullToRefreshRecyclerView) page.findViewById(R.id.iprv_order_list), null, 0, 0);
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(InviteDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("AC20001", detail.getStringExtra("apply_id"));
        final View shown = Robolectric.buildActivity(InviteDetailActivity.class, detail).setup().get().getWindow().getDecorView();
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "AC20001".equals(text(shown, R.id.tv_order_id_value));
            }
        });
    }

    @Test
    public void openCardKeywordFromTheSearchPageFiltersTheList() throws Exception {
        signIn(2);
        openOrdersTab();
        View page = page(0);
        waitFor(rows(page, R.id.iprv_order_list, 10));
        page.findViewById(R.id.rl_search_open_card_container).performClick();
        Intent search = shadowOf(activity).getNextStartedActivity();
        assertEquals(OpenCardSearchActivity.class.getName(), search.getComponent().getClassName());
        OpenCardOrderFragment fragment = fragment(OpenCardOrderFragment.class);
        // Calls the result callback directly, with request code 604 and the search page's result
        // code 1507, instead of running OpenCardSearchActivity.
        fragment.onActivityResult(604, 1507, new Intent().putExtra("search_key", "15600000012"));
        waitFor(rows(page, R.id.iprv_order_list, 1));
        assertEquals("共1单，未激活0单，已激活1单", text(page, R.id.tv_scan_result_detail));

        // A key that matches no order shows the no-data container and sets every count to 0.
        fragment.onActivityResult(604, 1507, new Intent().putExtra("search_key", "19900000000"));
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return page.findViewById(R.id.rl_no_data_container).getVisibility() == View.VISIBLE;
            }
        });
        assertEquals("共0单，未激活0单，已激活0单", text(page, R.id.tv_scan_result_detail));
    }

    @Test
    public void openCardTimeRangeFromThePickerFiltersTheList() throws Exception {
        signIn(2);
        openOrdersTab();
        View page = page(0);
        waitFor(rows(page, R.id.iprv_order_list, 10));
        OpenCardOrderFragment fragment = fragment(OpenCardOrderFragment.class);
        // Today's date in yyyy-MM-dd is both start and end, which leaves 3 orders.
        String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        fragment.onActivityResult(0, 200, new Intent().putExtra("startTime", today).putExtra("endTime", today));
        waitFor(rows(page, R.id.iprv_order_list, 3));
        assertEquals(View.VISIBLE, page.findViewById(R.id.tv_open_card_time).getVisibility());
        // Result code 300 with no extras clears the time filter: the list is back to its first 10
        // and the time label is gone.
        fragment.onActivityResult(0, 300, new Intent());
        waitFor(rows(page, R.id.iprv_order_list, 10));
        assertEquals(View.GONE, page.findViewById(R.id.tv_open_card_time).getVisibility());
    }

    @Test
    public void inviteNewOrdersListWithTotalsAndFilterByActivity() throws Exception {
        signIn(2);
        openOrdersTab();
        // This page's list has its own id, iprv_invite_list.
        View page = page(1);
        waitFor(rows(page, R.id.iprv_invite_list, 10));
        assertEquals("共14单，成功3单", text(page, R.id.tv_scan_result_detail));
        // settle before the menu opens, so its entries are read after the page's loads finish.
        settle();
        // the activity menu lists the stand-in's activities after "all"; picking one filters the list
        page.findViewById(R.id.tv_activity_filter).performClick();
        ListView menu = menu();
        assertEquals("邀新有礼", ((ActiviteItemInfo) menu.getAdapter().getItem(1)).getActivityName());
        // Picking position 1 leaves 7 of the 14 orders, 1 of them successful.
        menu.performItemClick(null, 1, 1);
        waitFor(rows(page, R.id.iprv_invite_list, 7));
        assertEquals("共7单，成功1单", text(page, R.id.tv_scan_result_detail));
    }

    @Test
    public void individualMerchantsGetNoInviteOrders() throws Exception {
        // Account 0 gets the page's main container hidden and a toast instead of a list.
        signIn(0);
        openOrdersTab();
        View page = page(1);
        assertEquals(View.GONE, page.findViewById(R.id.ll_main_container).getVisibility());
        assertEquals("暂无数据，敬请期待", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void broadbandOrdersLoadWhenShownAndFilterByState() throws Exception {
        signIn(2);
        openOrdersTab();
        // The broadband page reuses the iprv_invite_list id and loads once it is shown.
        View page = page(2);
        waitFor(rows(page, R.id.iprv_invite_list, 4));
        assertTrue(text(page, R.id.tv_scan_result_detail).startsWith("共4单"));
        settle();
        page.findViewById(R.id.tv_order_state_filter).performClick();
        ListView menu = menu();
        menu.performItemClick(null, 3, 3);     // 审核失败
        // Position 3 leaves 1 order, and the filter label shows the chosen state.
        waitFor(rows(page, R.id.iprv_invite_list, 1));
        assertEquals("审核失败", text(page, R.id.tv_order_state_filter));
        settle();
        // Tapping the order time label starts TimePickerActivity; only the started intent is
        // checked.
        page.findViewById(R.id.tv_place_order_time).performClick();
        assertEquals(TimePickerActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
