/*
 * Drives the home screen. After the layout is inflated and bound, loadData redraws from the cached
 * homeInfo and then requests fresh home data, and a usable response replaces the cache and redraws
 * again. updateView chooses which panels show from the stored user's role and merchant role, fills
 * the approval-state list and action button, and fills the cost and marketing figures from the
 * analysis bucket each TimeFilterView selects. Filter changes and the re-claim action redraw from
 * the cached homeInfo without a new request. One onClick sends every bound tap to a page launch,
 * and the scan flow asks for permissions, opens a QR capture screen and hands its result to a
 * collection page.
 */
package com.evvorix.mikamanager.home.fragment;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.evvorix.mikamanager.R;
import com.evvorix.mikamanager.authorise.MikaAuthorization;
import com.evvorix.mikamanager.home.ClaimStoreActivity;
import com.evvorix.mikamanager.home.CollectionActivity;
import com.evvorix.mikamanager.home.MainActivity;
import com.evvorix.mikamanager.home.SellerCommitAptitudeActivity;
import com.evvorix.mikamanager.home.adapter.HomeStateDetailsRecyclerViewAdapter;
import com.evvorix.mikamanager.home.data.AllDateAnalysisInfo;
import com.evvorix.mikamanager.home.data.AnalysisInfo;
import com.evvorix.mikamanager.home.data.ApproveStateInfo;
import com.evvorix.mikamanager.home.data.HomeInfo;
import com.evvorix.mikamanager.home.data.HomeInfoWrapper;
import com.evvorix.mikamanager.home.data.HomeTotalInfoWrapper;
import com.evvorix.mikamanager.home.manager.HomeService;
import com.evvorix.mikamanager.message.data.PopData;
import com.evvorix.mikamanager.profile.apply.ApplyListActivity;
import com.evvorix.mikamanager.profile.balance.MiWalletActivity;
import com.evvorix.mikamanager.profile.invite.InviteAdvertActivity;
import com.evvorix.mikamanager.profile.micoin.MiCoinActivity;
import com.evvorix.mikamanager.request.SimpleCallback;
import com.evvorix.mikamanager.request.XTRetrofit;
import com.evvorix.mikamanager.widget.TimeFilterView;
import com.evvorix.mikamanager.widget.dialog.CommonDialog;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.mn.tiger.app.TGActionBarActivity;
import com.mn.tiger.lbs.location.ILocationManager;
import com.mn.tiger.lbs.location.TGLocation;
import com.mn.tiger.lbs.location.TGLocationManager;
import com.mn.tiger.log.Logger;
import com.mn.tiger.request.TGRequestBodyBuilder;
import com.mn.tiger.widget.recyclerview.TGRecyclerView;
import com.yanzhenjie.permission.Action;
import com.yanzhenjie.permission.AndPermission;
import com.yzq.zxinglibrary.android.CaptureActivity;
import com.yzq.zxinglibrary.bean.ZxingConfig;

import java.lang.reflect.Type;
import java.math.BigDecimal;
import java.util.List;

import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Also registers as a location listener, but its location callbacks only log.
 */
