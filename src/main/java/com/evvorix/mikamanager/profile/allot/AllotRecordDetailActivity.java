/*
 * Shows an allot record's numbers split over pager tabs, with one NumberResultFragment for each
 * entry of the number_filter string array, and lets the user search within them. onCreate binds
 * the views, then initView reads the record from the intent, styles the tab strip, builds the
 * fragments with their begin-number filters and wires the pager. Tapping the search bar opens
 * SearchPoolNumberActivity for a result, and the keyword it returns is shown and passed to the
 * fragment on the visible tab. The fragments list must stay in the same order as the pager pages,
 * because refreshCurrentPage indexes it by the current item.
 */
package com.evvorix.mikamanager.profile.allot;

import android.app.Fragment;
import android.app.FragmentManager;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evvorix.mikamanager.R;
import com.evvorix.mikamanager.app.BaseActivity;
import com.evvorix.mikamanager.authorise.MikaAuthorization;
import com.evvorix.mikamanager.misc.ActivityRequestCode;
import com.evvorix.mikamanager.misc.ActivityResultCode;
import com.evvorix.mikamanager.profile.allot.data.AllotRecordInfo;
import com.mn.tiger.widget.viewpager.TGFragmentPagerAdapter;
import com.mn.tiger.widget.viewpager.TGPagerSlidingTabStrip;

import java.util.ArrayList;
import java.util.List;

/**
 * 分配记录详情页面
 */
public class AllotRecordDetailActivity extends BaseActivity {
    @BindView(R.id.tgp_choose_num_container)
    TGPagerSlidingTabStrip pagerSlidingTabStrip;
    @BindView(R.id.vp_choose_num_viewpager)
    ViewPager viewPager;
    @BindView(R.id.tv_search)
    TextView searchTV;

    /**
     * Starts at -1 and is not changed anywhere in this class, so getCurrentResult returns -1.
     */
    private int currentResult = -1;
    private AllotRecordInfo recordInfo;
    private ArrayList<Fragment> fragments;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.allot_record_detail_activity);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        recordInfo = (AllotRecordInfo) getIntent().getSerializableExtra("allot_record_info");
        // The title is only replaced when the record and its allot target are both present;
        // otherwise the navigation bar keeps its default text.
        if (recordInfo != null && !TextUtils.isEmpty(recordInfo.getAllotTarget())) {
            // Joins the seller label with the seller_pool format string, filled in with the allot
            // target.
            getNavigationBar().setMiddleText(getResources().getString(R.string.seller) + getResources().getString(R.string.seller_pool, recordInfo.getAllotTarget()));
        }
        fragments = new ArrayList<>();
        pagerSlidingTabStrip.setAverageTabAuto(false);
        pagerSlidingTabStrip.setTextSize(getResources().getDimensionPixelSize(R.dimen.text_size_28pt));
        pagerSlidingTabStrip.setIndicatorColor(getResources().getColor(R.color.color_val_3dc6b6));
        pagerSlidingTabStrip.setIndicatorHeight(getResources().getDimensionPixelSize(R.dimen.margin_val_6px));
        pagerSlidingTabStrip.setUnderlineColor(0);
        pagerSlidingTabStrip.setDividerColor(0);
        pagerSlidingTabStrip.setTabPaddingLeftRight(getResources().getDimensionPixelSize(R.dimen.margin_val_20px));
        pagerSlidingTabStrip.setTextColor(getResources().getColor(R.color.color_val_888888));
        pagerSlidingTabStrip.setHighLightTextColor(getResources().getColor(R.color.color_val_3dc6b6));
        fragments.clear();
        String[] filters = getResources().getStringArray(R.array.number_filter);
        for (int i = 0; i < filters.length; i++) {
            NumberResultFragment chooseNumFragment = new NumberResultFragment();
            // Tab 0 passes an empty begin number and tab 1 the fixed "133". From tab 2 on, the
            // filter label itself is the begin number; for example, with four filters, tabs 2 and
            // 3 use filters[2] and filters[3].
            if (i == 0) {
                chooseNumFragment.setBeginNum("");
            } else if (i == 1) {
                chooseNumFragment.setBeginNum("133");
            } else {
                chooseNumFragment.setBeginNum(filters[i]);
            }
            fragments.add(chooseNumFragment);
        }
        viewPager.setAdapter(new PagerAdapter(getFragmentManager(), fragments));
        viewPager.setCurrentItem(0);
        // A limit equal to the tab count keeps every page's fragment attached while it is off
        // screen, instead of letting the pager destroy it.
        viewPager.setOffscreenPageLimit(filters.length);
        pagerSlidingTabStrip.setViewPager(viewPager);
    }

    @OnClick(R.id.rl_search_container)
    void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_search_container:
                openSearchPage();
                break;
        }
    }

    private void openSearchPage() {
        // Without stored user info the tap does nothing, and no page or message is shown.
        if (MikaAuthorization.getUserInfo(this) == null) {
            return;
        }
        //补充搜索页面
        Intent intent = new Intent(this, SearchPoolNumberActivity.class);
        // Passes the current search text, so the search page opens with the last keyword.
        intent.putExtra("key_word", searchTV.getText().toString());
        startActivityForResult(intent, ActivityRequestCode.REQUEST_CODE_SEARCH_POOL_NUMBER);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case ActivityRequestCode.REQUEST_CODE_SEARCH_POOL_NUMBER://刷新当前页面处理
                // A successful search shows its keyword in the search bar and reloads the visible
                // tab with it.
                if (resultCode == ActivityResultCode.RESULT_CODE_SEARCH_POOL_NUMBER_SUCCESS) {
                    String keyWord = data.getStringExtra("key_word");
                    searchTV.setText(keyWord);
                    refreshCurrentPage(keyWord);
                } else if (data != null && TextUtils.isEmpty(data.getStringExtra("key_word"))) {// 清除的时候
                    searchTV.setText("");
                    refreshCurrentPage("");
                }
                break;
            default:
                break;
        }
    }

    private void refreshCurrentPage(String keyWord) {
        // The pager's current index selects the fragment because fragments were added in tab
        // order. Only this tab reloads, starting from 1, and the other tabs keep their earlier
        // lists.
        Fragment fragment = fragments.get(viewPager.getCurrentItem());
        ((NumberResultFragment) fragment).requestPoolNumberList(1, keyWord);
    }

    @Override
    public void dismissLoadingDialog() {
        super.dismissLoadingDialog();
    }

    private class PagerAdapter extends TGFragmentPagerAdapter {

        public PagerAdapter(FragmentManager fm, List<Fragment> pagers) {
            super(fm, pagers);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Titles come from the same number_filter array that sized the fragment list, so the
            // title at position n matches fragment n.
            return getResources().getStringArray(R.array.number_filter)[position];
        }
    }

    public TextView getSearchTV() {
        return searchTV;
    }

    public AllotRecordInfo getRecordInfo() {
        return recordInfo;
    }

    public int getCurrentResult() {
        return currentResult;
    }
}
