/*
 * Shows a paged list of broadband orders with filters for order state and order time, and a
 * summary of the counts. The current filters live in the fields status, activityId, startTime and
 * endTime. Every filter change, pull gesture or loadData call passes them to requestOrderList,
 * which posts a JSON query. The response goes to updateView, which fills the summary, swaps or
 * appends adapter data and advances currentPage. A refresh always restarts at page 1, and a
 * load-more asks for the page that the last successful response moved currentPage to.
 */
package com.evvorix.mikamanager.order.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evvorix.mikamanager.R;
import com.evvorix.mikamanager.home.MainActivity;
import com.evvorix.mikamanager.home.TimePickerActivity;
import com.evvorix.mikamanager.home.fragment.MainBaseFragment;
import com.evvorix.mikamanager.order.OrderService;
import com.evvorix.mikamanager.order.adapter.InviteOrderRecyclerViewAdapter;
import com.evvorix.mikamanager.order.data.InviteOrderListResultWrapper;
import com.evvorix.mikamanager.profile.invite.data.ActiviteItemInfo;
import com.evvorix.mikamanager.profile.invite.data.StateInfo;
import com.evvorix.mikamanager.request.SimpleCallback;
import com.evvorix.mikamanager.request.XTRetrofit;
import com.evvorix.mikamanager.utils.MikaDateUtils;
import com.evvorix.mikamanager.widget.ChooseActivityPopwindow;
import com.evvorix.mikamanager.widget.ChooseStatePopwindow;
import com.mn.tiger.app.TGApplicationProxy;
import com.mn.tiger.request.TGRequestBodyBuilder;
import com.mn.tiger.utility.DateUtils;
import com.mn.tiger.widget.pulltorefresh.IPullToRefreshView;
import com.mn.tiger.widget.recyclerview.PullToRefreshRecyclerView;
import com.mn.tiger.widget.recyclerview.TGRecyclerView;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

import retrofit2.Response;

/**
 * 宽带订单
 */
public class BroadbandOrderFragment extends MainBaseFragment implements IPullToRefreshView.OnRefreshListener, TGRecyclerView.OnItemClickListener {

    public static final String TAG = BroadbandOrderFragment.class.getSimpleName();
    /**
     * Sent to the server as "limit" on every request.
     */
    public static final int PAGE_SIZE = 10;

    /**
     * Tells updateView whether to replace the list (refresh) or append to it (load more). It also
     * decides whether an empty response shows the no-data view.
     */
    private int UPDATE_TYPE_REFRESH = 1;
    private int UPDATE_TYPE_LOAD_MORE = 2;
    /**
     * This is the page the next request will ask for. A refresh resets it to 1, and each non-empty
     * response adds one.
     */
    private int currentPage = 1;

    private List<ActiviteItemInfo> activiteList;
    private String searchKey;// 输入搜索关键字
    private List<StateInfo> stateInfoList;
    /**
     * The server code of the chosen order state. It stays null until a state is picked, and the
     * empty string means the reset entry.
     */
    private String status;
    private String activityId;
    /**
     * Together with endTime, this is sent only when both are non-empty, in yyyy-MM-dd HH:mm:ss
     * form.
     */
    private String startTime;
    private String endTime;