public class HomeFragment extends MainBaseFragment implements TGRecyclerView.OnItemClickListener, AMapLocationListener, ILocationManager.ILocationListener {
    /**
     * getClass() is read per instance, so a subclass logs under its own class name.
     */
    public String TAG = getClass().getName();
    private final Logger LOG = Logger.getLogger(HomeFragment.class);
    @BindView(R.id.rv_home_state)
    RecyclerView recyclerView;
    @BindView(R.id.rl_marketing_analysis_container)
    RelativeLayout mMarketingAnalysisContainer;
    @BindView(R.id.rl_cost_analysis_container)
    RelativeLayout mCostAnalysisContainer;
    @BindView(R.id.tv_cost_today)
    TextView mCostKey;
    @BindView(R.id.tv_cost_today_value)
    TextView mCostTodayTV;
    @BindView(R.id.tv_cost_count_value)
    TextView mCostCountTV;
    @BindView(R.id.tv_single_price_value)
    TextView mCostSinglePrice;
    @BindView(R.id.tfv_cost_time_filter)
    TimeFilterView mFilterView;
    @BindView(R.id.tv_marketing_today_value)
    TextView mNewCardCountTV;
    @BindView(R.id.tv_gain_micoin_value)
    TextView mGainMicoinTV;
    @BindView(R.id.tv_compare_new_card_count_percent)
    TextView mNewCardPercent;
    @BindView(R.id.tv_rebate_count)
    TextView mRebateCountTV;
    @BindView(R.id.tv_compare_new_card_count)
    TextView mCompareCardCount;
    @BindView(R.id.tfv_marketing_time_filter)
    TimeFilterView marketingFilterView;
    @BindView(R.id.btn_state)
    Button mStateBTN;
    @BindView(R.id.ll_state_container)
    LinearLayout mStateContainer;
    @BindView(R.id.tv_re_caim_store_again)
    TextView mRecaimStore;
    @BindView(R.id.ll_manager_icon_container)
    LinearLayout mManagerContainer;
    @BindView(R.id.ll_seller_icon_container)
    LinearLayout mSellerContainer;
    @BindView(R.id.iv_ad)
    ImageView mAd;
    @BindView(R.id.ll_scan_container)
    LinearLayout mScanContainer;
    @BindView(R.id.tv_update_seller_tips)
    TextView mUpdateTps;
    @BindView(R.id.ll_open_card_details)
    LinearLayout mOpenCardContainer;
    /**
     * Created empty in initView and refilled in updateView with the approval-state list.
     */
    HomeStateDetailsRecyclerViewAdapter adapter;
    /**
     * Null until a request succeeds with non-null user info. updateView, both filter listeners,
     * reClaim and jumpToStatePage all read it.
     */
    private HomeInfo homeInfo;
    /**
     * Sent with the scan intent and matched in onActivityResult to recognise the scanner's reply.
     */
    public static final int REQUEST_CODE_SCAN = 111;

    /**
     * Binding must come before initView, which reads the bound recycler, filter views and
     * containers. Because the inflate call has no parent, the root's layout params are not
     * resolved against a container.
     */
    @Override
    protected View onCreateView(LayoutInflater inflater, Bundle savedInstanceState) {
        View mainView = LayoutInflater.from(getActivity()).inflate(R.layout.home_layout, null);
        ButterKnife.bind(this, mainView);
        initView();
        return mainView;
    }

    /**
     * Redraws first from whatever homeInfo already holds, so a repeat load shows the cached state
     * while the request runs. On the first load that draw only hides the state container and the
     * ad.
     */
    @Override
    public void loadData() {
        updateView();
        requestHomeInfo();
    }

    private void updateView() {
        // Both values are needed: the role comes from the user info stored by MikaAuthorization,
        // while the approval status comes from homeInfo.
        if (null == homeInfo || null == MikaAuthorization.getUserInfo(getActivity())) {
            mStateContainer.setVisibility(View.GONE);
            mAd.setVisibility(View.GONE);
            return;
        }
        mAd.setVisibility(View.VISIBLE);
        mStateContainer.setVisibility(View.VISIBLE);
        // Role 1 gets the manager icons and no cost panel. Any other role gets the seller icons,
        // and only merchant role 2 also gets the scan entry and the cost panel.
        if (MikaAuthorization.getUserInfo(getActivity()).getUserRole() == 1) {
            mManagerContainer.setVisibility(View.VISIBLE);
            mSellerContainer.setVisibility(View.GONE);
            mCostAnalysisContainer.setVisibility(View.GONE);
        } else {
            mSellerContainer.setVisibility(View.VISIBLE);
            mManagerContainer.setVisibility(View.GONE);
            if (MikaAuthorization.getUserInfo(getActivity()).getMerchantRoleId() == 2) {
                mScanContainer.setVisibility(View.VISIBLE);
                mCostAnalysisContainer.setVisibility(View.VISIBLE);
            } else {
                mScanContainer.setVisibility(View.GONE);
                mCostAnalysisContainer.setVisibility(View.GONE);
            }
        }

        // The state list depends on both role and approval status, and changeBtnText then sets the
        // action button for the same status.
        List<ApproveStateInfo> stateInfos = ApproveStateInfo.getStateInfoList(MikaAuthorization.getUserInfo
                (getActivity()).getUserRole(), homeInfo.getUserInfo().getApproveStatus());
        adapter.updateData(stateInfos);
        changeBtnText(homeInfo.getUserInfo().getApproveStatus());

        updateViewCost();
        updateMarketing();
    }

