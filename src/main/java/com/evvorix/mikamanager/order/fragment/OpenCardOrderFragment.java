/*
 * Shows a paged list of open-card orders that can be filtered by keyword, activation status and
 * date range, and opens a detail screen when a row is tapped. Each filter change, pull-down and
 * loadData call sends a REFRESH request that restarts at page 1, while pull-up sends LOAD_MORE for
 * the page held in currentPage. Responses go through updateView, which replaces or extends the
 * adapter's rows, updates the summary counts, advances currentPage and decides whether pull-up
 * stays enabled. The filters live in searchKey, status, startTime and endTime, which every request
 * path shares, and search and date choices come back from other screens through onActivityResult.
 * The hosting activity must be a MainActivity, because the loading dialog and the request queue
 * are reached by casting to it.
 */
package com.evvorix.mikamanager.order.fragment;

import android.content.Intent;
import android.graphics.drawable.Drawable;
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
import com.evvorix.mikamanager.home.MainActivity;
import com.evvorix.mikamanager.home.TimePickerActivity;
import com.evvorix.mikamanager.home.fragment.MainBaseFragment;
import com.evvorix.mikamanager.misc.ActivityRequestCode;
import com.evvorix.mikamanager.misc.ActivityResultCode;
import com.evvorix.mikamanager.order.OpenCardSearchActivity;
import com.evvorix.mikamanager.order.OrderService;
import com.evvorix.mikamanager.order.adapter.OpenCardOrderRecyclerViewAdapter;
import com.evvorix.mikamanager.profile.invite.InviteDetailActivity;
import com.evvorix.mikamanager.order.data.OpenCardOrderInfo;
import com.evvorix.mikamanager.order.data.OpenCardOrderListResultWrapper;
import com.evvorix.mikamanager.profile.invite.data.ActiviteItemInfo;
import com.evvorix.mikamanager.profile.invite.data.StateInfo;
import com.evvorix.mikamanager.request.SimpleCallback;
import com.evvorix.mikamanager.request.XTRetrofit;
import com.evvorix.mikamanager.utils.AnimatorUtil;
import com.evvorix.mikamanager.utils.ClickUtils;
import com.evvorix.mikamanager.utils.MikaDateUtils;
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

import okhttp3.RequestBody;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Acts as its own pull-to-refresh and row-click listener; initDetailsListVew registers both on the
 * list.
 */
