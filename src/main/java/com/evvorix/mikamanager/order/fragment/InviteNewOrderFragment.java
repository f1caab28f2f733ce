/*
 * Shows a paged, pull-to-refresh list of invite orders with filters for search keyword, activity,
 * order state and invite time range. The filter values live in fields, and each filter change,
 * text edit or pull passes them to requestOrderList. A refresh resets currentPage to 1, and
 * updateView then replaces or appends the adapter data and advances the page. For a user whose
 * role is 0, the main container is hidden and loadData makes no request. The activity names that
 * feed the activity menu are fetched in loadData, while keyword and time range come back from
 * other screens through onActivityResult.
 */
package com.evvorix.mikamanager.order.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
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
import com.evvorix.mikamanager.authorise.MikaAuthorization;
import com.evvorix.mikamanager.home.MainActivity;
import com.evvorix.mikamanager.home.TimePickerActivity;
import com.evvorix.mikamanager.home.fragment.MainBaseFragment;
import com.evvorix.mikamanager.misc.ActivityRequestCode;
import com.evvorix.mikamanager.misc.ActivityResultCode;
import com.evvorix.mikamanager.order.InviteNewSearchActivity;
import com.evvorix.mikamanager.order.OrderService;
import com.evvorix.mikamanager.order.adapter.InviteOrderRecyclerViewAdapter;
import com.evvorix.mikamanager.order.data.InviteOrderListResultWrapper;
import com.evvorix.mikamanager.profile.invite.data.ActiviteItemInfo;
import com.evvorix.mikamanager.profile.invite.data.ActiviteListWrapper;
import com.evvorix.mikamanager.profile.invite.data.StateInfo;
import com.evvorix.mikamanager.profile.manager.ProfileService;
import com.evvorix.mikamanager.request.SimpleCallback;
import com.evvorix.mikamanager.request.XTRetrofit;
import com.evvorix.mikamanager.utils.MikaDateUtils;
import com.evvorix.mikamanager.widget.ChooseActivityPopwindow;
import com.evvorix.mikamanager.widget.ChooseStatePopwindow;
import com.mn.tiger.app.TGApplicationProxy;
import com.mn.tiger.request.TGRequestBodyBuilder;
import com.mn.tiger.utility.DateUtils;
import com.mn.tiger.utility.ToastUtils;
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

import okhttp3.RequestBody;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Response;

public class InviteNewOrderFragment extends MainBaseFragment implements IPullToRefreshView.OnRefreshListener, TGRecyclerView.OnItemClickListener {
    public static final String TAG = InviteNewOrderFragment.class.getSimpleName();
    /**
     * Request type passed through requestOrderList to updateView: refresh resets paging and
     * replaces the list, while load-more appends to it.
     */
    private int UPDATE_TYPE_REFRESH = 1;
    private int UPDATE_TYPE_LOAD_MORE = 2;
    public static final int PAGE_SIZE = 10; // 分页大小

    @BindView(R.id.rl_no_data_container)
    RelativeLayout mNoDataContainer;
    @BindView(R.id.ll_main_container)
    LinearLayout mMainContainerLL;
    @BindView(R.id.tv_search_content)
    TextView mSearchContentTV;
    @BindView(R.id.tv_invite_time)
    TextView mInviteTimeTV;
    @BindView(R.id.tv_activity_filter)
    TextView mActivityFilterTV;
    @BindView(R.id.tv_order_state_filter)
    TextView mOrderStateFilterTV;
    @BindView(R.id.iprv_invite_list)
    PullToRefreshRecyclerView pullListView;
    /**
     * Created in initDetailsListVew with no data, then filled and appended to by updateView.
     */
    InviteOrderRecyclerViewAdapter recyclerViewAdapter;

    @BindView(R.id.tv_scan_result_detail)
    TextView mResultDetailTV;
    @BindView(R.id.tv_invite_time_result)
    TextView mFilterInivteTimeTV;
    @BindView(R.id.tv_active_name)
    TextView mActivityNameTV;
    @BindView(R.id.tv_order_state)
    TextView mOrderStateTV;
    @BindView(R.id.v_bg)
    View mBgView;
    @BindView(R.id.iv_clear)
    ImageView mClearIV;

    /**
     * Page number starting at 1 that is sent as the page parameter. It is reset to 1 on refresh
     * and incremented after each non-empty response, so it already points at the next page to
     * load.
     */
    private int currentPage = 1;
    /**
     * Result of the last refresh; records from later load-more responses are appended into its
     * record list.
     */
    private InviteOrderListResultWrapper orderListResultWrapper;