    /**
     * Reads the bucket chosen by marketingFilterView from homeInfo.getCostAnalysis(), the same
     * object the cost panel reads. A missing bucket leaves the previous texts in place.
     */
    private void updateMarketing() {
        if (null == homeInfo) {
            return;
        }
        if (null != homeInfo.getCostAnalysis()) {
            AnalysisInfo analysisInfo = getCurrentAnalysisByDate(marketingFilterView.getCurrentType(), homeInfo.getCostAnalysis());
            if (null == analysisInfo) {
                return;
            }
            if (null != analysisInfo.getCardCount()) {
                // setScale(0) without a rounding mode only succeeds for whole values. A count such
                // as 3.5 throws ArithmeticException.
                mNewCardCountTV.setText(analysisInfo.getCardCount().setScale(0).toString());
            }

            if (null != analysisInfo.getCardCommission()) {
                // Commission is rounded half-up to a whole number, so 12.5 shows as 13.
                mGainMicoinTV.setText(analysisInfo.getCardCommission().setScale(0, BigDecimal.ROUND_HALF_UP).toString());
            }

            // Shows 0 when the rate is absent. A rate of 12.6 rounds half-up to 13 and shows +13%.
            // A rate of -4.5 rounds away from zero to -5 and shows -5%. Exactly 0 shows 0% without
            // a sign, because only values above zero get the plus.
            String percent = "0";
            if (null != analysisInfo.getCardNumRate()) {
                BigDecimal bigDecimal = analysisInfo.getCardNumRate().setScale(0, BigDecimal.ROUND_HALF_UP);
                if (bigDecimal.compareTo(BigDecimal.ZERO) > 0) {
                    percent = "+" + bigDecimal.toString();
                } else {
                    percent = bigDecimal.toString();
                }
            }
            mNewCardPercent.setText(percent + "%");

            if (null != analysisInfo.getCommissionNums()) {
                // The whole-number count becomes the argument of the marketing_rebate_count string
                // resource.
                mRebateCountTV.setText(getString(R.string.marketing_rebate_count, analysisInfo.getCommissionNums().setScale(0).toString()));
            }
        }
    }

    /**
     * Fills the three cost texts from the bucket mFilterView selects. String concatenation turns
     * each value into text, whatever its type.
     */
    private void updateViewCost() {
        if (null == homeInfo) {
            return;
        }
        if (null != homeInfo.getCostAnalysis()) {
            // 日期筛选本地数据
            AnalysisInfo analysisInfo = getCurrentAnalysisByDate(mFilterView.getCurrentType(), homeInfo.getCostAnalysis());
            if (null == analysisInfo) {
                return;
            }
            mCostTodayTV.setText(analysisInfo.getAmount() + "");
            mCostCountTV.setText(analysisInfo.getConsumption() + "");
            mCostSinglePrice.setText(analysisInfo.getPerConsumption() + "");
        }
    }

    /**
     * Runs once per created view, right after binding.
     */
    private void initView() {
        // Only a MainActivity host triggers its update check.
        if (getActivity() instanceof MainActivity) {
            ((MainActivity) getActivity()).checkUpdate(getActivity());
        }

        // Location updates start only when no last location is cached, and onUserInvisible stops
        // them again.
        TGLocation currLocation = TGLocationManager.getInstance().getLastLocation();
        if (null == currLocation) {
            TGLocationManager.getInstance().setLocationListener(this);
            TGLocationManager.getInstance().requestLocationUpdates();
        }

        // The horizontal WrapLinearLayoutManager sizes the list to its items instead of letting it
        // scroll vertically.
        adapter = new HomeStateDetailsRecyclerViewAdapter(getActivity(), null);
        WrapLinearLayoutManager linearLayoutManager = new WrapLinearLayoutManager(getActivity(), OrientationHelper.HORIZONTAL, false);
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(linearLayoutManager);
        // Filter values 1, 2 and 3 set the cost label to today, week or month and match the daily,
        // weekly and monthly buckets in getCurrentAnalysisByDate. The redraw uses cached data
        // only. Any other value keeps the old label and draws nothing.
        mFilterView.setTimeChangedListener(new TimeFilterView.OnTimeChangedListener() {
            @Override
            public void onChange(int filter) {
                switch (filter) {
                    case 1:
                        mCostKey.setText(R.string.mika_home_cost_today);
                        break;
                    case 2:
                        mCostKey.setText(R.string.mika_home_cost_week);
                        break;
                    case 3:
                        mCostKey.setText(R.string.mika_home_cost_month);
                        break;
                }
                updateViewCost();
            }
        });

        // Uses the same filter values for the marketing panel and relabels the comparison text
        // before updateMarketing reads the matching bucket.
        marketingFilterView.setTimeChangedListener(new TimeFilterView.OnTimeChangedListener() {
            @Override
            public void onChange(int filter) {
                switch (filter) {
                    case 1:
                        mCompareCardCount.setText(R.string.mika_home_costomer_compare_yesterday);
                        break;
                    case 2:
                        mCompareCardCount.setText(R.string.mika_home_costomer_compare_week);
                        break;
                    case 3:
                        mCompareCardCount.setText(R.string.mika_home_costomer_compare_month);
                        break;
                }
                updateMarketing();
            }
        });
        mOpenCardContainer.setVisibility(View.GONE);
    }