public class OpenCardOrderFragment extends MainBaseFragment implements IPullToRefreshView.OnRefreshListener,
        TGRecyclerView.OnItemClickListener {

    public static final String TAG = OpenCardOrderFragment.class.getSimpleName();
    @BindView(R.id.rl_no_data_container)
    RelativeLayout mNoDataContainer;
    @BindView(R.id.ll_main_container)
    LinearLayout mMainContainerLL;
    @BindView(R.id.tv_state_filter)
    TextView mStateTV;
    @BindView(R.id.tv_search_content)
    TextView mSearchContentTV;
    @BindView(R.id.v_bg)
    View mBgView;
    @BindView(R.id.iprv_order_list)
    PullToRefreshRecyclerView pullListView;
    /**
     * Follows setUserVisibleHint and decides whether the result container is animated after a
     * request finishes.
     */
    private boolean fragmentVisible;
    @BindView(R.id.tv_open_card_time_filter)
    TextView mTimeFilterTV;
    @BindView(R.id.ll_scan_result_container)
    LinearLayout mResultContainer;
    @BindView(R.id.tv_scan_result_detail)
    TextView mResultDetailTV;
    @BindView(R.id.tv_open_card_time)
    TextView mOpenCardTimeTV;

    OpenCardOrderRecyclerViewAdapter recyclerViewAdapter;

    @BindView(R.id.iv_clear)
    ImageView mClear;
    /**
     * Built once in initDetailsListVew and handed to each status popup.
     */
    private List<StateInfo> stateInfoList;
    @BindView(R.id.tv_active_state)
    TextView mActiveStateTV;
    private List<ActiviteItemInfo> activiteList;

    /**
     * Current filter values; an empty or null value leaves its key out of the request.
     */
    private String searchKey;
    private String startTime;
    private String endTime;
    private String status;

    /**
     * Compared against requestType to choose between replacing the list and appending to it.
     */
    private int UPDATE_TYPE_REFRESH = 1;

    /**
     * Page number sent with the next request: a refresh resets it to 1, and each non-empty
     * response raises it by one.
     */
    private int currentPage = 1;
    public static final int PAGE_SIZE = 10;
    private int UPDATE_TYPE_LOAD_MORE = 2;
    /**
     * Result of the last non-empty refresh, with the records of later pages appended to its record
     * list.
     */
    private OpenCardOrderListResultWrapper orderListResultWrapper;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setNavigationBarVisible(false);
        TGApplicationProxy.getBus().register(this);
    }

    @Override
    protected View onCreateView(LayoutInflater inflater, Bundle savedInstanceState) {
        View mainView = inflater.inflate(R.layout.order_open_card_list_fragment, null);
        // Binding must come before initDetailsListVew, which uses the bound views.
        ButterKnife.bind(this, mainView);
        initDetailsListVew();
        return mainView;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        fragmentVisible = isVisibleToUser;
    }

    @Override
    public void loadData() {
        // Reuses whatever filters are already set, so reloading keeps the user's current
        // selection.
        requestOpenCardOrderList(UPDATE_TYPE_REFRESH, PAGE_SIZE, searchKey, status, startTime, endTime);
    }

    private void initDetailsListVew() {
        recyclerViewAdapter = new OpenCardOrderRecyclerViewAdapter(getActivity(), null);
        // Starts with both pull directions; updateView switches to pull-down only when the last
        // page has been reached.
        pullListView.setMode(IPullToRefreshView.Mode.BOTH);
        HorizontalDividerItemDecoration itemDecoration = new HorizontalDividerItemDecoration.Builder(getActivity())
                .colorResId(R.color.color_val_999999).size(1).build();
        pullListView.addItemDecoration(itemDecoration);
        pullListView.setOnRefreshListener(this);
        pullListView.setAdapter(recyclerViewAdapter);
        pullListView.setOnItemClickListener(this);

        stateInfoList = new ArrayList<>();
        String[] stateList = getResources().getStringArray(R.array.activeAllState);
        // Only the first three entries of activeAllState become filter choices: index 0 maps to ""
        // (no filter), 1 and 2 map to "1" and "2". Reaching index 3 ends the loop, and the rest
        // of the setup still runs.
        for (int i = 0; i < stateList.length; i++) {
            if (i < 3) {
                if (i == 0) {
                    stateInfoList.add(new StateInfo(stateList[i], ""));
                } else {
                    stateInfoList.add(new StateInfo(stateList[i], i + ""));
                }
            } else {
                break;
            }
        }

        // Every text change, including the setText calls from onActivityResult and the clear icon,
        // stores the new key and refreshes the list, so those places issue no request of their
        // own.
        mSearchContentTV.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                searchKey = s.toString();
                // The cast assumes the search text view sits inside a RelativeLayout.
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mSearchContentTV.getLayoutParams();
                // Empty text hides the clear icon; any text shows it and re-centres the label.
                if (TextUtils.isEmpty(s)) {
                    mClear.setVisibility(View.GONE);
                    layoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
                } else {
                    layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
                    mClear.setVisibility(View.VISIBLE);
                }
                // The parent is asked to lay out again so the changed rule takes effect.
                mSearchContentTV.getParent().requestLayout();
                requestOpenCardOrderList(UPDATE_TYPE_REFRESH, PAGE_SIZE, searchKey, status, startTime, endTime);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

    }

    @OnClick({R.id.tv_state_filter, R.id.tv_open_card_time_filter, R.id.rl_search_open_card_container, R.id.iv_clear})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_state_filter:
                openChooseStateMenu();
                break;
            case R.id.tv_open_card_time_filter:
                // ClickUtils.isReClick guards against a repeated tap opening the picker twice; the
                // status filter and clear icon have no such guard.
                if (ClickUtils.isReClick(R.id.tv_open_card_time_filter)) {
                    return;
                }
                Intent intent = new Intent(getActivity(), TimePickerActivity.class);
                // Request code 0 is not the search code, so this result is handled by the date
                // branch of onActivityResult.
                startActivityForResult(intent, 0);
                break;
            case R.id.rl_search_open_card_container:
                if (ClickUtils.isReClick(R.id.rl_search_open_card_container)) {
                    return;
                }
                openSearchPage();
                break;
            case R.id.iv_clear:
                // Fires the text watcher with an empty key, which hides the icon and refreshes the
                // list without a keyword.
                mSearchContentTV.setText("");
                break;
        }
    }

    private void openSearchPage() {
        Intent intent = new Intent(getActivity(), OpenCardSearchActivity.class);
        // Passes the current key so the search page can start from it.
        intent.putExtra("search_key", searchKey);
        startActivityForResult(intent, ActivityRequestCode.REQUEST_CODE_SEARCH_ORDER);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == ActivityRequestCode.REQUEST_CODE_SEARCH_ORDER) {
            if (resultCode == ActivityResultCode.RESULT_CODE_SEARCH_ORDER_SUCCESS) {
                // Setting the text triggers the watcher, which re-reads the key and sends the
                // refresh.
                searchKey = data.getStringExtra("search_key");
                if (TextUtils.isEmpty(searchKey)) {
                    mSearchContentTV.setText("");
                } else {
                    mSearchContentTV.setText(searchKey);
                }
            }
        } else {
            if (resultCode == TimePickerActivity.RESULT_CODE_MONTH) {  //按月筛选
                // The month picker returns only a year and month, so it is widened to that month's
                // first and last day and formatted with a time of day to match the request format.
                Date chooseDate = DateUtils.string2Date(data.getStringExtra("startTime"), "yyyy-MM");
                Date startDate = MikaDateUtils.getSupportBeginDayofMonth(chooseDate);
                Date endDate = MikaDateUtils.getSupportEndDayofMonth(chooseDate);
                startTime = DateUtils.date2String(startDate, new SimpleDateFormat("yyyy-MM-dd HH:mm:ss"));
                endTime = DateUtils.date2String(endDate, new SimpleDateFormat("yyyy-MM-dd HH:mm:ss"));
                //开始请求列表
                requestOpenCardOrderList(UPDATE_TYPE_REFRESH, PAGE_SIZE, searchKey, status, startTime, endTime);
            } else if (resultCode == TimePickerActivity.RESULT_CODE_DAY) {  //按区间筛选
                // The range picker returns dates without a time, so padding them to the start and
                // end of the day makes both end days fully included.
                startTime = data.getStringExtra("startTime") + " 00:00:00";
                endTime = data.getStringExtra("endTime") + " 23:59:59";
                //开始请求列表
                requestOpenCardOrderList(UPDATE_TYPE_REFRESH, PAGE_SIZE, searchKey, status, startTime, endTime);
            } else if (resultCode == TimePickerActivity.RESULT_CODE_EMPTY) {
                startTime = "";
                endTime = "";
                //开始请求列表
                requestOpenCardOrderList(UPDATE_TYPE_REFRESH, PAGE_SIZE, searchKey, status, startTime, endTime);
            }
            // Runs for any result from the date picker, even one that matched none of the codes
            // above, so the label always reflects the stored range.
            if (TextUtils.isEmpty(startTime) || TextUtils.isEmpty(endTime)) {
                mOpenCardTimeTV.setText("");
                mOpenCardTimeTV.setVisibility(View.GONE);
                mTimeFilterTV.setTextColor(getResources().getColor(R.color.color_val_6a6b6a));
            } else {
                // The resource string is filled with "start~end" and rendered as HTML.
                String timeStr = getString(R.string.open_card_time_filter, startTime + "~" + endTime);
                mOpenCardTimeTV.setText(Html.fromHtml(timeStr));
                mOpenCardTimeTV.setVisibility(View.VISIBLE);
                mTimeFilterTV.setTextColor(getResources().getColor(R.color.color_val_ff5a5f));
            }
        }
    }

    private void openChooseStateMenu() {
        // Dims the content behind the popup; the dismiss listener hides it again.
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
                // An empty value is the "all" choice, which restores the default label, colour and
                // arrow and hides the status line.
                if (TextUtils.isEmpty(cardInfo.getStateValue())) {
                    mStateTV.setText(getResources().getString(R.string.active_state));
                    mStateTV.setTextColor(getResources().getColor(R.color.color_val_6a6b6a));
                    Drawable dra = getResources().getDrawable(R.drawable.trigon_off);
                    // setCompoundDrawables needs explicit bounds, so the drawable is given its own
                    // minimum size.
                    dra.setBounds(0, 0, dra.getMinimumWidth(), dra.getMinimumHeight());
                    mStateTV.setCompoundDrawables(null, null, dra, null);
                    mActiveStateTV.setVisibility(View.GONE);
                } else {
                    mStateTV.setText(cardInfo.getStateName());
                    mStateTV.setTextColor(getResources().getColor(R.color.color_val_ff5a5f));
                    Drawable dra = getResources().getDrawable(R.drawable.trigon_on);
                    dra.setBounds(0, 0, dra.getMinimumWidth(), dra.getMinimumHeight());
                    mStateTV.setCompoundDrawables(null, null, dra, null);
                    mActiveStateTV.setVisibility(View.VISIBLE);
                    // The value is an index back into activeAllState: value "2" selects entry 2,
                    // the same string initDetailsListVew used as that choice's name.
                    String stateStr = getString(R.string.active_state_filter, getResources().getStringArray(R.array.activeAllState)[Integer.parseInt(cardInfo.getStateValue())]);
                    mActiveStateTV.setText(Html.fromHtml(stateStr));
                }
                // The status is stored before the request so the refresh and later pages use it.
                status = cardInfo.getStateValue();
                requestOpenCardOrderList(UPDATE_TYPE_REFRESH, PAGE_SIZE, searchKey, status, startTime, endTime);
                cardPopwindow.dismiss();
            }
        });
        cardPopwindow.showAsDropDown(mStateTV);
    }

    private void updateView(OpenCardOrderListResultWrapper orderListResultWrapper, int requestType) {
        // Only a response with a non-empty record list is applied; each level of the wrapper is
        // null-checked first.
        if (orderListResultWrapper != null && orderListResultWrapper.getOrderListWrapper() != null && orderListResultWrapper.getOrderListWrapper().getOrderListPage() != null && orderListResultWrapper.getOrderListWrapper().getOrderListPage().getRecords() != null && orderListResultWrapper.getOrderListWrapper().getOrderListPage().getRecords().size() != 0) {

            String countStr = getResources().getString(R.string.scan_result_detail, orderListResultWrapper.getOrderListWrapper().getTotal(), orderListResultWrapper.getOrderListWrapper().getUnactive(), orderListResultWrapper.getOrderListWrapper().getActived());
            mResultDetailTV.setText(Html.fromHtml(countStr));

            // Pull-up stays enabled only while pages remain: with 3 pages, responses for pages 1
            // and 2 keep BOTH, and the page-3 response switches to pull-down only.
            if (currentPage < orderListResultWrapper.getOrderListWrapper().getOrderListPage().getPages()) {
                pullListView.setMode(IPullToRefreshView.Mode.BOTH);
            } else {
                pullListView.setMode(IPullToRefreshView.Mode.PULL_FROM_START);
            }
            // Raised after the page check, so the next load-more request asks for the following
            // page.
            currentPage++;
            mNoDataContainer.setVisibility(View.GONE);
            pullListView.setVisibility(View.VISIBLE);
            // A refresh replaces the rows and the stored result; a load-more appends to both.
            if (requestType == UPDATE_TYPE_REFRESH) {
                recyclerViewAdapter.updateData(orderListResultWrapper.getOrderListWrapper().getOrderListPage().getRecords());
                this.orderListResultWrapper = orderListResultWrapper;
            } else {
                recyclerViewAdapter.appendData(orderListResultWrapper.getOrderListWrapper().getOrderListPage().getRecords());
                if (this.orderListResultWrapper != null)
                    this.orderListResultWrapper.getOrderListWrapper().getOrderListPage().getRecords().addAll(orderListResultWrapper.getOrderListWrapper().getOrderListPage().getRecords());
            }
            recyclerViewAdapter.notifyDataSetChanged();
        } else {
            // An empty load-more changes nothing, so the list and currentPage stay as they were;
            // an empty refresh shows zero counts and the no-data view.
            if (requestType == UPDATE_TYPE_REFRESH) {
                String countStr = getResources().getString(R.string.scan_result_detail, 0, 0, 0);
                mResultDetailTV.setText(Html.fromHtml(countStr));

                mNoDataContainer.setVisibility(View.VISIBLE);
                pullListView.setVisibility(View.GONE);
            }
        }
    }

    private void requestOpenCardOrderList(final int requestType, int pageSize, String searchKey, String status, String startTime, String endTime) {
        // Only refreshes reset paging; a load-more keeps the page updateView advanced to.
        if (requestType == UPDATE_TYPE_REFRESH) {
            currentPage = 1;
        }
        ((MainActivity) getActivity()).showLoadingDialog();

        Map<String, Object> param = new HashMap<>();
        param.put("page", currentPage);
        param.put("limit", pageSize);
        // Optional filters are sent only when set, and the date pair only when both ends are
        // present.
        if (!TextUtils.isEmpty(status)) {
            param.put("activeStatus", status);
        }
        if (!TextUtils.isEmpty(searchKey)) {
            param.put("keyword", searchKey);
        }
        if (!TextUtils.isEmpty(startTime) && !TextUtils.isEmpty(endTime)) {
            param.put("startDate", startTime);
            param.put("endDate", endTime);
        }
        // The parameters are sent as an application/json body.
        JSONObject jsonObject = new JSONObject(param);
        RequestBody requestBody = TGRequestBodyBuilder.buildApplicationJson(jsonObject.toString());
        Call<OpenCardOrderListResultWrapper> call = XTRetrofit.getTargetService(OrderService.class).getOpenCardOrderList(requestBody);
        ((MainActivity) getActivity()).enqueue(call, new SimpleCallback<OpenCardOrderListResultWrapper>(getActivity()) {
            @Override
            public void onRequestSuccess(Response<OpenCardOrderListResultWrapper> response, OpenCardOrderListResultWrapper result) {
                // A null result skips updateView, but the dialog is still dismissed and the
                // container animated below.
                if (result != null && result.getOrderListWrapper() != null) {
                    OpenCardOrderFragment.this.updateView(result, requestType);
                }
                OpenCardOrderFragment.this.dismissLoadingDialog();
                // Animates the result container only while the fragment is visible to the user.
                if (fragmentVisible) {
                    AnimatorUtil.animHeightToView(OpenCardOrderFragment.this.getActivity(), mResultContainer, true, 500L);
                }
            }

            @Override
            public void onRequestError(int code, String message, Response<OpenCardOrderListResultWrapper> response) {
                super.onRequestError(code, message, response);
                // The error path also ends the loading dialog and the pull-to-refresh state, so
                // the list does not stay in a refreshing state.
                OpenCardOrderFragment.this.dismissLoadingDialog();
                if (fragmentVisible) {
                    AnimatorUtil.animHeightToView(OpenCardOrderFragment.this.getActivity(), mResultContainer, true, 500L);
                }
            }
        });
    }

    @Override
    public void onPullDownToRefresh() {
        requestOpenCardOrderList(UPDATE_TYPE_REFRESH, PAGE_SIZE, searchKey, status, startTime, endTime);
    }

    @Override
    public void onPullUpToRefresh() {
        // Asks for currentPage without resetting it, so it continues from the last page loaded.
        requestOpenCardOrderList(UPDATE_TYPE_LOAD_MORE, PAGE_SIZE, searchKey, status, startTime, endTime);
    }

    @Override
    public void onItemClick(RecyclerView parent, View view, int position, long id) {
        List<OpenCardOrderInfo> listItems = recyclerViewAdapter.getListItems();
        // Positions beyond the adapter's list are ignored.
        if (position < listItems.size()) {
            Intent intent = new Intent(getActivity(), InviteDetailActivity.class);
            // The detail screen receives only the row's apply id.
            intent.putExtra("apply_id", listItems.get(position).getApplyId());
            startActivity(intent);
        }
    }

    public void dismissLoadingDialog() {
        ((MainActivity) getActivity()).dismissLoadingDialog();
        // Also ends the list's pull-to-refresh indicator, so it stops after both successful and
        // failed requests.
        pullListView.onRefreshComplete();
    }

}
