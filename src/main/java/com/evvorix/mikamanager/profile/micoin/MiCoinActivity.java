/*
 * Shows the user's coin balance and a paged, date-filterable list of coin transactions, and lets
 * the user convert coins and open the rule pages. onCreate binds the views, shows the cached
 * balance, sets up the list and requests page one. Each load builds a JSON body from the page, the
 * page size and the active date filter, then posts it. On success updateView refreshes the balance
 * text, the stored user balance and the list, while currentPage and the list's pull mode track
 * paging. The time picker result sets either a month or a day range and reloads, and conversion
 * checks the typed amount against the displayed balance before posting it.
 */
package com.evvorix.mikamanager.profile.micoin;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evvorix.mikamanager.R;
import com.evvorix.mikamanager.app.BaseActivity;
import com.evvorix.mikamanager.app.MikaApplication;
import com.evvorix.mikamanager.authorise.MikaAuthorization;
import com.evvorix.mikamanager.authorise.UserInfo;
import com.evvorix.mikamanager.home.TimePickerActivity;
import com.evvorix.mikamanager.profile.manager.ProfileService;
import com.evvorix.mikamanager.profile.micoin.adapter.MiCurrencyDetailsRecyclerViewAdapter;
import com.evvorix.mikamanager.profile.micoin.data.MiCoinDetailsInfo;
import com.evvorix.mikamanager.profile.micoin.data.MiCoinInfoResult;
import com.evvorix.mikamanager.profile.micoin.data.MiCoinInfoWrapper;
import com.evvorix.mikamanager.request.Result;
import com.evvorix.mikamanager.request.SimpleCallback;
import com.evvorix.mikamanager.request.XTRetrofit;
import com.evvorix.mikamanager.utils.MikaDateUtils;
import com.evvorix.mikamanager.widget.dialog.ConvertMiCurrencyDialog;
import com.mn.tiger.request.TGRequestBodyBuilder;
import com.mn.tiger.utility.DateUtils;
import com.mn.tiger.utility.ToastUtils;
import com.mn.tiger.widget.pulltorefresh.IPullToRefreshView;
import com.mn.tiger.widget.recyclerview.PullToRefreshRecyclerView;
import com.mn.tiger.widget.recyclerview.TGRecyclerView;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import okhttp3.RequestBody;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Response;

/**
 * 米币和米币转化币数量的相关的主页面
 */
