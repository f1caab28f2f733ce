/*
 * Shows app information on the about screen: the version name and code read from the package
 * manager, plus a build time and a branch label taken from string values in onCreate. The
 * build-time and branch rows are each hidden when their value is empty. Clicks on the check-update
 * and email rows share one handler, which starts an update check only for the check-update row.
 */
package com.evvorix.mikamanager.profile;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evvorix.mikamanager.R;
import com.evvorix.mikamanager.app.BaseActivity;
import com.evvorix.mikamanager.widget.dialog.CommonProgressDialog;
import com.mn.tiger.log.Logger;

/**
 * <P>
 * 关于我们
 * </P>
 *
 */

public class AboutActivity extends BaseActivity {
    private static final Logger LOG = Logger.getLogger(AboutActivity.class);

    @BindView(R.id.ll_check_container)
    LinearLayout checkContainerLL;
    @BindView(R.id.ll_email_container)
    LinearLayout mContainer;
    @BindView(R.id.tv_version_name)
    TextView versionTv;
    @BindView(R.id.tv_check_version_name)
    TextView checkVersionTv;
    @BindView(R.id.tv_check_version_code)
    TextView versionCodeTv;
    @BindView(R.id.contact_email)
    TextView serviceEmailTv;
    @BindView(R.id.ll_build_time)
    LinearLayout mBuildContainerLL;
    @BindView(R.id.ll_branch_name)
    LinearLayout mBranchContainerLL;
    @BindView(R.id.time_value)
    TextView mTimeTV;
    @BindView(R.id.tv_branch_value)
    TextView mBranchTV;

    private CommonProgressDialog pBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.about_activity);
        ButterKnife.bind(this);
        setNavigationBarVisible(true);
        setBarTitleText(getString(R.string.setting_about_us_txt));
        String versionName;
        try {
            // Both values come from this app's own package info; if the lookup throws, the three
            // version text views keep whatever text the layout gave them.
            versionName = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
            int versionCode = getPackageManager().getPackageInfo(getPackageName(), 0).versionCode;
            checkVersionTv.setText("v" + versionName);
            // Concatenating with an empty string turns the integer code into text for setText.
            versionCodeTv.setText(versionCode + "");
            // version_text is a format string, and versionName fills its argument.
            versionTv.setText(getResources().getString(R.string.version_text, versionName));
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        String buildTime = "20190717_171750";
        // The build-time row is shown only for a non-empty string and hidden otherwise.
        if (!TextUtils.isEmpty(buildTime)) {
            mBuildContainerLL.setVisibility(View.VISIBLE);
            mTimeTV.setText(buildTime);
        } else {
            mBuildContainerLL.setVisibility(View.GONE);
        }
        String branchName = "";
        String jenkinsBranchName = "v2.0.8-test-20190716";
        // The branch row prefers branchName and falls back to the second string, hiding only when
        // both are empty; with branchName empty, as here, the fallback text is shown.
        if (!TextUtils.isEmpty(branchName)) {
            mBranchContainerLL.setVisibility(View.VISIBLE);
            mBranchTV.setText(branchName);
        } else if (!TextUtils.isEmpty(jenkinsBranchName)) {
            mBranchContainerLL.setVisibility(View.VISIBLE);
            mBranchTV.setText(jenkinsBranchName);
        } else {
            mBranchContainerLL.setVisibility(View.GONE);
        }

    }

    @OnClick({R.id.ll_check_container, R.id.ll_email_container})
    public void onClick(View view) {
        // Only the check-update row acts; checkUpdate receives this activity as its argument.
        if (view.getId() == R.id.ll_check_container) {
            checkUpdate(this);
        }
    }
}
