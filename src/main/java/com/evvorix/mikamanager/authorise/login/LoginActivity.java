/*
 * Hosts the login screen, where two login fragments, phone first and account second, sit in a
 * ViewPager whose tabs come from a sliding tab strip. onCreate inflates the layout, binds the
 * views, applies the typeface and navigation bar, and builds the pager before checking for an
 * update. Results from started activities decide whether to show a download dialog or to finish
 * with result 1102. Pressing back finishes with 1103, so whoever started this activity can tell
 * the outcomes apart by result code.
 */
package com.evvorix.mikamanager.authorise.login;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentManager;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evvorix.mikamanager.R;
import com.evvorix.mikamanager.app.BaseActivity;
import com.evvorix.mikamanager.home.MainActivity;
import com.mn.tiger.log.Logger;
import com.mn.tiger.widget.viewpager.TGFragmentPagerAdapter;
import com.mn.tiger.widget.viewpager.TGPagerSlidingTabStrip;
import com.norbsoft.typefacehelper.TypefaceHelper;

import java.util.ArrayList;
import java.util.List;

public class LoginActivity extends BaseActivity {

    private final Logger LOG = Logger.getLogger(LoginActivity.class);
    @BindView(R.id.tgp_login_container)
    TGPagerSlidingTabStrip pagerSlidingTabStrip;
    @BindView(R.id.vp_login_viewpager)
    ViewPager viewPager;
    private ArrayList<Fragment> fragments;
    private AccountLoginFragment accountLoginFragment;
    private MobileLoginFragment mobileLoginFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.e("LoginActivity","onCreate...........");
        setContentView(R.layout.login_activity);
        // Binding has to follow setContentView, because the bound views are looked up in the
        // inflated layout; initViews would then dereference null fields.
        ButterKnife.bind(this);
        TypefaceHelper.typeface(this);
        setNavigationBarVisible(true);
        getNavigationBar().setMiddleText(getResources().getString(R.string.login_txt));
        // With the left navigation button hidden, the hardware back key through onBackPressed is
        // the only way back.
        getNavigationBar().getLeftNaviButton().setVisibility(View.GONE);
        initViews();
        checkUpdate(this);
    }

    private void initViews() {
        fragments = new ArrayList<>();
        pagerSlidingTabStrip.setAverageTabAuto(true);
        pagerSlidingTabStrip.setTextSize(getResources().getDimensionPixelSize(R.dimen.text_size_28pt));
        pagerSlidingTabStrip.setIndicatorColor(getResources().getColor(R.color.color_val_3dc6b6));
        pagerSlidingTabStrip.setIndicatorHeight(getResources().getDimensionPixelSize(R.dimen.margin_val_6px));
        pagerSlidingTabStrip.setUnderlineColor(Color.TRANSPARENT);
        pagerSlidingTabStrip.setDividerColor(Color.TRANSPARENT);
        pagerSlidingTabStrip.setTabPaddingLeftRight(getResources().getDimensionPixelSize(R.dimen.margin_val_20px));
        pagerSlidingTabStrip.setTextColor(getResources().getColor(R.color.color_val_8bddd4));
        pagerSlidingTabStrip.setHighLightTextColor(getResources().getColor(R.color.color_val_3dc6b6));
        fragments.clear();
        mobileLoginFragment = new MobileLoginFragment();
        // List order fixes page order: index 0 is the phone fragment and index 1 the account
        // fragment, matching getPageTitle.
        fragments.add(mobileLoginFragment);
        accountLoginFragment = new AccountLoginFragment();
        fragments.add(accountLoginFragment);
        viewPager.setAdapter(new PagerAdapter(getFragmentManager(), fragments));
        viewPager.setCurrentItem(0);
        // A limit of 2 keeps both pages loaded while the other one is shown, so neither fragment
        // is torn down on a tab switch.
        viewPager.setOffscreenPageLimit(2);
        pagerSlidingTabStrip.setViewPager(viewPager);

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only an OK result for request 515 opens the download dialog. A 1102 result from any
        // request makes this activity pass 1102 on to its own caller and close. All other results
        // are ignored.
        if(resultCode == Activity.RESULT_OK && requestCode == 515) {
            //需要下载
            showDownloadDialog(this);
        } else if(resultCode == 1102) {
            //登录成功。
            setResult(1102);
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        setResult(1103);
        finish();
    }

    /**
     * Finishing after starting MainActivity removes login from the back stack, so back from the
     * main screen does not return here.
     */
    private void startMainActivity(){
        LOG.d("[Method:startMainActivity]");

        Intent intent = new Intent();
        intent.setClass(this, MainActivity.class);
        startActivity(intent);

        finish();
    }

    private class PagerAdapter extends TGFragmentPagerAdapter {

        public PagerAdapter(FragmentManager fm, List<Fragment> pagers) {
            super(fm, pagers);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Titles follow the fragment order built in initViews; any position beyond 1 falls
            // back to the phone title.
            switch (position) {
                case 0:
                    return getString(R.string.phone_login);
                case 1:
                    return getString(R.string.account_login);

                default:
                    return getString(R.string.phone_login);
            }
        }
    }


}