public class MiCoinActivity extends BaseActivity implements IPullToRefreshView.OnRefreshListener,
        TGRecyclerView.OnItemClickListener {

    /**
     * Sent as the limit of every list request.
     */
    public static final int PAGE_SIZE = 10;
    /**
     * Marks a load that replaces the list and restarts paging from page one, as opposed to
     * UPDATE_TYPE_LOAD_MORE, which appends the next page.
     */
    private int UPDATE_TYPE_REFRESH = 1;
    private int UPDATE_TYPE_LOAD_MORE = 2;

    @BindView(R.id.iv_time_choose)
    ImageView mTimeChoose;
    @BindView(R.id.tv_current_convert_currency)
    TextView mMiCoinDetailTV;
    @BindView(R.id.iprv_im_currency_details_list)
    PullToRefreshRecyclerView pullListView;
    @BindView(R.id.tv_current_month)
    TextView mCurrentTV;
    @BindView(R.id.tv_current_im_currency)
    TextView mCurrentCurrenyTV;
    @BindView(R.id.rl_no_data_container)
    RelativeLayout noDataContainer;
    @BindView(R.id.tv_rebate_tips)
    TextView mRebateTips;

    private UserInfo userInfo;
    private MiCoinInfoWrapper miCoinInfoWrapper;
    MiCurrencyDetailsRecyclerViewAdapter recyclerViewAdapter;

    /**
     * The last page loaded successfully. It is reset to 1 on refresh and increased only after a
     * load-more succeeds.
     */
    private int currentPage = 1;
    /**
     * A month filter in yyyy-MM form. When it is set it takes precedence over startTime and
     * endTime, and onActivityResult clears whichever filter was not chosen.
     */
    private String periodTime;
    /**
     * Text shown in mCurrentTV for the active filter: "all", the month, or the two-line day range.
     */
    private String timeStr;
    private String startTime;
    private String endTime;
    private ConvertMiCurrencyDialog dialog;
    /**
     * Balance expected after a conversion, kept so the success callback can show and store it.
     */
    private int micoinLeft;
    private BigDecimal currentMicoin = BigDecimal.ZERO;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mika_mine_currency_layout);
        getNavigationBar().setMiddleText(getString(R.string.mika_mine_mi_currency));
        getNavigationBar().getRightNaviButton().setText(this.getString(R.string.convert_rule));
        getNavigationBar().getRightNaviButton().setTextColor(getResources().getColor(R.color.white));
        getNavigationBar().getRightNaviButton().setVisibility(View.VISIBLE);
        getNavigationBar().getRightNaviButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MiCoinActivity.this, MiCoinDescriptionActivity.class);
                // 兑换规则
                intent.putExtra("contentType", 3);
                startActivity(intent);
            }
        });

        ButterKnife.bind(this);
        userInfo = MikaApplication.getUserInfo(this);
        if (userInfo != null && userInfo.getMicoin() != null) {
            // Math.round rounds the cached string so it matches the later HALF_UP display, for
            // example "12.5" shows as 13.
            mCurrentCurrenyTV.setText(Math.round(Float.parseFloat(userInfo.getMicoin())) + "");
        }
        initDetailsListVew();

        // The first load is a refresh, so it also fills miCoinInfoWrapper, which later load-more
        // responses append to.
        requestMiCurrencyDetails(UPDATE_TYPE_REFRESH, currentPage, PAGE_SIZE);
    }

    private void initDetailsListVew() {
        timeStr = this.getResources().getString(R.string.all);
        // The adapter starts without data and stays hidden behind the no-data view until a
        // non-empty response arrives.
        recyclerViewAdapter = new MiCurrencyDetailsRecyclerViewAdapter(this, null);
        // BOTH allows pull-down refresh and pull-up load-more; updateView narrows this once the
        // last page is reached.
        pullListView.setMode(IPullToRefreshView.Mode.BOTH);
        HorizontalDividerItemDecoration itemDecoration = new HorizontalDividerItemDecoration.Builder(this)
                .colorResId(R.color.color_val_999999)
                .size(1)
                .build();
        pullListView.addItemDecoration(itemDecoration);
        pullListView.setOnRefreshListener(this);
        pullListView.setAdapter(recyclerViewAdapter);
        pullListView.setOnItemClickListener(this);

        //默认显示“暂无数据”，有米币明细后再显示列表
        noDataContainer.setVisibility(View.VISIBLE);
        pullListView.setVisibility(View.GONE);
    }

    private void updateView(MiCoinInfoWrapper requestMicoinData, int upateType) {
        if (requestMicoinData != null) {
            // Expense and income are read as floats and formatted into the convert-summary string.
            mMiCoinDetailTV.setText(getString(R.string.micoin_convert_coin,
                    Float.valueOf(requestMicoinData.getExpense()),
                    Float.valueOf(requestMicoinData.getIncome())));
            //更新米币钱包中的米币余额
            currentMicoin = requestMicoinData.getAccountBalance();
            // The balance is rounded half up to a whole number, e.g. 12.5 shows as 13; 12.00
            // becomes "12".
            mCurrentCurrenyTV.setText(currentMicoin.setScale(0, RoundingMode.HALF_UP).toString());
            // The rounded balance is also written to the user info from MikaAuthorization, so it
            // keeps the value shown on this page.
            MikaAuthorization.getUserInfo(MiCoinActivity.this).setMicoin(currentMicoin.setScale(0, RoundingMode.HALF_UP).toString());
        }

        // A missing wrapper, detail list or inner list counts the same as an empty list and shows
        // the no-data view.
        if (requestMicoinData == null || requestMicoinData.getMicoinDetailList() == null
                || requestMicoinData.getMicoinDetailList().getList() == null
                || requestMicoinData.getMicoinDetailList().getList().size() == 0) {
            noDataContainer.setVisibility(View.VISIBLE);
            pullListView.setVisibility(View.GONE);
        } else {
            noDataContainer.setVisibility(View.GONE);
            pullListView.setVisibility(View.VISIBLE);
            if (upateType == UPDATE_TYPE_REFRESH) {
                recyclerViewAdapter.updateData(requestMicoinData.getMicoinDetailList().getList());
            } else {
                // Appending to the wrapper kept from the last refresh requires that a refresh has
                // already succeeded.
                miCoinInfoWrapper.getMicoinDetailList().getList().addAll(requestMicoinData.getMicoinDetailList().getList());
                recyclerViewAdapter.appendData(requestMicoinData.getMicoinDetailList().getList());
            }
            // Paging trace: with currentPage 1, a pull-up asks for page 2 and success raises
            // currentPage to 2. If the response reports 2 pages, only pull-down stays enabled, so
            // no further page is requested.
            if (currentPage == requestMicoinData.getMicoinDetailList().getPages()) {
                pullListView.setMode(IPullToRefreshView.Mode.PULL_FROM_START);
            } else if (currentPage < requestMicoinData.getMicoinDetailList().getPages()) {
                pullListView.setMode(IPullToRefreshView.Mode.BOTH);
            }
        }
    }

    @OnClick({R.id.btn_mi_currency_change_to, R.id.iv_currency_tips,
            R.id.iv_time_choose, R.id.tv_rebate_tips})
    public void onClick(View target) {
        // Each bound view shares this handler, so the branch is chosen by the tapped view's id.
        switch (target.getId()) {
            case R.id.btn_mi_currency_change_to:
                showConvertDialog();
                break;
            case R.id.iv_currency_tips: //米币的相关的介绍
                showMiCurrencyDescPage();
                break;
            case R.id.iv_time_choose:
            case R.id.rl_time_choose_dialog:
                openTimeChoosePage();
                break;
            case R.id.tv_rebate_tips:
                openRebateRulePage();
                break;
            default:
                break;
        }
    }

    private void openRebateRulePage() {
        Intent intent = new Intent(this, MiCoinDescriptionActivity.class);
        // 返利规则
        intent.putExtra("contentType", 4);
        startActivity(intent);
    }

    /**
     * 获取列表数据，并更新UI
     */
    private void requestMiCurrencyDetails(final int requestType, int pageNum, int pageSize) {
        // Resetting here keeps the last-page check in updateView consistent after any refresh.
        if (requestType == UPDATE_TYPE_REFRESH) {
            currentPage = 1;
        }

        showLoadingDialog();
        Map<String, Object> param = new HashMap<>();
        param.put("page", pageNum);
        param.put("limit", pageSize);
        param.put("accountType", 1);
        // A month filter is converted to its first and last day, formatted as yyyy-MM-dd HH:mm:ss,
        // and those bounds overwrite startTime and endTime. Otherwise a day range is sent only
        // when both ends are set; with neither, no dates are sent.
        if (!TextUtils.isEmpty(periodTime)) {
            Date periodTimeTime = DateUtils.string2Date(periodTime, "yyyy-MM");
            Date startDateTime = MikaDateUtils.getSupportBeginDayofMonth(periodTimeTime);
            Date endDateTime = MikaDateUtils.getSupportEndDayofMonth(periodTimeTime);
            startTime = DateUtils.date2String(startDateTime, "yyyy-MM-dd HH:mm:ss");
            endTime = DateUtils.date2String(endDateTime, "yyyy-MM-dd HH:mm:ss");
            param.put("startDate", startTime);
            param.put("endDate", endTime);
        } else {
            if (!TextUtils.isEmpty(startTime) && !TextUtils.isEmpty(endTime)) {
                param.put("startDate", startTime);
                param.put("endDate", endTime);
            }
        }

        JSONObject jsonObject = new JSONObject(param);
        RequestBody requestBody = TGRequestBodyBuilder.buildApplicationJson(jsonObject.toString());
        Call<MiCoinInfoResult> call = XTRetrofit.getTargetService(MiCoinService.class).getMicoinDetailList(requestBody);
        enqueue(call, new SimpleCallback<MiCoinInfoResult>(this) {
            @Override
            public void onRequestSuccess(Response<MiCoinInfoResult> response, MiCoinInfoResult result) {
                // A null body or null data returns early; onRequestOver still closes the loading
                // dialog.
                if (result == null || result.getData() == null) {
                    return;
                }
                // Only a refresh replaces the held wrapper. A load-more raises currentPage only on
                // success, so a failed load-more asks for the same next page again.
                if (requestType == UPDATE_TYPE_REFRESH) {
                    miCoinInfoWrapper = result.getData();
                } else {
                    currentPage++;
                }
                updateView(result.getData(), requestType);
                dismissLoadingDialog();
            }

            @Override
            public void onRequestError(int code, String message, Response<MiCoinInfoResult> response) {
                // The superclass handles the error first; dismissing then also ends the pull
                // animation through the override below.
                super.onRequestError(code, message, response);
                dismissLoadingDialog();
            }
        });
    }


    @Override
    public void onPullDownToRefresh() {
        //去更新米币明细列表
        requestMiCurrencyDetails(UPDATE_TYPE_REFRESH, 1, PAGE_SIZE);

    }

    @Override
    public void onPullUpToRefresh() {
        //去请求米币明细列表
        requestMiCurrencyDetails(UPDATE_TYPE_LOAD_MORE, currentPage + 1, PAGE_SIZE);

    }

    @Override
    public void onItemClick(RecyclerView parent, View view, int position, long id) {

        // Position indexes the adapter, which holds every row loaded by refreshes and load-mores.
        MiCoinDetailsInfo detailsInfo = recyclerViewAdapter.getItem(position);
        Intent intent = new Intent(this, MiCoinDetailActivity.class);
        intent.putExtra("detailsItemInfo", detailsInfo);

        startActivity(intent);
    }

    public void openTimeChoosePage() {
        Intent intent = new Intent(this, TimePickerActivity.class);
        // Request code 0 is not checked on return; onActivityResult branches only on the result
        // code.
        startActivityForResult(intent, 0);
    }

    /**
     * 进行米币转化和米币兑换的处理
     */
    private void convert(String converCurrencyStr) {
        // Both the displayed balance and the typed amount are read as whole numbers. For example,
        // a balance of 13 and an input of 5 give micoinLeft 8, which the success callback shows
        // and stores. An input above the balance is rejected here, before any request.
        int myCurrency = Integer.parseInt(mCurrentCurrenyTV.getText().toString());
        int convertCurrency = Integer.parseInt(converCurrencyStr);
        if (convertCurrency > myCurrency) {
            ToastUtils.showToast(this, getString(R.string.mika_mine_mi_currency_not_enough));
            return;
        }
        micoinLeft = myCurrency - convertCurrency;
        showLoadingDialog();
        Map<String, Object> param = new HashMap<>();
        param.put("exchangeNum", convertCurrency);
        JSONObject jsonObject = new JSONObject(param);
        RequestBody requestBody = TGRequestBodyBuilder.buildApplicationJson(jsonObject.toString());
        Call<Result> call = XTRetrofit.getTargetService(ProfileService.class).convert(requestBody);
        enqueue(call, new SimpleCallback<Result>(this) {
            @Override
            public void onRequestSuccess(Response<Result> response, Result data) {
                ToastUtils.showToast(MiCoinActivity.this, getString(R.string.mika_mine_convert_success));
                mCurrentCurrenyTV.setText(micoinLeft + "");
                MikaAuthorization.getUserInfo(MiCoinActivity.this).setMicoin(micoinLeft + "");
                dismissLoadingDialog();

            }

            @Override
            public void onRequestError(int code, String message, Response<Result> response) {
                super.onRequestError(code, message, response);
                ToastUtils.showToast(MiCoinActivity.this, getString(R.string.mika_mine_convert_failed));
                dismissLoadingDialog();
            }
        });
    }


    //显示米币兑换框
    private void showConvertDialog() {
        // One dialog instance is reused, and its click listener is replaced on every show.
        if (dialog == null) {
            dialog = new ConvertMiCurrencyDialog(this);
        }
        dialog.setCanceledOnTouchOutside(false);
        dialog.OnDialogClickListener(new ConvertMiCurrencyDialog.OnDialogClickListener() {
            @Override
            public void onConfirmClick() {
                String currencyStr = dialog.getmAmountCurrency().getText().toString();
                if (TextUtils.isEmpty(currencyStr)) {
                    ToastUtils.showToast(MiCoinActivity.this, getString(R.string.mika_mine_input_currency_change_to));
                } else {
                    //去兑换/转化
                    convert(currencyStr);
                }
                // The dialog closes after confirm whether or not an amount was entered.
                dialog.dismiss();
            }

            @Override
            public void onCancelClick() {
                dialog.dismiss();
            }
        });

        dialog.show();
    }

    //显示米币的相关的介绍
    private void showMiCurrencyDescPage() {
        Intent intent = new Intent(this, MiCoinDescriptionActivity.class);
        // Type 1 selects the coin description text in MiCoinDescriptionActivity.
        intent.putExtra("contentType", 1);
        startActivity(intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Without result data the current filter and list stay unchanged.
        if (data == null) {
            return;
        }
        if (resultCode == TimePickerActivity.RESULT_CODE_MONTH) {
            //选择的的是月份
            periodTime = data.getStringExtra("startTime");
            //点击确定后，还原其他时间的变量值
            startTime = "";
            endTime = "";
            // The request reads periodTime, which is already set; timeStr only affects the label
            // written after the branch.
            requestMiCurrencyDetails(UPDATE_TYPE_REFRESH, 1, PAGE_SIZE);
            timeStr = periodTime;
        } else if (resultCode == TimePickerActivity.RESULT_CODE_DAY) {
            //选择的是时间段
            startTime = data.getStringExtra("startTime") + " 00:00:00";
            endTime = data.getStringExtra("endTime") + " 23:59:59";

            //点击确定后，还原其他时间的变量值
            periodTime = "";
            requestMiCurrencyDetails(UPDATE_TYPE_REFRESH, 1, PAGE_SIZE);
            timeStr = startTime + " \n                 ~                \n" + endTime;
        } else { //选择的是全部的
            //点击确定后，还原其他时间的变量值
            periodTime = "";
            startTime = "";
            endTime = "";
            timeStr = getResources().getString(R.string.all);

            // With all filters cleared, the request sends no date bounds.
            requestMiCurrencyDetails(UPDATE_TYPE_REFRESH, 1, PAGE_SIZE);
        }
        mCurrentTV.setText(timeStr);
    }

    @Override
    public void dismissLoadingDialog() {
        // Every place that closes the loading dialog also ends any pull-to-refresh or load-more
        // animation here.
        super.dismissLoadingDialog();
        //将下拉刷新和上拉加载更多的操作关闭
        pullListView.onRefreshComplete();
    }
}