    @Override
    public void onItemClick(RecyclerView parent, View view, int position, long id) {

    }

    /**
     * The location callbacks only write debug logs, and none of them stores the location.
     */
    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        Log.d("HomeFragment", "============onLocationChanged x=" + aMapLocation.getLatitude() + " y=" + aMapLocation.getLocationDetail());
    }

    @Override
    public void onReceiveLocation(TGLocation location) {
        Log.d("HomeFragment", "============onReceiveLocation");
    }

    @Override
    public void onLocationPermissionDeny() {
        Log.d("HomeFragment", "============onLocationPermissionDeny");
    }

    @Override
    public void onProviderDisabled(boolean isGPSDisabled, boolean isNetWorkDisable) {
        Log.d("HomeFragment", "==========onProviderDisabled isGPSDisabled= " + isGPSDisabled + ", isGPSDisabled=" + isNetWorkDisable);
    }


    /**
     * Stops location updates whenever the fragment becomes invisible. They restart only through
     * initView's check when no last location exists.
     */
    @Override
    public void onUserInvisible() {
        super.onUserInvisible();
        TGLocationManager.getInstance().removeLocationUpdates();
    }

    /**
     * Handles every click forwarded by the binder. The manager and seller containers for withdraw,
     * apply and history each share a target page.
     */
    @OnClick({R.id.ll_histroy_container, R.id.ll_manager_apply_container, R.id.ll_manager_withdraw_container, R.id.ll_manager_histroy_container, R.id.ll_scan_container, R.id.tv_re_caim_store_again, R.id.btn_state,R.id.iv_ad,R.id.tv_scan_more,R.id.ll_seller_apply_container,R.id.ll_seller_withdraw_container})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_ad:
                openAdvertPage();
                break;
            case R.id.ll_manager_withdraw_container:
            case R.id.ll_seller_withdraw_container:
                openWithdrawPage();
                break;
            case R.id.ll_manager_apply_container:
            case R.id.ll_seller_apply_container:
                openApplyListPage();
                break;
            case R.id.btn_state:
                jumpToStatePage();
                break;
            case R.id.tv_re_caim_store_again:
                reClaim();
                break;
            case R.id.ll_scan_container:
                openScanPage();
                break;
            case R.id.tv_scan_more:
                changeToOperatePage();
                break;
            case R.id.ll_manager_histroy_container:
            // After the coin page opens, control falls through to default, which only breaks.
            case R.id.ll_histroy_container:
                openMicurrencyPage();
            default:
                break;
        }
    }

    private void openAdvertPage() {
        Intent intent = new Intent(getActivity(), InviteAdvertActivity.class);
        startActivity(intent);
    }

    /**
     * Switches the host to tab index 1. The host must be a MainActivity for the cast to succeed.
     */
    private void changeToOperatePage() {
        ((MainActivity) getActivity()).setCurrentTab(1);
    }

    private void openWithdrawPage() {
        Intent intent = new Intent(getActivity(), MiWalletActivity.class);
        startActivity(intent);
    }

    private void openApplyListPage() {
        Intent intent = new Intent(getActivity(), ApplyListActivity.class);
        startActivity(intent);
    }

    /**
     * Sets the approval status to 0 on the cached user info only and redraws, which returns the
     * button to its first commit state. Nothing is sent to the server.
     */
    private void reClaim() {
        if (null == homeInfo || null == homeInfo.getUserInfo()) {
            Log.e(TAG, "reClaim userinfo is null!");
            return;
        }
        homeInfo.getUserInfo().setApproveStatus(0);
        updateView();
    }

    /**
     * Asks for camera and storage-read access in one request. When access is granted, it opens the
     * capture screen set up for beep, vibration, bar codes and full-screen scanning, and the
     * result comes back through onActivityResult with REQUEST_CODE_SCAN. When access is denied, it
     * opens this app's system settings page and shows a long toast.
     */
    private void openScanPage() {
        AndPermission.with(this)
                .permission(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE)
                .onGranted(new Action() {
                    @Override
                    public void onAction(List<String> permissions) {
                        Intent intent = new Intent(getActivity(), CaptureActivity.class);
                        ZxingConfig config = new ZxingConfig();
                        config.setPlayBeep(true);
                        config.setShake(true);
                        config.setShowbottomLayout(false);
                        config.setDecodeBarCode(true);
                        config.setFrameLineColor(R.color.white);
                        config.setFullScreenScan(true);
                        intent.putExtra("zxingConfig", config);
                        startActivityForResult(intent, REQUEST_CODE_SCAN);
                    }
                })
                .onDenied(new Action() {
                    @Override
                    public void onAction(List<String> permissions) {
                        Uri packageURI = Uri.parse("package:" + getActivity().getPackageName());
                        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, packageURI);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);
                        Toast.makeText(getActivity(), "没有权限无法扫描呦", Toast.LENGTH_LONG).show();
                    }
                })
                .start();

    }

    private void openMicurrencyPage() {
        Intent intent = new Intent(getActivity(), MiCoinActivity.class);
        startActivity(intent);
    }

    /**
     * Shows the host's loading dialog before the call, and both callbacks dismiss it. The host
     * must be a TGActionBarActivity. The body is an empty string built as application JSON.
     */
    private void requestHomeInfo() {
        ((TGActionBarActivity) getActivity()).showLoadingDialog();
        RequestBody requestBody = TGRequestBodyBuilder.buildApplicationJson("");
        Call<HomeInfoWrapper> call = XTRetrofit.getTargetService(HomeService.class)
                .getHomeInfo(requestBody);
        ((TGActionBarActivity) getActivity()).enqueue(call, new SimpleCallback<HomeInfoWrapper>(getActivity()) {
            @Override
            public void onRequestSuccess(Response<HomeInfoWrapper> response, HomeInfoWrapper result) {
                ((TGActionBarActivity) getActivity()).dismissLoadingDialog();
                // A reply without home info or user info is ignored once the dialog closes, and
                // the previous homeInfo is kept.
                if (null != result && null != result.getHomeInfo() && null != result.getHomeInfo().getUserInfo()) {
                    // User info without a mobile number is still used for this screen but is not
                    // saved, so the stored user info keeps its earlier values.
                    if (!TextUtils.isEmpty(result.getHomeInfo().getUserInfo().getMobile())) {
                        MikaAuthorization.saveUserInfo(getActivity(), result.getHomeInfo().getUserInfo());
                    }
                    homeInfo = result.getHomeInfo();
                    // Made visible before updateView, which can hide it again, for example when
                    // the stored user info is missing or the status is 40.
                    mStateContainer.setVisibility(View.VISIBLE);
                    updateView();
                }

            }

            @Override
            public void onRequestError(int code, String message, Response<HomeInfoWrapper> response) {
                super.onRequestError(code, message, response);
                ((TGActionBarActivity) getActivity()).dismissLoadingDialog();
            }
        });
    }


    /**
     * The int parameter is the approval status and shadows the homeInfo field inside this method.
     * Statuses 10, 30 and 40 disable the button in edit_hint_color, and 40 also hides the state
     * container. Statuses 0, 5, 20 and 25 enable it in color_4dcbbb. Any other value leaves the
     * button as it was. The role-0 checks below then override, so role 0 at status 0 first gets
     * the commit text and then the seller-user text with the update tips shown.
     */
    private void changeBtnText(int homeInfo) {
        switch (homeInfo) {
            case 0:
                mStateBTN.setText(R.string.mika_claim_store_commit);
                mStateBTN.setTextColor(getActivity().getResources().getColor(R.color.color_4dcbbb));
                mStateBTN.setEnabled(true);
                mRecaimStore.setVisibility(View.GONE);
                break;
            case 5:
                mStateBTN.setText(R.string.mika_claim_store_goon_claim);
                mStateBTN.setTextColor(getActivity().getResources().getColor(R.color.color_4dcbbb));
                mStateBTN.setEnabled(true);
                mRecaimStore.setVisibility(View.GONE);
                break;
            case 10:
                mStateBTN.setText(R.string.mika_claim_store_reviewing);
                mStateBTN.setTextColor(getActivity().getResources().getColor(R.color.edit_hint_color));
                mStateBTN.setEnabled(false);
                mRecaimStore.setVisibility(View.GONE);
                break;
            case 20:
                mStateBTN.setText(R.string.mika_claim_store_commit);
                mStateBTN.setTextColor(getActivity().getResources().getColor(R.color.color_4dcbbb));
                mStateBTN.setEnabled(true);
                mRecaimStore.setVisibility(View.GONE);
                break;
            case 25:
                mStateBTN.setText(R.string.mika_claim_store_re_commit);
                mStateBTN.setTextColor(getActivity().getResources().getColor(R.color.color_4dcbbb));
                mStateBTN.setEnabled(true);
                mRecaimStore.setVisibility(View.GONE);
                break;
            case 30:
                mStateBTN.setText(R.string.mika_claim_store_reviewing);
                mStateBTN.setTextColor(getActivity().getResources().getColor(R.color.edit_hint_color));
                mStateBTN.setEnabled(false);
                mRecaimStore.setVisibility(View.GONE);
                break;
            case 40:
                mStateBTN.setText(R.string.mika_claim_store_pass);
                mStateBTN.setTextColor(getActivity().getResources().getColor(R.color.edit_hint_color));
                mStateBTN.setEnabled(false);
                mRecaimStore.setVisibility(View.GONE);
                mStateContainer.setVisibility(View.GONE);
                break;
        }

        // mUpdateTps shows only for role 0 at status 0 or 25 and is hidden otherwise. The stored
        // user info must be non-null here, which updateView checks before calling.
        if (MikaAuthorization.getUserInfo(getActivity()).getUserRole() == 0 &&
                homeInfo == 0) {
            mStateBTN.setText(R.string.mika_seller_user);
            mStateBTN.setTextColor(getActivity().getResources().getColor(R.color.color_4dcbbb));
            mStateBTN.setEnabled(true);
            mUpdateTps.setVisibility(View.VISIBLE);
            mRecaimStore.setVisibility(View.GONE);
        } else if (MikaAuthorization.getUserInfo(getActivity()).getUserRole() == 0 &&
                homeInfo == 25) {
            mStateBTN.setText(R.string.mika_claim_store_re_commit);
            mStateBTN.setTextColor(getActivity().getResources().getColor(R.color.color_4dcbbb));
            mStateBTN.setEnabled(true);
            mUpdateTps.setVisibility(View.VISIBLE);
            mRecaimStore.setVisibility(View.GONE);
        } else {
            mUpdateTps.setVisibility(View.GONE);
        }
    }

    /**
     * Role 0 always goes to the commit page, whatever the status. Other roles go to the commit
     * page for status 0, 20 or 25, to the claim page for status 5, and nowhere for any other
     * status, including 10, 30 and 40, where changeBtnText disables the button.
     */
    private void jumpToStatePage() {
        if (null == homeInfo || null == homeInfo.getUserInfo()) {
            return;
        }
        if (MikaAuthorization.getUserInfo(getActivity()).getUserRole() == 0) {
            openCommitPage();
            return;
        }
        switch (homeInfo.getUserInfo().getApproveStatus()) {
            case 0:
                openCommitPage();
                break;
            case 5:
                openClaimPage();
                break;
            case 20:
            case 25:
                openCommitPage();
                break;
        }
    }

    /**
     * Repeats the null check, so the page opens only once home data has loaded.
     */
    private void openCommitPage() {
        if (null == homeInfo || null == homeInfo.getUserInfo()) {
            return;
        }
        Intent intent = new Intent();
        intent.setClass(getActivity(), SellerCommitAptitudeActivity.class);
        startActivity(intent);
    }

    private void openClaimPage() {
        Intent intent = new Intent(getActivity(), ClaimStoreActivity.class);
        startActivity(intent);
    }

    /**
     * A layout manager that never scrolls vertically and measures the list to fit its items.
     */
    class WrapLinearLayoutManager extends LinearLayoutManager {
        public WrapLinearLayoutManager(Context context) {
            super(context);
        }

        public WrapLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
            super(context, orientation, reverseLayout);
        }

        @Override
        public boolean canScrollVertically() {
            return false;
        }

        /**
         * Measures every item through the recycler, not just the visible ones. Horizontal example:
         * items 100, 120 and 90 wide and at most 80 tall, in a 300 by 500 spec, give a width of
         * 310 clamped to 300 and a height of 80, because 80 is below 500. If maxHeight stays 0,
         * the spec height is kept. In the vertical branch the item heights are summed with no
         * clamp, and the width is the spec width.
         */
        @Override
        public void onMeasure(RecyclerView.Recycler recycler, RecyclerView.State state, int widthSpec, int heightSpec) {
            int holdMeasuredHeight = 0;
            int holdMeasuredWidth = 0;
            int itemCount = state.getItemCount();
            // With no items, the default LinearLayoutManager measuring applies.
            if (itemCount == 0) {
                super.onMeasure(recycler, state, widthSpec, heightSpec);
                return;
            }
            if (LinearLayout.VERTICAL == getOrientation()) {
                for (int i = itemCount - 1; i >= 0; i--) {
                    View view = recycler.getViewForPosition(i);
                    if (view != null) {
                        measureChild(view, widthSpec, heightSpec);
                        holdMeasuredHeight += view.getMeasuredHeight(); //手动计算layout 高度
                    }
                }
                holdMeasuredWidth = View.MeasureSpec.getSize(widthSpec); //不进行横向滚动
            } else {
                int maxHeight = 0;
                for (int i = itemCount - 1; i >= 0; i--) {
                    View view = recycler.getViewForPosition(i);
                    if (view != null) {
                        measureChild(view, widthSpec, heightSpec);
                        holdMeasuredWidth += view.getMeasuredWidth(); //手动计算layout 宽度
                        if (maxHeight < view.getMeasuredHeight()) {
                            maxHeight = view.getMeasuredHeight();
                        }
                    }
                }
                if (holdMeasuredWidth > View.MeasureSpec.getSize(widthSpec)) {
                    holdMeasuredWidth = View.MeasureSpec.getSize(widthSpec);
                }
                holdMeasuredHeight = View.MeasureSpec.getSize(heightSpec); //不进行纵向滚动
                if (maxHeight != 0 && maxHeight < holdMeasuredHeight) {
                    holdMeasuredHeight = maxHeight;
                }
            }
            setMeasuredDimension(holdMeasuredWidth, holdMeasuredHeight);
        }
    }

    /**
     * Gson deserialises the string into a HomeTotalInfoWrapper, with the TypeToken supplying the
     * target type.
     */
    public HomeTotalInfoWrapper parseJson(String jsonStr) {
        Gson gson = new Gson();
        Type jsonType = new TypeToken<HomeTotalInfoWrapper>() {
        }.getType();
        return gson.fromJson(jsonStr, jsonType);
    }

    /**
     * 处理二维码扫描结果
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a REQUEST_CODE_SCAN reply with RESULT_OK and a data intent is handled, so a
        // cancelled scan does nothing.
        if (requestCode == REQUEST_CODE_SCAN) {
            if (resultCode == Activity.RESULT_OK) {
                if (null != data) {
                    //当前二维码所代表的内容
                    String content = data.getStringExtra("codedContent");
                    // The decoded text is passed on unchanged as the order number.
                    openCollectionPage(content);
                }
            }
        }
    }

    private void openCollectionPage(final String content) {
        Intent intent = new Intent(getActivity(), CollectionActivity.class);
        // CollectionActivity receives the scanned content under the "orderNo" key.
        intent.putExtra("orderNo", content);
        startActivity(intent);
    }

    /**
     * Maps filter values 1, 2 and 3 to the daily, weekly and monthly buckets. Null input or any
     * other value returns null, which both callers treat as nothing to draw.
     */
    public AnalysisInfo getCurrentAnalysisByDate(int dateType, AllDateAnalysisInfo analysisInfo) {
        if (null == analysisInfo) {
            return null;
        }
        switch (dateType) {
            case 1:
                return analysisInfo.getDaily();
            case 2:
                return analysisInfo.getWeekly();
            case 3:
                return analysisInfo.getMonthly();
        }
        return null;
    }


    /**
     * Shows a CommonDialog built from the given pop data.
     */
    private void showMsgDialog(PopData popData) {
        CommonDialog dialog = new CommonDialog(getActivity(), popData);
        dialog.show();
    }

}
