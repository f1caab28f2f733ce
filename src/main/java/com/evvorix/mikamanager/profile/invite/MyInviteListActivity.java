/*
 * Shows a paged list of invite records with a total commission figure, titled by company name, by
 * mobile number or with a default title, and filtered by card package and time range. onCreate
 * reads the company, mobile and merchant from the intent, then starts both the package request and
 * the first page request. Every reload of the list goes through requestMyInviteList with the
 * current package, time range and page. updateView then replaces the adapter rows on refresh or
 * appends them on load-more. currentPage is shared: the request sends it, and updateView advances
 * it after each page that has rows.
 */
package com.evvorix.mikamanager.profile.invite;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evvorix.mikamanager.R;
import com.evvorix.mikamanager.app.BaseActivity;
import com.evvorix.mikamanager.data.CardInfo;
import com.evvorix.mikamanager.data.CardInfoListWapper;
import com.evvorix.mikamanager.home.TimePickerActivity;
import com.evvorix.mikamanager.profile.company.data.CompanyInfo;
import com.evvorix.mikamanager.profile.invite.data.InviteInfo;
import com.evvorix.mikamanager.profile.invite.data.MyInviteInfoListWapper;
import com.evvorix.mikamanager.profile.manager.ProfileService;
import com.evvorix.mikamanager.request.SimpleCallback;
import com.evvorix.mikamanager.request.XTRetrofit;
import com.evvorix.mikamanager.utils.MikaDateUtils;
import com.evvorix.mikamanager.widget.ChoseCardPopwindow;
import com.mn.tiger.request.TGRequestBodyBuilder;
import com.mn.tiger.utility.DateUtils;
import com.mn.tiger.widget.pulltorefresh.IPullToRefreshView;
import com.mn.tiger.widget.recyclerview.PullToRefreshRecyclerView;
import com.mn.tiger.widget.recyclerview.TGRecyclerView;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import java.math.RoundingMode;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Response;

/**
 * 我的邀请列表界面
 */
public class MyInviteListActivity extends BaseActivity implements IPullToRefreshView.OnRefreshListener, TGRecyclerView.OnItemClickListener {

    public static final String TAG = MyInviteListActivity.class.getSimpleName();

    /**
     * Sent as limit on every list request.
     */
    public static final int PAGE_SIZE = 10;

    /**
     * Passed through requestMyInviteList into updateView. Refresh resets to page 1 and replaces
     * the rows, while load-more appends them.
     */
    private int UPDATE_TYPE_REFRESH = 1;
    private int UPDATE_TYPE_LOAD_MORE = 2;

    @BindView(R.id.rl_no_data_container)
    RelativeLayout mNoDataContainer;
    @BindView(R.id.tv_filter)
    TextView mCardFilterTV;
    @BindView(R.id.tv_total_commission_value)
    TextView mToalCommissionTV;
    @BindView(R.id.iv_time_filter)
    ImageView mTimeFilter;
    @BindView(R.id.iprv_invite_list)
    PullToRefreshRecyclerView pullListView;
    MyInviteRecyclerViewAdapter recyclerViewAdapter;
    /**
     * Package choices with the "all" entry inserted at index 0 by updatePackageView, so more than
     * one entry means at least one real package is present.
     */
    private List<CardInfo> cardInfoList;
    private MyInviteInfoListWapper myInviteInfoListWapper;


    /**
     * Defaults used when the intent has no company info, or when the company lacks these values.
     * companyCode and companyName go into every list request, and companyId into the package
     * request.
     */
    private String companyCode = "ZL188";
    private String companyId = "ZL188-1234567890";
    private String companyName = null;
    private String packageId = null;
    /**
     * Read from the intent. It is sent in the list body and also chooses which list endpoint is
     * called.
     */
    private String merchantId;
    private String mobile;
    /**
     * Page sent with the next request. It is reset to 1 on refresh and incremented in updateView
     * after each page that has rows.
     */
    private int currentPage = 1;