    @BindView(R.id.rl_no_data_container)
    RelativeLayout mNoDataContainer;
    @BindView(R.id.ll_main_container)
    LinearLayout mMainContainerLL;
    @BindView(R.id.tv_search_content)
    TextView mSearchContentTV;
    @BindView(R.id.tv_place_order_time)
    TextView mPlaceTimeTV;// tab-下单时间
    @BindView(R.id.tv_order_state_filter)
    TextView mOrderStateFilterTV;// 订单状态选择
    @BindView(R.id.tv_package_filter)
    TextView mPackageFilterTV;
    @BindView(R.id.tv_order_type_filter)
    TextView mOrderTypeFilterTV;
    @BindView(R.id.tv_scan_result_detail)
    TextView mResultDetailTV;// 扫描结果描述
    @BindView(R.id.tv_place_order_time_result)
    TextView mPlaceOrderTimeTV;// 下单结果时间描述
    @BindView(R.id.tv_order_state)
    TextView mOrderStateTV;// 订单状态
    @BindView(R.id.tv_broadband_package)
    TextView mBroadbandPackageTV;// 宽带套餐
    @BindView(R.id.tv_order_type)
    TextView mOrderTypeTV;// 订单类型
    @BindView(R.id.v_bg)
    View mBgView;
    @BindView(R.id.iv_clear)
    ImageView mClearIV;
    @BindView(R.id.iprv_invite_list)
    PullToRefreshRecyclerView pullListView;

    /**
     * Holds the latest refreshed response. Load-more responses add their records to it so it
     * tracks the whole list shown.
     */
    private InviteOrderListResultWrapper orderListResultWrapper;
    InviteOrderRecyclerViewAdapter recyclerViewAdapter;

    public BroadbandOrderFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setNavigationBarVisible(false);