    /**
     * Filter values sent with each order request. A null or empty value leaves its parameter out
     * of the request, which means no filter.
     */
    private String searchKey;
    private String startTime;
    private String endTime;
    private String activityId;//搜索活动id
    private String status;//订单状态
    /**
     * Filled by requestActivityNameList; openChooseActivityMenu may insert an "all" entry at index
     * 0 of this same list.
     */
    private List<ActiviteItemInfo> activiteList;
    /**
     * Built once in initDetailsListVew from the stateType string array.
     */
    private List<StateInfo> stateInfoList;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setNavigationBarVisible(false);
        TGApplicationProxy.getBus().register(this);
    }

    @Override
    protected View onCreateView(LayoutInflater inflater, Bundle savedInstanceState) {
        View mainView = inflater.inflate(R.layout.order_invite_new_list_fragment, null);
        // Binding must come before initDetailsListVew, which uses the bound views.
        ButterKnife.bind(this, mainView);
        this.initDetailsListVew();
        return mainView;
    }

    @Override
    public void loadData() {
        // A role of 0 gets a toast and a hidden list, and no request is sent. A null user info
        // falls through to the normal path.
        if (MikaAuthorization.getUserInfo(getActivity()) != null && MikaAuthorization.getUserInfo(getActivity()).getUserRole() == 0) {
            mMainContainerLL.setVisibility(View.GONE);
            ToastUtils.showToast(getActivity(), R.string.no_data_waitting);
        } else {
            mMainContainerLL.setVisibility(View.VISIBLE);
            // Both requests start together; the activity list is used only by the activity menu.
            this.requestActivityNameList();
            this.requestOrderList(UPDATE_TYPE_REFRESH, PAGE_SIZE, searchKey, activityId, status, startTime, endTime);
        }
    }

    private void initDetailsListVew() {
        // Applies the same role-based visibility as loadData when the view is created.
        if (MikaAuthorization.getUserInfo(getActivity()) != null && MikaAuthorization.getUserInfo(getActivity()).getUserRole() == 0) {
            mMainContainerLL.setVisibility(View.GONE);
        } else {
            mMainContainerLL.setVisibility(View.VISIBLE);
        }
        recyclerViewAdapter = new InviteOrderRecyclerViewAdapter(getActivity(), null);
        // Both pull directions are allowed at first; updateView narrows this to pull-from-start
        // once the last page is reached.
        pullListView.setMode(IPullToRefreshView.Mode.BOTH);
        HorizontalDividerItemDecoration itemDecoration = new HorizontalDividerItemDecoration.Builder(getActivity())
                .colorResId(R.color.color_val_999999)
                .size(1)
                .build();
        pullListView.addItemDecoration(itemDecoration);
        pullListView.setOnRefreshListener(this);
        pullListView.setAdapter(recyclerViewAdapter);
        pullListView.setOnItemClickListener(this);

        // Index i of the stateType array is paired with a fixed status value. Index 0 gets an
        // empty value, which requestOrderList omits, so it stands for no state filter. Entries
        // past index 5 are dropped, so a six-entry array yields six items with the first one
        // unfiltered.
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

        mSearchContentTV.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Each text change sends a fresh refresh request, so typing five characters sends
                // five requests.
                searchKey = s.toString();
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mSearchContentTV.getLayoutParams();
                // With text present, the clear icon is shown and the field is centered in its
                // parent. Without text, the icon is hidden and only vertical centering is added.
                if (TextUtils.isEmpty(s)) {
                    mClearIV.setVisibility(View.GONE);
                    layoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
                } else {
                    mClearIV.setVisibility(View.VISIBLE);
                    layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
                }
                // The layout params were changed in place, so the parent has to lay out again
                // before the new rule takes effect.
                mSearchContentTV.getParent().requestLayout();
                requestOrderList(UPDATE_TYPE_REFRESH, PAGE_SIZE, searchKey, activityId, status, startTime, endTime);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * Handles five views and branches on the view id. The time picker is started with request code
     * 0, which onActivityResult handles in its non-search branch.
     */
    @OnClick({R.id.tv_activity_filter, R.id.tv_order_state_filter, R.id.tv_invite_time, R.id.iv_clear, R.id.rl_invite_new_container})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_activity_filter:
                this.openChooseActivityMenu();
                break;
            case R.id.tv_order_state_filter:
                openChooseStateMenu();
                break;
            case R.id.tv_invite_time:
                Intent intent = new Intent(getActivity(), TimePickerActivity.class);
                this.startActivityForResult(intent, 0);
                break;
            case R.id.iv_clear:
                // Clearing the text fires the text watcher, which clears searchKey, hides the icon
                // and refreshes the list.
                mSearchContentTV.setText("");
                break;
            case R.id.rl_invite_new_container:
                this.openSearchPage();
                break;
            default:
                break;
        }
    }

    private void openSearchPage() {
        Intent intent = new Intent(getActivity(), InviteNewSearchActivity.class);
        // Passes the current keyword so the search screen can start from it.
        intent.putExtra("search_key", searchKey);
        this.startActivityForResult(intent, ActivityRequestCode.REQUEST_CODE_SEARCH_ORDER);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == ActivityRequestCode.REQUEST_CODE_SEARCH_ORDER) {
            if (resultCode == ActivityResultCode.RESULT_CODE_SEARCH_ORDER_SUCCESS) {
                // Setting the field's text fires the text watcher, which stores the key again and
                // reloads the list; an empty result clears the field.
                searchKey = data.getStringExtra("search_key");
                if (TextUtils.isEmpty(searchKey)) {
                    mSearchContentTV.setText("");
                } else {
                    mSearchContentTV.setText(searchKey);
                }
            }
        } else {
            // Any request code other than the search code is treated as the time picker. For a
            // month result, the yyyy-MM string is parsed and expanded to that month's first and
            // last day, and both are formatted as yyyy-MM-dd HH:mm:ss.
            if (resultCode == TimePickerActivity.RESULT_CODE_MONTH) {
                String time = data.getStringExtra("startTime");
                Date date = DateUtils.string2Date(time, "yyyy-MM");
                Date beginDate = MikaDateUtils.getSupportBeginDayofMonth(date);
                Date endDate = MikaDateUtils.getSupportEndDayofMonth(date);
                startTime = DateUtils.date2String(beginDate, new SimpleDateFormat("yyyy-MM-dd HH:mm:ss"));
                endTime = DateUtils.date2String(endDate, new SimpleDateFormat("yyyy-MM-dd HH:mm:ss"));
                requestOrderList(UPDATE_TYPE_REFRESH, PAGE_SIZE, searchKey, activityId, status, startTime, endTime);
            } else if (resultCode == TimePickerActivity.RESULT_CODE_DAY) {
                // For a day result, 00:00:00 and 23:59:59 are appended to the picker's start and
                // end days, so the range covers both days in full.
                String time1 = data.getStringExtra("startTime");
                startTime = time1 + " 00:00:00";
                String time2 = data.getStringExtra("endTime");
                endTime = time2 + " 23:59:59";
                requestOrderList(UPDATE_TYPE_REFRESH, PAGE_SIZE, searchKey, activityId, status, startTime, endTime);
            } else if (resultCode == TimePickerActivity.RESULT_CODE_EMPTY) {
                // An empty result clears both ends, so requestOrderList sends no date range.
                startTime = "";
                endTime = "";
                requestOrderList(UPDATE_TYPE_REFRESH, PAGE_SIZE, searchKey, activityId, status, startTime, endTime);
            }

            // Runs for any result code in this branch, so the label follows the stored range. The
            // label shows only when both ends are set, which matches requestOrderList sending
            // dates only as a pair.
            if (TextUtils.isEmpty(startTime) || TextUtils.isEmpty(endTime)) {
                mFilterInivteTimeTV.setText("");
                mFilterInivteTimeTV.setVisibility(View.GONE);
                mInviteTimeTV.setTextColor(getResources().getColor(R.color.color_val_6a6b6a));
            } else {
                // The two ends are joined with "~" and put into an HTML string resource, which
                // Html.fromHtml renders.
                String startStr = startTime + "~" + endTime;
                String text = getString(R.string.invite_time_filter, startStr);
                mFilterInivteTimeTV.setText(Html.fromHtml(text));
                mFilterInivteTimeTV.setVisibility(View.VISIBLE);
                mInviteTimeTV.setTextColor(getResources().getColor(R.color.color_val_ff5a5f));
            }
        }
    }

    private void openChooseActivityMenu() {
        // Does nothing until requestActivityNameList has filled the list, or while the list is
        // empty.
        if (this.activiteList == null || activiteList.size() == 0) {
            return;
        }
        // The "all" entry, with an empty id, is prepended only when the first item is not already
        // it, so opening the menu again adds no duplicate. This changes the fetched list itself.
        if (!getResources().getString(R.string.all).equals(activiteList.get(0).getActivityName())) {
            activiteList.add(0, new ActiviteItemInfo("", getResources().getString(R.string.all)));
        }
        // A dim background view is shown while the popup is open, and the dismiss listener hides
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
                // An empty id is the "all" entry, so the label goes back to the neutral color and
                // the name line is hidden. activityId then becomes empty, and requestOrderList
                // drops the parameter.
                if (TextUtils.isEmpty(cardInfo.getActivityId())) {
                    mActivityFilterTV.setTextColor(getResources().getColor(R.color.color_val_6a6b6a));
                    mActivityNameTV.setVisibility(View.GONE);
                } else {
                    mActivityFilterTV.setTextColor(getResources().getColor(R.color.color_val_ff5a5f));
                    mActivityNameTV.setVisibility(View.VISIBLE);
                }
                activityId = cardInfo.getActivityId();
                mActivityNameTV.setText(Html.fromHtml(getResources().getString(R.string.activity_name_filter, cardInfo.getActivityName())));
                requestOrderList(UPDATE_TYPE_REFRESH, PAGE_SIZE, searchKey, activityId, status, startTime, endTime);
                cardPopwindow.dismiss();
            }
        });
        cardPopwindow.showAsDropDown(mActivityFilterTV);
    }

    /**
     * Follows the same pattern as the activity menu, but over the fixed stateInfoList.
     */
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
                // An empty state value resets the label to the default order-state text and hides
                // the state line.
                if (TextUtils.isEmpty(cardInfo.getStateValue())) {
                    mOrderStateFilterTV.setText(getResources().getString(R.string.order_state));
                    mOrderStateFilterTV.setTextColor(getResources().getColor(R.color.color_val_6a6b6a));
                    mOrderStateTV.setVisibility(View.GONE);
                } else {
                    mOrderStateFilterTV.setText(cardInfo.getStateName());
                    mOrderStateFilterTV.setTextColor(getResources().getColor(R.color.color_val_ff5a5f));
                    mOrderStateTV.setVisibility(View.VISIBLE);
                }
                status = cardInfo.getStateValue();
                mOrderStateTV.setText(Html.fromHtml(getResources().getString(R.string.order_state_filter, cardInfo.getStateName())));
                requestOrderList(UPDATE_TYPE_REFRESH, PAGE_SIZE, searchKey, activityId, status, startTime, endTime);
                cardPopwindow.dismiss();
            }
        });
        cardPopwindow.showAsDropDown(mActivityFilterTV);
    }

    private void updateView(InviteOrderListResultWrapper orderListResultWrapper, int requestType) {
        // A null anywhere in the result chain, or an empty record list, counts as no data. On
        // refresh this shows zero counts and the empty placeholder; on load-more it leaves the
        // list and currentPage as they were.
        if (orderListResultWrapper == null || orderListResultWrapper.getOrderListWrapper() == null || orderListResultWrapper.getOrderListWrapper().getOrderListPage() == null || orderListResultWrapper.getOrderListWrapper().getOrderListPage().getRecords() == null || orderListResultWrapper.getOrderListWrapper().getOrderListPage().getRecords().size() == 0) {
            if (requestType == UPDATE_TYPE_REFRESH) {
                String countStr = getResources().getString(R.string.invite_detail_filter, 0, 0);
                mResultDetailTV.setText(Html.fromHtml(countStr));
                mNoDataContainer.setVisibility(View.VISIBLE);
                pullListView.setVisibility(View.GONE);
            }
            return;
        }
        String countStr = getResources().getString(R.string.invite_detail_filter, orderListResultWrapper.getOrderListWrapper().getTotal(), orderListResultWrapper.getOrderListWrapper().getSuccessTotal());
        mResultDetailTV.setText(Html.fromHtml(countStr));
        // Load-more stays enabled while currentPage is below the server's page count. For example,
        // 25 results at 10 per page give 3 pages: after pages 1 and 2 both directions stay on, and
        // after page 3 only pull-down remains.
        if (currentPage < orderListResultWrapper.getOrderListWrapper().getOrderListPage().getPages()) {
            pullListView.setMode(IPullToRefreshView.Mode.BOTH);
        } else {
            pullListView.setMode(IPullToRefreshView.Mode.PULL_FROM_START);
        }
        // Incremented after each non-empty response, so the next load-more asks for the following
        // page.
        currentPage++;

        mNoDataContainer.setVisibility(View.GONE);
        pullListView.setVisibility(View.VISIBLE);
        // Refresh replaces the adapter data and keeps the whole wrapper, while load-more appends
        // to the adapter and to the kept wrapper's records.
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

    private void requestActivityNameList() {
        Map<String, Object> param = new HashMap<>();
        // Asks for up to 1000 activities in a single page.
        param.put("page", 1);
        param.put("limit", 1000);
        JSONObject jsonObject = new JSONObject(param);
        RequestBody requestBody = TGRequestBodyBuilder.buildApplicationJson(jsonObject.toString());
        ((MainActivity) getActivity()).showLoadingDialog();
        Call<ActiviteListWrapper> call = XTRetrofit.getTargetService(ProfileService.class).getActiviteList(requestBody);
        ((MainActivity) getActivity()).enqueue(call, new SimpleCallback<ActiviteListWrapper>(getActivity()) {
            @Override
            public void onRequestSuccess(Response<ActiviteListWrapper> response, ActiviteListWrapper result) {
                if (result == null || result.getActivePage() == null || result.getActivePage().getRecords() == null) {
                    return;
                }
                // Stores the records for openChooseActivityMenu only when every level of the
                // result is non-null.
                activiteList = result.getActivePage().getRecords();
                InviteNewOrderFragment.this.dismissLoadingDialog();
            }

            @Override
            public void onRequestError(int code, String message, Response<ActiviteListWrapper> response) {
                super.onRequestError(code, message, response);
                InviteNewOrderFragment.this.dismissLoadingDialog();
            }
        });

    }

    /**
     * Builds a JSON body from the page, the page size and each non-empty filter, posts it through
     * OrderService, and passes the result to updateView with the same request type. Every caller
     * passes the current filter fields.
     */
    private void requestOrderList(final int requestType, int pageSize, String searchKey, String activityId, String status, String startTime, String endTime) {
        // A refresh restarts from page 1; load-more uses currentPage, which updateView has already
        // advanced.
        if (requestType == UPDATE_TYPE_REFRESH) {
            this.currentPage = 1;
        }
        ((MainActivity) getActivity()).showLoadingDialog();

        Map<String, Object> param = new HashMap<>();
        param.put("page", currentPage);
        param.put("limit", pageSize);
        if (!TextUtils.isEmpty(searchKey))
            param.put("keyword", searchKey);

        if (!TextUtils.isEmpty(activityId))
            param.put("activityId", activityId);

        if (!TextUtils.isEmpty(status))
            param.put("status", status);

        // Dates are sent only as a pair, so if one end is missing both are dropped.
        if (!TextUtils.isEmpty(startTime) && !TextUtils.isEmpty(endTime)) {
            param.put("startDate", startTime);
            param.put("endDate", endTime);
        }
        JSONObject jsonObject = new JSONObject(param);
        RequestBody requestBody = TGRequestBodyBuilder.buildApplicationJson(jsonObject.toString());
        Call<InviteOrderListResultWrapper> call = XTRetrofit.getTargetService(OrderService.class).getInviteNewOrderList(requestBody);
        ((MainActivity) getActivity()).enqueue(call, new SimpleCallback<InviteOrderListResultWrapper>(getActivity()) {
            @Override
            public void onRequestSuccess(Response<InviteOrderListResultWrapper> response, InviteOrderListResultWrapper result) {
                // updateView runs before dismissLoadingDialog, which also ends the pull-to-refresh
                // animation.
                InviteNewOrderFragment.this.updateView(result, requestType);
                InviteNewOrderFragment.this.dismissLoadingDialog();
            }

            @Override
            public void onRequestError(int code, String message, Response<InviteOrderListResultWrapper> response) {
                super.onRequestError(code, message, response);
                InviteNewOrderFragment.this.dismissLoadingDialog();
            }
        });
    }

    @Override
    public void onPullDownToRefresh() {
        // Pull-down reloads from page 1 with the current filters.
        requestOrderList(UPDATE_TYPE_REFRESH, PAGE_SIZE, searchKey, activityId, status, startTime, endTime);
    }

    @Override
    public void onPullUpToRefresh() {
        // Pull-up asks for the next page with the current filters and appends the results.
        requestOrderList(UPDATE_TYPE_LOAD_MORE, PAGE_SIZE, searchKey, activityId, status, startTime, endTime);
    }

    @Override
    public void onItemClick(RecyclerView parent, View view, int position, long id) {

    }

    /**
     * Hides the activity's loading dialog and ends the list's refresh state; it is called on both
     * success and error.
     */
    public void dismissLoadingDialog() {
        ((MainActivity) getActivity()).dismissLoadingDialog();
        pullListView.onRefreshComplete();
    }
}