    // 经销商信息
    private CompanyInfo companyInfo;
    // 筛选起始时间
    private String startTime;
    // 筛选结束时间
    private String endTime;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.my_invite_list_layout);
        companyInfo = (CompanyInfo) getIntent().getSerializableExtra("companyInfo");
        mobile = getIntent().getStringExtra("mobile");
        merchantId = getIntent().getStringExtra("merchantId");
        // With no company and no mobile the generic title is shown. A mobile without a company
        // goes into the title, and any company info uses its name when it has one.
        if (companyInfo == null && TextUtils.isEmpty(mobile)) {
            getNavigationBar().setMiddleText(getString(R.string.mika_my_mi_invite));
        } else if (companyInfo == null && !TextUtils.isEmpty(mobile)) {
            getNavigationBar().setMiddleText(getString(R.string.mika_my_mi_invite_mobile, mobile));
        } else {
            if (!TextUtils.isEmpty(companyInfo.getCompanyName())) {
                getNavigationBar().setMiddleText(companyInfo.getCompanyName());
            }
            if (!TextUtils.isEmpty(companyInfo.getCompanyCode())) {
                companyCode = companyInfo.getCompanyCode();
            }
            if (!TextUtils.isEmpty(companyInfo.getCompanyName())) {
                companyName = companyInfo.getCompanyName();
            }
            if (!TextUtils.isEmpty(companyInfo.getId())) {
                companyId = companyInfo.getId();
            }
        }
        // Binding must follow setContentView and come before initDetailsListVew, which uses
        // pullListView.
        ButterKnife.bind(this);
        initDetailsListVew();
        // 请求开卡包列表
        requestPackageList(false, companyId);
        // 请求开卡列表
        requestMyInviteList(UPDATE_TYPE_REFRESH, merchantId, PAGE_SIZE, packageId, companyCode, companyName, startTime, endTime);
    }

    /**
     * 初始化开卡列表
     */
    private void initDetailsListVew() {
        // 设置标题
        String title = getIntent().getStringExtra("company");
        if (!TextUtils.isEmpty(title)) {
            setTitle(title);
        }
        recyclerViewAdapter = new MyInviteRecyclerViewAdapter(this, null);
        // Both pull directions start enabled; updateView narrows this to pull-down only once the
        // last page is reached.
        pullListView.setMode(IPullToRefreshView.Mode.BOTH);
        HorizontalDividerItemDecoration itemDecoration = new HorizontalDividerItemDecoration.Builder(this).colorResId(R.color.color_val_999999).size(1).build();
        pullListView.addItemDecoration(itemDecoration);
        pullListView.setOnRefreshListener(this);
        pullListView.setAdapter(recyclerViewAdapter);
        pullListView.setOnItemClickListener(this);
    }


    @OnClick({R.id.tv_filter, R.id.iv_time_filter})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_filter:
                openChooseMenu();
                break;
            case R.id.iv_time_filter:
                // The picked range comes back in onActivityResult, which looks only at the result
                // code.
                Intent intent = new Intent(this, TimePickerActivity.class);
                startActivityForResult(intent, 0);
                break;

            default:
                break;
        }
    }

    /**
     * 重写方法，处理时间筛选结果
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // For a month choice, the picked yyyy-MM value is widened by MikaDateUtils to the begin
        // and end days of that month. Both are then formatted as yyyy-MM-dd HH:mm:ss.
        if (resultCode == TimePickerActivity.RESULT_CODE_MONTH) {
            Date chooseDate = DateUtils.string2Date(data.getStringExtra("startTime"), "yyyy-MM");
            // 将选择的年月处理成起始时间
            Date startDate = MikaDateUtils.getSupportBeginDayofMonth(chooseDate);
            Date endDate = MikaDateUtils.getSupportEndDayofMonth(chooseDate);
            // 解析时间
            startTime = DateUtils.date2String(startDate, new SimpleDateFormat("yyyy-MM-dd HH:mm:ss"));
            endTime = DateUtils.date2String(endDate, new SimpleDateFormat("yyyy-MM-dd HH:mm:ss"));
            // 每次选择新的日期时间，都重新联网获取列表
            requestMyInviteList(UPDATE_TYPE_REFRESH, merchantId, PAGE_SIZE, packageId, companyCode, companyName, startTime, endTime);

        } else if (resultCode == TimePickerActivity.RESULT_CODE_DAY) {
            // For a day range, the start day gets 00:00:00 and the end day gets 23:59:59, so both
            // whole days fall inside the filter.
            startTime = data.getStringExtra("startTime") + " 00:00:00";
            endTime = data.getStringExtra("endTime") + " 23:59:59";
            // 每次选择新的日期时间，都重新联网获取列表
            requestMyInviteList(UPDATE_TYPE_REFRESH, merchantId, PAGE_SIZE, packageId, companyCode, companyName, startTime, endTime);
        } else if (resultCode == TimePickerActivity.RESULT_CODE_EMPTY) {
            // Empty strings fail the isEmpty check in requestMyInviteList, so the time parameters
            // are left out of the next request.
            startTime = "";
            endTime = "";
            // 取消时间筛选，重新联网获取列表
            requestMyInviteList(UPDATE_TYPE_REFRESH, merchantId, PAGE_SIZE, packageId, companyCode, companyName, startTime, endTime);
        }
    }

    /**
     * 开卡包选择菜单
     */
    private void openChooseMenu() {
        // If real packages exist beyond the "all" entry, the menu opens. Otherwise the packages
        // are fetched again with a loading dialog, and that callback opens this menu if packages
        // arrive.
        if (cardInfoList != null && cardInfoList.size() > 1) {
            ChoseCardPopwindow cardPopwindow = new ChoseCardPopwindow(this, cardInfoList);
            cardPopwindow.setOnItemClickListener(new ChoseCardPopwindow.OnItemClickListener() {
                @Override
                public void onItemClick(CardInfo info) {
                    // 设置结果
                    mCardFilterTV.setText(info.getCardName());
                    // The chosen package stays the filter for later refreshes and load-mores, not
                    // just for this request.
                    packageId = info.getId();
                    // 请求列表
                    requestMyInviteList(UPDATE_TYPE_REFRESH, merchantId, PAGE_SIZE, packageId, companyCode, companyName, startTime, endTime);
                    // 关闭窗口
                    cardPopwindow.dismiss();
                }
            });
            // The popup is shown in the activity's main container, centred vertically.
            cardPopwindow.showAtLocation((View) findViewById(R.id.rl_main_container),
                    Gravity.CENTER_VERTICAL, 0, 0);
        } else {
            // 请求开卡包列表
            requestPackageList(true, companyId);
        }


    }

    /**
     * 更新界面
     */
    private void updateView(MyInviteInfoListWapper inviteInfoListWapper, int updateType) {
        // A missing level or an empty row list counts as no data. On refresh the empty view
        // replaces the list, while an empty load-more leaves the shown rows and currentPage as
        // they were.
        if (inviteInfoListWapper == null ||
                inviteInfoListWapper.getMyProxyInfoList() == null ||
                inviteInfoListWapper.getMyProxyInfoList().getProxyPageInfoList() == null
                || inviteInfoListWapper.getMyProxyInfoList().getProxyPageInfoList().getProxyInfoList() == null
                || inviteInfoListWapper.getMyProxyInfoList().getProxyPageInfoList().getProxyInfoList().size() == 0) {
            // 刷新则显示无数据界面
            if (updateType == UPDATE_TYPE_REFRESH) {
                mNoDataContainer.setVisibility(View.VISIBLE);
                pullListView.setVisibility(View.GONE);
            }
            return;
        }
        // The amount is shown with one decimal digit, rounded half up.
        if (inviteInfoListWapper.getMyProxyInfoList().getCommAmount() != null) {
            mToalCommissionTV.setText(inviteInfoListWapper.getMyProxyInfoList()
                    .getCommAmount().setScale(1, RoundingMode.HALF_UP).toString());
        }
        // 获取列表
        List<InviteInfo> inviteList = inviteInfoListWapper.getMyProxyInfoList().getProxyPageInfoList().getProxyInfoList();
        // 设置可拉动刷新
        if (currentPage < inviteInfoListWapper
                .getMyProxyInfoList().getProxyPageInfoList().getPages()) {
            pullListView.setMode(IPullToRefreshView.Mode.BOTH);
        } else {
            pullListView.setMode(IPullToRefreshView.Mode.PULL_FROM_START);
        }
        // Advanced after the mode check, so the next load-more asks for the following page. For
        // example, a refresh sends page 1 and leaves currentPage at 2.
        currentPage++;
        // 使有数据界面显示
        mNoDataContainer.setVisibility(View.GONE);
        pullListView.setVisibility(View.VISIBLE);
        // Refresh replaces the rows and keeps the whole response, while load-more appends the rows
        // to both the adapter and the kept response's list.
        if (updateType == UPDATE_TYPE_REFRESH) {
            recyclerViewAdapter.updateData(inviteList);
            myInviteInfoListWapper = inviteInfoListWapper;
        } else {
            recyclerViewAdapter.appendData(inviteList);
            if (myInviteInfoListWapper != null) {
                myInviteInfoListWapper.getMyProxyInfoList().getProxyPageInfoList()
                        .getProxyInfoList().addAll(inviteList);
            }
        }
        recyclerViewAdapter.notifyDataSetChanged();
    }

    /**
     * 请求开卡包列表
     */
    private void requestPackageList(final boolean isShowDialog, final String companyId) {
        // Only the fetch started from openChooseMenu shows the dialog; the fetch from onCreate
        // runs without one.
        if (isShowDialog) {
            showLoadingDialog();
        }
        Call<CardInfoListWapper> call = XTRetrofit.getTargetService(ProfileService.class)
                .getPackageList(companyId);
        enqueue(call, new SimpleCallback<CardInfoListWapper>(this) {
            @Override
            public void onRequestSuccess(Response<CardInfoListWapper> response, CardInfoListWapper result) {
                // A null result or null list is only logged, and cardInfoList keeps its earlier
                // value.
                if (result != null && result.getCardInfoList() != null) {
                    // 查询成功后，展示开卡包列表
                    cardInfoList = result.getCardInfoList();
                    updatePackageView(cardInfoList);
                    dismissLoadingDialog();
                    // Opens the menu the user asked for once packages beyond the "all" entry have
                    // arrived.
                    if (isShowDialog && cardInfoList.size() > 1) {
                        openChooseMenu();
                    }
                } else {
                    Log.w(TAG, "no package!");
                }
            }

            @Override
            public void onRequestError(int errorCode, String errorMessage, Response<CardInfoListWapper> response) {
                super.onRequestError(errorCode, errorMessage, response);
                dismissLoadingDialog();
            }
        });
    }

    /**
     * 更新开卡包列表View
     */
    private void updatePackageView(List<CardInfo> cardInfoList) {

        // The "all" entry is built here, inserted at index 0 and checked, so the menu starts with
        // it.
        CardInfo defaultCardInfo = new CardInfo(getResources().getString(R.string.package_all), null, false);
        if (cardInfoList == null || cardInfoList.size() == 0) {
            cardInfoList = new ArrayList<>();
        }
        // Keeps the list that actually receives the entry; a null or empty input is swapped for a
        // new list first.
        this.cardInfoList = cardInfoList;
        cardInfoList.add(0, defaultCardInfo);
        cardInfoList.get(0).setChecked(true);
        // 根据开卡包数量设置图标
        if (cardInfoList.size() == 1) {
            mCardFilterTV.setCompoundDrawables(null, null, null, null);
        } else if (cardInfoList.size() > 1) {
            // 更换图标的时候必须设置SetBounds
            Drawable drawable = getResources().getDrawable(R.drawable.icon_edit_product_category_down);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            mCardFilterTV.setCompoundDrawables(null, null, drawable, null);
        }
        // 默认选中第一项
        mCardFilterTV.setText(cardInfoList.get(0).getCardName());
        // The filter text and packageId follow the "all" entry, so each package load resets the
        // package filter.
        packageId = cardInfoList.get(0).getId();
        // The adapter gets the same list, which the view holders read to map package ids to names.
        recyclerViewAdapter.setCardInfoList(cardInfoList);
    }

    /**
     * 请求邀请列表
     */
    private void requestMyInviteList(final int updateType, String merchantId, int limit, String packageId,
                                     String companyCode, String companyName, String startTime, String endTime) {
        // Only a refresh resets paging; load-more sends the page that updateView left in
        // currentPage.
        if (updateType == UPDATE_TYPE_REFRESH) {
            currentPage = 1;
        }
        showLoadingDialog();
        Map<String, Object> param = new HashMap<>();
        param.put("page", currentPage);
        param.put("limit", limit);
        // A null package id or merchant id is left out of the body, while companyCode and
        // companyName are always put.
        if(packageId != null) {
            param.put("packageId", packageId);
        }
        if(merchantId != null) {
            param.put("merchantId", merchantId);
        }
        param.put("companyCode", companyCode);
        param.put("companyName", companyName);
        // The time filter is sent only when both ends are non-empty.
        if (!TextUtils.isEmpty(startTime) && !TextUtils.isEmpty(endTime)) {
            param.put("startTime", startTime);
            param.put("endTime", endTime);
        }
        JSONObject jsonObject = new JSONObject(param);
        RequestBody requestBody = TGRequestBodyBuilder.buildApplicationJson(jsonObject.toString());
        Call<MyInviteInfoListWapper> call;
        // An empty or null merchantId selects getOpenCardList, and any other value selects
        // getSecondOpenCardList. The JSON body is the same either way.
        if (TextUtils.isEmpty(merchantId)) {
            call = XTRetrofit.getTargetService(ProfileService.class)
                    .getOpenCardList(requestBody);
        } else {
            call = XTRetrofit.getTargetService(ProfileService.class)
                    .getSecondOpenCardList(requestBody);
        }
        enqueue(call, new SimpleCallback<MyInviteInfoListWapper>(this) {
            @Override
            public void onRequestSuccess(Response<MyInviteInfoListWapper> response, MyInviteInfoListWapper result) {
                // updateType is captured so that the callback knows whether to replace or append.
                updateView(result, updateType);
                dismissLoadingDialog();
            }

            @Override
            public void onRequestError(int errorCode, String errorMessage, Response<MyInviteInfoListWapper> response) {
                super.onRequestError(errorCode, errorMessage, response);
                dismissLoadingDialog();
            }
        });
    }

    /**
     * 重写方法，下拉刷新数据
     */
    @Override
    public void onPullDownToRefresh() {
        requestMyInviteList(UPDATE_TYPE_REFRESH, merchantId, PAGE_SIZE, packageId, companyCode, companyName, startTime, endTime);
    }

    /**
     * 重写方法，上拉加载更多
     */
    @Override
    public void onPullUpToRefresh() {
        requestMyInviteList(UPDATE_TYPE_LOAD_MORE, merchantId, PAGE_SIZE, packageId, companyCode, companyName, startTime, endTime);
    }

    /**
     * 重写方法，点击开卡详情
     */
    @Override
    public void onItemClick(RecyclerView parent, View view, int position, long id) {
        List<InviteInfo> listItems = recyclerViewAdapter.getListItems();
        // Skips a position beyond the adapter's current rows.
        if (position < listItems.size()) {
            Intent intent = new Intent(this, InviteDetailActivity.class);
            intent.putExtra("inviteInfo", listItems.get(position));
            startActivity(intent);
        }
    }

    /**
     * 重写方法，加载完成后停止刷新
     */
    @Override
    public void dismissLoadingDialog() {
        super.dismissLoadingDialog();
        // Stops the pull indicator whenever the loading dialog is closed, so both the success and
        // error callbacks end the refresh.
        pullListView.onRefreshComplete();
    }
}
