/*
 * Builds real list, tab, banner and image widgets on a started Robolectric Activity and drives
 * them with touch events, clicks and programmatic paging. The paused main looper is advanced with
 * idle so that scrolls, animations and posted work run. The pull-to-refresh test feeds pages from
 * its own refresh callbacks and reads rows by adapter position. The tab and banner tests check
 * which child is selected or coloured after a page change. The image test writes a PNG into the
 * cache and polls until the drawee draws it; NATIVE graphics mode makes Canvas drawing produce
 * real pixels for that check.
 */
package com.evvorix.mikamanager.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Fragment;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evvorix.mikamanager.R;
import com.evvorix.mikamanager.home.adapter.CollectionStoreListAdapter;
import com.evvorix.mikamanager.home.data.StoreInfo;
import com.mn.tiger.fresco.FrescoUtils;
import com.mn.tiger.fresco.TGDraweeView;
import com.mn.tiger.widget.pulltorefresh.IPullToRefreshView;
import com.mn.tiger.widget.recyclerview.PullToRefreshRecyclerView;
import com.mn.tiger.widget.recyclerview.TGRecyclerView;
import com.mn.tiger.widget.viewpager.TGFragmentPagerAdapter;
import com.mn.tiger.widget.viewpager.TGPagerSlidingTabStrip;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The list, tab and image widgets the screens are made of, on a started Activity. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ListWidgetsTest {
    /**
     * One page of stores. The load-more callback stops pull-up once two pages, 30 rows, are held.
     */
    private static final int PAGE_SIZE = 15;
    private Activity activity;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    /**
     * Names stores with a common prefix plus from, from+1 and so on, so each assertion can tell
     * which batch a row came from; stores(100, 15) gives the suffixes 100 to 114.
     */
    private static List<StoreInfo> stores(int from, int count) {
        List<StoreInfo> stores = new ArrayList<StoreInfo>();
        for (int i = from; i < from + count; i++) {
            StoreInfo store = new StoreInfo();
            store.setStoreName("门店" + i);
            stores.add(store);
        }
        return stores;
    }

    /**
     * Moves Robolectric's paused main-looper clock forward by millis and runs every message and
     * animation frame that falls due in that time.
     */
    private static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /**
     * findViewHolderForAdapterPosition returns null for a row that is not laid out, and this
     * helper would then throw, so callers only ask for rows that are on screen.
     */
    private static String rowText(TGRecyclerView list, int adapterPosition) {
        View row = list.findViewHolderForAdapterPosition(adapterPosition).itemView;
        return ((TextView) row.findViewById(R.id.tv_store_name)).getText().toString();
    }

    /**
     * Fakes a finger drag at x=50. It sends a DOWN, then ten MOVE events in equal steps 100 ms
     * apart in event time, then an UP at 1100 ms, and finally idles one second so that the release
     * animation and any refresh callback finish. From 50 to 450 the moves land at 90, 130 and so
     * on up to 450.
     */
    private static void drag(View view, float fromY, float toY) {
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 50, fromY, 0));
        for (int i = 1; i <= 10; i++) {
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 100, MotionEvent.ACTION_MOVE, 50,
                    fromY + (toY - fromY) * i / 10, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 1100, MotionEvent.ACTION_UP, 50, toY, 0));
        idle(1000);
    }

    @Test
    public void listFillsRefreshesOnPullAndLoadsPagesUntilTheLast() {
        // A null AttributeSet builds the list from defaults only.
        final PullToRefreshRecyclerView list = new PullToRefreshRecyclerView(activity, null);
        activity.setContentView(list);
        final CollectionStoreListAdapter adapter = new CollectionStoreListAdapter(activity, null);
        list.setAdapter(adapter);
        list.setMode(IPullToRefreshView.Mode.BOTH);
        // pulls[0] counts pull-down refreshes and pulls[1] counts pull-up loads; an array lets the
        // anonymous listener change them.
        final int[] pulls = new int[2];
        list.setOnRefreshListener(new IPullToRefreshView.OnRefreshListener() {
            @Override
            public void onPullDownToRefresh() {
                pulls[0]++;
                // A refresh replaces every row with a batch starting at suffix 100.
                // onRefreshComplete then ends the refreshing state so later pulls can fire.
                adapter.updateData(stores(100, PAGE_SIZE));
                list.onRefreshComplete();
            }

            @Override
            public void onPullUpToRefresh() {
                pulls[1]++;
                // The next batch continues after the rows already held: with 15 rows it appends
                // suffixes 115 to 129. At 30 rows the mode drops to PULL_FROM_START, so reaching
                // the bottom no longer loads.
                adapter.appendData(stores(100 + adapter.getCount(), PAGE_SIZE));
                list.setMode(adapter.getCount() < 2 * PAGE_SIZE
                        ? IPullToRefreshView.Mode.BOTH : IPullToRefreshView.Mode.PULL_FROM_START);
                list.onRefreshComplete();
            }
        });
        adapter.updateData(stores(0, PAGE_SIZE));
        idle(100);
        // The first store sits at adapter position 1, not 0, because data rows are offset by one
        // position.
        assertEquals("门店0", rowText(list, 1));

        // A 400 px drag down from near the top fires exactly one pull-down refresh, which puts
        // store 100 in the first data row.
        drag(list, 50, 450);
        assertEquals(1, pulls[0]);
        assertEquals("门店100", rowText(list, 1));
        final List<String> clicked = new ArrayList<String>();
        list.setOnItemClickListener(new TGRecyclerView.OnItemClickListener() {
            @Override
            public void onItemClick(RecyclerView parent, View view, int position, long id) {
                clicked.add(position + adapter.getItem(position).getStoreName());
            }
        });
        // Clicking adapter position 2 reports position 1 with suffix 101. The listener gets the
        // index into the adapter's data, one less than the adapter position.
        list.findViewHolderForAdapterPosition(2).itemView.performClick();
        assertEquals("[1门店101]", clicked.toString());

        // Scrolling to the last position reaches the bottom and fires one pull-up load, which
        // doubles the rows to 30; three seconds cover the smooth scroll.
        list.smoothScrollToPosition(adapter.getItemCount() - 1);
        idle(3000);
        assertEquals(1, pulls[1]);
        assertEquals(2 * PAGE_SIZE, adapter.getCount());

        // A second scroll to the end must not load again because the mode is now PULL_FROM_START.
        // Adapter position 30 then holds the last appended store, suffix 129.
        list.smoothScrollToPosition(adapter.getItemCount() - 1);
        idle(3000);
        assertEquals(1, pulls[1]);
        assertEquals("门店129", rowText(list, 2 * PAGE_SIZE));
    }

    /**
     * Public and static with an implicit no-argument constructor, as the FragmentManager needs to
     * instantiate it. Its view shows the title from its arguments.
     */
    public static class PageFragment extends Fragment {
        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            TextView text = new TextView(getActivity());
            text.setText(getArguments().getString("title"));
            return text;
        }
    }

    @Test
    public void tabStripSwitchesPagesAndHighlightsTheCurrentTab() {
        // Three titles give three tabs and three pages, and getPageTitle hands them out by
        // position.
        final List<String> titles = Arrays.asList("开卡", "邀新", "宽带");
        List<Fragment> pages = new ArrayList<Fragment>();
        for (String title : titles) {
            Bundle args = new Bundle();
            args.putString("title", title);
            Fragment page = new PageFragment();
            page.setArguments(args);
            pages.add(page);
        }
        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        TGPagerSlidingTabStrip strip = new TGPagerSlidingTabStrip(activity, null);
        // The fixed heights of 96 and 400 px give the strip and the pager real sizes, so tabs lay
        // out and pages measure.
        root.addView(strip, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 96));
        ViewPager pager = new ViewPager(activity);
        // Fragment pages are attached to their container by its view id, so the pager needs one.
        pager.setId(View.generateViewId());
        root.addView(pager, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 400));
        activity.setContentView(root);
        pager.setAdapter(new TGFragmentPagerAdapter(activity.getFragmentManager(), pages) {
            @Override
            public CharSequence getPageTitle(int position) {
                return titles.get(position);
            }
        });
        strip.setAverageTabAuto(true);
        strip.setTextColor(Color.GRAY);
        strip.setHighLightTextColor(Color.RED);
        // Called after the pager has its adapter; the strip's tabs then carry the page titles in
        // order, as the check on the third tab shows.
        strip.setViewPager(pager);
        idle(100);
        // The strip's first child holds the tabs, one TextView per page.
        ViewGroup tabs = (ViewGroup) strip.getChildAt(0);
        assertEquals("宽带", ((TextView) tabs.getChildAt(2)).getText().toString());

        // Clicking the third tab must switch the pager, add and show that fragment with its title,
        // and move the highlight colour to that tab while the first tab keeps the normal colour.
        tabs.getChildAt(2).performClick();
        idle(1000);
        assertEquals(2, pager.getCurrentItem());
        assertTrue(pages.get(2).isAdded() && pages.get(2).getUserVisibleHint());
        assertEquals("宽带", ((TextView) pages.get(2).getView()).getText().toString());
        assertEquals(Color.RED, ((TextView) tabs.getChildAt(2)).getCurrentTextColor());
        assertEquals(Color.GRAY, ((TextView) tabs.getChildAt(0)).getCurrentTextColor());
    }

    @Test
    public void bannerBuildsPagesFromItsDataAndItsDotsFollowThePage() {
        DotIndicatorBannerPagerView<String> banner = new DotIndicatorBannerPagerView<String>(activity);
        activity.setContentView(banner);
        // With this off, the adapter count equals the data size, three, as checked below.
        banner.setCircleable(false);
        banner.setDotViewBackground(new ColorDrawable(Color.GRAY), new ColorDrawable(Color.RED));
        // fillData writes the item followed by its position, so a page's text shows both which
        // item and which index it holds; the third item gives its text plus 2.
        banner.setViewPagerHolder(new DotIndicatorBannerPagerView.ViewPagerHolder<String>() {
            @Override
            public View initViewOfPage(Activity owner, PagerAdapter adapter, int viewType) {
                return new TextView(owner);
            }

            @Override
            public void fillData(View viewOfPage, String itemData, int position, int viewType) {
                ((TextView) viewOfPage).setText(itemData + position);
            }

            @Override
            public int getViewType(int position) {
                return 0;
            }
        });
        banner.setData(Arrays.asList("引导", "引导", "开始"));
        idle(100);
        // The banner's first child is its ViewPager and its second is the row of dots, one per
        // item; dot 0 starts selected.
        ViewPager pager = (ViewPager) banner.getChildAt(0);
        ViewGroup dots = (ViewGroup) banner.getChildAt(1);
        assertEquals(3, pager.getAdapter().getCount());
        assertTrue(dots.getChildAt(0).isSelected());

        // A programmatic page change must select dot 2 and clear dot 0. The pager's last child
        // must then show the third item at index 2.
        pager.setCurrentItem(2);
        idle(1000);
        assertTrue(dots.getChildAt(2).isSelected() && !dots.getChildAt(0).isSelected());
        assertEquals("开始2", ((TextView) pager.getChildAt(pager.getChildCount() - 1)).getText().toString());
    }

    @Test
    public void draweeViewShowsALocalImage() throws Exception {
        // Fresco's drawee views need Fresco initialized before one is constructed.
        FrescoUtils.initialize(activity);
        // A solid red 40x40 PNG in the cache gives localImage a file path to load.
        Bitmap source = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
        source.eraseColor(Color.RED);
        File file = new File(activity.getCacheDir(), "local.png");
        FileOutputStream out = new FileOutputStream(file);
        source.compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();

        FrameLayout root = new FrameLayout(activity);
        TGDraweeView draweeView = new TGDraweeView(activity);
        root.addView(draweeView, new FrameLayout.LayoutParams(40, 40));
        activity.setContentView(root);
        // The blue placeholder differs from the red image, so the centre pixel turns red only once
        // the decoded file is drawn.
        draweeView.getFrescoConfigs().placeHolderBackgroundColor(Color.BLUE)
                .localImage(file.getAbsolutePath()).display();
        Bitmap shown = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
        // Decoding runs on background threads, so each try sleeps real time, idles the looper so
        // results are delivered, redraws into the bitmap and checks the centre pixel. It gives up
        // after 50 tries, about five seconds of sleeping.
        for (int i = 0; i < 50 && shown.getPixel(20, 20) != Color.RED; i++) {
            Thread.sleep(100);
            idle(500);
            draweeView.draw(new Canvas(shown));
        }
        assertEquals(Color.RED, shown.getPixel(20, 20));
    }
}
