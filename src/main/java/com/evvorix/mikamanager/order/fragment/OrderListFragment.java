/*
 * Builds the order-list screen as three swipeable tabs, one per order kind, on a pager with a
 * sliding tab strip. onCreate turns the navigation bar on, and onCreateView inflates the layout,
 * binds the views, titles the bar and calls initView. initView styles the strip, fills the
 * fragment list in a fixed order, hands the list to the inner adapter and binds the strip to the
 * pager. The adapter picks titles by position, so they match the pages only while the list order
 * stays open-card, invite-new, broadband.
 */
package com.evvorix.mikamanager.order.fragment;

import android.app.Fragment;
import android.app.FragmentManager;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evvorix.mikamanager.R;
import com.evvorix.mikamanager.home.fragment.MainBaseFragment;
import com.mn.tiger.widget.viewpager.TGFragmentPagerAdapter;
import com.mn.tiger.widget.viewpager.TGPagerSlidingTabStrip;

import java.util.ArrayList;
import java.util.List;

/**
 * 订单列表
 *
 */

public class OrderListFragment extends MainBaseFragment {

    /**
     * Simple class name, usable as a tag to identify this fragment.
     */
    public static final String TAG = OrderListFragment.class.getSimpleName();
    @BindView(R.id.tgp_order_container)
    TGPagerSlidingTabStrip pagerSlidingTabStrip;
    @BindView(R.id.vp_order_viewpager)
    ViewPager viewPager;

    private ArrayList<Fragment> fragments;

    private OpenCardOrderFragment openCardFragment;
    private InviteNewOrderFragment inviteNewFragment;
    private BroadbandOrderFragment broadbandFragment;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setNavigationBarVisible(true);
    }

    @Override
    protected View onCreateView(LayoutInflater inflater, Bundle savedInstanceState) {
        // Inflated with no parent, so the root's XML layout parameters are not applied; views are
        // bound before initView uses them.
        View mainView = inflater.inflate(R.layout.order_list_fragment, null);
        ButterKnife.bind(this, mainView);
        getNavigationBar().setMiddleText(getString(R.string.order_list));

        initView();
        return mainView;
    }

    private void initView() {
        fragments = new ArrayList<>();
        // Sizes and colours come from resources; the underline and dividers are made transparent
        // so only the indicator and text colours mark the selected tab.
        pagerSlidingTabStrip.setAverageTabAuto(true);
        pagerSlidingTabStrip.setTextSize(getResources().getDimensionPixelSize(R.dimen.text_size_28pt));
        pagerSlidingTabStrip.setIndicatorColor(getResources().getColor(R.color.color_val_ff6600));
        pagerSlidingTabStrip.setIndicatorHeight(getResources().getDimensionPixelSize(R.dimen.margin_val_6px));
        pagerSlidingTabStrip.setUnderlineColor(Color.TRANSPARENT);
        pagerSlidingTabStrip.setDividerColor(Color.TRANSPARENT);
        pagerSlidingTabStrip.setTabPaddingLeftRight(getResources().getDimensionPixelSize(R.dimen.margin_val_10px));
        pagerSlidingTabStrip.setTextColor(getResources().getColor(R.color.color_val_888888));
        pagerSlidingTabStrip.setHighLightTextColor(getResources().getColor(R.color.color_val_ff6600));

        // Clearing first means each call leaves exactly three pages, at index 0, 1 and 2.
        fragments.clear();
        openCardFragment = new OpenCardOrderFragment();
        fragments.add(openCardFragment);
        inviteNewFragment = new InviteNewOrderFragment();
        fragments.add(inviteNewFragment);
        broadbandFragment = new BroadbandOrderFragment();
        fragments.add(broadbandFragment);

        // Pages are served through this fragment's getFragmentManager, and setCurrentItem(0) opens
        // on the open-card tab.
        viewPager.setAdapter(new PagerAdapter(getFragmentManager(), fragments));
        viewPager.setCurrentItem(0);
        // A limit of 3 is more than the two neighbours any page can have among three, so every
        // page stays attached while swiping.
        viewPager.setOffscreenPageLimit(3);
        // The strip is bound last, once the pager already has its adapter.
        pagerSlidingTabStrip.setViewPager(viewPager);
    }

    @Override
    public void loadData() {

    }

    private class PagerAdapter extends TGFragmentPagerAdapter {

        public PagerAdapter(FragmentManager fm, List<Fragment> pagers) {
            super(fm, pagers);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Maps pager position to the tab label; any position outside 0 to 2 falls back to the
            // open-card label.
            switch (position) {
                case 0:
                    return getString(R.string.order_open_card);
                case 1:
                    return getString(R.string.order_invite_new);
                case 2:
                    return getString(R.string.order_broadband);
                default:
                    return getString(R.string.order_open_card);
            }

        }
    }
}