        // Registers this fragment with the application's event bus as soon as it is created.
        TGApplicationProxy.getBus().register(this);
    }

    @Override
    protected View onCreateView(LayoutInflater inflater, Bundle savedInstanceState) {
        View mainView = inflater.inflate(R.layout.order_broadband_list_fragment, null);
        ButterKnife.bind(this, mainView);

        // The adapter and the state options must exist before loadData or any filter click can use
        // them.
        initDetailsListVew();

        return mainView;
    }

    @Override
    public void loadData() {
        // On the first load every filter is still null or empty, so only page and limit are sent.
        requestOrderList(UPDATE_TYPE_REFRESH, PAGE_SIZE, activityId, status, startTime, endTime);
    }

    private void initDetailsListVew() {
        recyclerViewAdapter = new InviteOrderRecyclerViewAdapter(getActivity(), null);

        // Both pull directions start out enabled. updateView narrows this to pull-from-start once
        // the last page has arrived.
        pullListView.setMode(IPullToRefreshView.Mode.BOTH);
        HorizontalDividerItemDecoration itemDecoration = new HorizontalDividerItemDecoration.Builder(getActivity())
                .colorResId(R.color.color_val_999999)
                .size(1)
                .build();
        pullListView.addItemDecoration(itemDecoration);
        pullListView.setOnRefreshListener(this);
        pullListView.setAdapter(recyclerViewAdapter);
        pullListView.setOnItemClickListener(this);

        // Pairs each entry of the state string array with a fixed server code by position. Index 0
        // gets an empty code and works as the reset choice. Any entries past index 5 get no
        // option, so a longer array still yields at most six choices.
        stateInfoList = new ArrayList<>();
        String[] stateList = getResources().getStringArray(R.array.stateType);
        for (int i = 0; i < stateList.length; i++) {
            if (i == 0) {
                stateInfoList.add(new StateInfo(stateList[i], ""));
            } else if (i == 1) {
                stateInfoList.add(new StateInfo(stateList[i], "20300"));
            } else if (i == 2) {
                stateInfoList.add(new StateInfo(stateList[i], "20301"));
            } else if (i == 3) {
                stateInfoList.add(new StateInfo(stateList[i], "20302"));
            } else if (i == 4) {
                stateInfoList.add(new StateInfo(stateList[i], "20303"));
            } else if (i == 5) {
                stateInfoList.add(new StateInfo(stateList[i], "20304"));
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only the result code is checked, not the request code. Any other result code leaves the
        // time filter as it was but still refreshes the label below.
        if (resultCode == TimePickerActivity.RESULT_CODE_MONTH) {
            // The picked month string in yyyy-MM form is parsed, then widened to a begin and an
            // end date by the month helpers. Both dates are formatted with seconds to match the
            // day-range form.
            Date chooseDate = DateUtils.string2Date(data.getStringExtra("startTime"), "yyyy-MM");
            Date startDate = MikaDateUtils.getSupportBeginDayofMonth(chooseDate);
            Date endDate = MikaDateUtils.getSupportEndDayofMonth(chooseDate);
            startTime = DateUtils.date2String(startDate, new SimpleDateFormat("yyyy-MM-dd HH:mm:ss"));
            endTime = DateUtils.date2String(endDate, new SimpleDateFormat("yyyy-MM-dd HH:mm:ss"));

            requestOrderList(UPDATE_TYPE_REFRESH, PAGE_SIZE, activityId, status, startTime, endTime);

        } else if (resultCode == TimePickerActivity.RESULT_CODE_DAY) {// 时间选择框选择的时间
            // Fixed times are appended so the whole end day is covered: start S and end E become
            // "S 00:00:00" and "E 23:59:59".
            startTime = data.getStringExtra("startTime") + " 00:00:00";
            endTime = data.getStringExtra("endTime") + " 23:59:59";

            requestOrderList(UPDATE_TYPE_REFRESH, PAGE_SIZE, activityId, status, startTime, endTime);

        } else if (resultCode == TimePickerActivity.RESULT_CODE_EMPTY) {// 清除时间搜索条件

            // Empty strings fail the non-empty check in requestOrderList, so the date keys are
            // left out and the time filter is dropped.
            startTime = "";
            endTime = "";
            requestOrderList(UPDATE_TYPE_REFRESH, PAGE_SIZE, activityId, status, startTime, endTime);
        }
        // 时间选择
        if (!TextUtils.isEmpty(startTime) && !TextUtils.isEmpty(endTime)) {
            // The range label is shown and the tab highlighted only while both bounds are set;
            // otherwise the label is hidden and the tab color reset.
            String timeStr = getString(R.string.invite_time_filter, startTime + "~" + endTime);
            mPlaceOrderTimeTV.setText(Html.fromHtml(timeStr));
            mPlaceOrderTimeTV.setVisibility(View.VISIBLE);
            mPlaceTimeTV.setTextColor(getResources().getColor(R.color.color_val_ff5a5f));
        } else {
            mPlaceOrderTimeTV.setText("");
            mPlaceOrderTimeTV.setVisibility(View.GONE);
            mPlaceTimeTV.setTextColor(getResources().getColor(R.color.color_val_6a6b6a));
        }
    }


    @OnClick({R.id.tv_order_state_filter, R.id.tv_place_order_time})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_order_state_filter:
                openChooseStateMenu();
                break;
            case R.id.tv_place_order_time:
                Intent intent = new Intent(getActivity(), TimePickerActivity.class);
                // Request code 0 is never checked; onActivityResult branches on the result code
                // alone.
                this.startActivityForResult(intent, 0);
                break;
        }
    }

    private void openChooseActivityMenu() {
        // With no activity list yet loaded, the menu does nothing.
        if (activiteList == null || activiteList.size() == 0) {
            return;
        }
        // An "all" entry, built from an empty string and the "all" label, is put at index 0 unless
        // one is already there. This changes the shared list, and the check keeps repeated opens
        // from adding duplicates.
        if (!getResources().getString(R.string.all).equals(activiteList.get(0).getActivityName())) {
            activiteList.add(0, new ActiviteItemInfo("", getResources().getString(R.string.all)));
        }

        // The background view dims the screen while the popup is open. Each dismiss listener hides
        // it again.
        mBgView.setVisibility(View.VISIBLE);
        final ChooseActivityPopwindow cardPopwindow = new ChooseActivityPopwindow(getActivity(), activiteList);
        cardPopwindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                mBgView.setVisibility(View.GONE);
            }
        });
        cardPopwindow.setOnItemClickListener(new ChooseActivityPopwindow.OnItemClickListener() {
            @Override
            public void onItemClick(ActiviteItemInfo cardInfo) {
                TextUtils.isEmpty(cardInfo.getActivityId());
                // Choosing an activity stores its id and reloads from page 1 with every other
                // filter kept.
                activityId = cardInfo.getActivityId();
                requestOrderList(UPDATE_TYPE_REFRESH, PAGE_SIZE, activityId, status, startTime, endTime);

                cardPopwindow.dismiss();
            }
        });
    }

    private void openChooseStateMenu() {
        mBgView.setVisibility(View.VISIBLE);
        final ChooseStatePopwindow cardPopwindow = new ChooseStatePopwindow(getActivity(), stateInfoList);
        cardPopwindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                mBgView.setVisibility(View.GONE);
            }
        });
        cardPopwindow.setOnItemClickListener(new ChooseStatePopwindow.OnItemClickListener() {
            @Override
            public void onItemClick(StateInfo cardInfo) {
                // The reset entry has an empty code, so the tab goes back to the generic
                // order-state label instead of showing the entry's name.
                if (TextUtils.isEmpty(cardInfo.getStateValue())) {
                    mOrderStateFilterTV.setText(getResources().getString(R.string.order_state));
                } else {
                    mOrderStateFilterTV.setText(cardInfo.getStateName());
                }
                // The reset entry stores "" and not null, so requestOrderList still sends a
                // "status" key with an empty value.
                status = cardInfo.getStateValue();
                requestOrderList(UPDATE_TYPE_REFRESH, PAGE_SIZE, activityId, status, startTime, endTime);

                cardPopwindow.dismiss();
            }
        });
        // The popup drops down under the state filter tab it belongs to.
        cardPopwindow.showAsDropDown(mOrderStateFilterTV);
    }

    private void updateView(InviteOrderListResultWrapper orderListResultWrapper, int requestType) {
        // A null or empty response clears the screen only on refresh, showing zero counts and the
        // no-data view. On load more it returns and leaves the current list and currentPage as
        // they are.
        if (orderListResultWrapper == null
                || orderListResultWrapper.getOrderListWrapper() == null
                || orderListResultWrapper.getOrderListWrapper().getOrderListPage() == null
                || orderListResultWrapper.getOrderListWrapper().getOrderListPage().getRecords() == null
                || orderListResultWrapper.getOrderListWrapper().getOrderListPage().getRecords().size() == 0) {
            if (requestType == UPDATE_TYPE_REFRESH) {// showEmptyView
                String countStr = getResources().getString(R.string.broadband_result_detail,
                        0, 0, 0);
                mResultDetailTV.setText(Html.fromHtml(countStr));

                mNoDataContainer.setVisibility(View.VISIBLE);
                pullListView.setVisibility(View.GONE);
            }
            return;
        }
        // The summary text is filled from the total and success-total counts of the response, with
        // HTML markup applied.
        String countStr = getResources().getString(R.string.broadband_result_detail,
                orderListResultWrapper.getOrderListWrapper().getTotal(),
                orderListResultWrapper.getOrderListWrapper().getSuccessTotal(),
                orderListResultWrapper.getOrderListWrapper().getSuccessTotal());
        mResultDetailTV.setText(Html.fromHtml(countStr));

        if (orderListResultWrapper.getOrderListWrapper().getOrderListPage() == null
                || orderListResultWrapper.getOrderListWrapper().getOrderListPage().getRecords() == null
                || orderListResultWrapper.getOrderListWrapper().getOrderListPage().getRecords().size() == 0) {
            if (requestType == UPDATE_TYPE_REFRESH) {// showEmptyView
                mNoDataContainer.setVisibility(View.VISIBLE);
                pullListView.setVisibility(View.GONE);
            }
            return;
        } else {
            // Worked example with pages = 3: after page 1, 1 < 3 keeps both directions; after page
            // 2, 2 < 3 keeps them; after page 3, 3 < 3 fails, so only pull-from-start is left.
            if (currentPage < orderListResultWrapper.getOrderListWrapper().getOrderListPage().getPages()) {
                pullListView.setMode(IPullToRefreshView.Mode.BOTH);
            } else {
                pullListView.setMode(IPullToRefreshView.Mode.PULL_FROM_START);
            }
            // The page is advanced only after a non-empty response, so a failed or empty load-more
            // asks for the same page again.
            currentPage++;

            mNoDataContainer.setVisibility(View.GONE);
            pullListView.setVisibility(View.VISIBLE);

            // A refresh replaces the adapter data and keeps this response. A load more appends to
            // the adapter and to the kept response's records, if one exists.
            if (requestType == UPDATE_TYPE_REFRESH) {
                recyclerViewAdapter.updateData(orderListResultWrapper.getOrderListWrapper().getOrderListPage().getRecords());
                this.orderListResultWrapper = orderListResultWrapper;
            } else {
                recyclerViewAdapter.appendData(orderListResultWrapper.getOrderListWrapper().getOrderListPage().getRecords());

                if (this.orderListResultWrapper != null) {

                    this.orderListResultWrapper.getOrderListWrapper().getOrderListPage().getRecords().addAll(orderListResultWrapper.getOrderListWrapper().getOrderListPage().getRecords());
                }
            }
            recyclerViewAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 查询邀请订单列表
     */
    private void requestOrderList(final int requestType, int pageSize, String activityId, String status, String startTime, String endTime) {
        // Load-more requests skip this reset and use the page that the last non-empty response
        // advanced to.
        if (requestType == UPDATE_TYPE_REFRESH) {
            currentPage = 1;
        }
        ((MainActivity) getActivity()).showLoadingDialog();

        Map<String, Object> param = new HashMap<>();
        param.put("page", currentPage);
        param.put("limit", pageSize);
        // Null leaves the key out entirely, while an empty string is still sent.
        if (activityId != null) {
            param.put("activityId", activityId);
        }
        if (status != null) {
            param.put("status", status);
        }
        // A date range is sent only when both bounds are non-empty; a single bound on its own is
        // ignored.
        if (!TextUtils.isEmpty(startTime) && !TextUtils.isEmpty(endTime)) {
            param.put("startDate", startTime);
            param.put("endDate", endTime);
        }
        JSONObject jsonObject = new JSONObject(param);
        ((MainActivity) getActivity()).enqueue(XTRetrofit.getTargetService(OrderService.class).getBroadbandOrderList(
                TGRequestBodyBuilder.buildApplicationJson(jsonObject.toString())), new SimpleCallback<InviteOrderListResultWrapper>(getActivity()) {
            @Override
            public void onRequestSuccess(Response<InviteOrderListResultWrapper> response, InviteOrderListResultWrapper result) {
                // The view is updated before the dialog is dismissed. Both the success and error
                // paths call dismissLoadingDialog, which also ends the pull indicator.
                updateView(result, requestType);
                dismissLoadingDialog();
            }

            @Override
            public void onRequestError(int code, String message, Response<InviteOrderListResultWrapper> response) {
                super.onRequestError(code, message, response);
                dismissLoadingDialog();
            }
        });
    }

    @Override
    public void onPullDownToRefresh() {
        requestOrderList(UPDATE_TYPE_REFRESH, PAGE_SIZE, activityId, status, startTime, endTime);
    }

    @Override
    public void onPullUpToRefresh() {
        // Pulling up asks for the next page with the same filters and appends the result.
        requestOrderList(UPDATE_TYPE_LOAD_MORE, PAGE_SIZE, activityId, status, startTime, endTime);
    }


    @Override
    public void onItemClick(RecyclerView parent, View view, int position, long id) {
    }

    /**
     * 关闭loadingDialog
     */
    public void dismissLoadingDialog() {
        ((MainActivity) getActivity()).dismissLoadingDialog();
        // Ends the pull-to-refresh animation after every request, whether it succeeded or failed.
        pullListView.onRefreshComplete();
    }
}
