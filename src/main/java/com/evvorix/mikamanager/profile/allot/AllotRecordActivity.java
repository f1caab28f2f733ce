/*
 * Shows a paged list of allot records that can be filtered by assign mode, receiver mobile and a
 * date range, with pull-to-refresh and load-more. Every filter change, and the first creation,
 * calls requestRecordList with the refresh type. That call resets the page to one, builds a JSON
 * body from the current filters and posts it. updateView then replaces or appends the adapter
 * data, toggles the empty-state container and enables pull-up only while more pages remain. The
 * picked filter values live in fields (startTime, endTime, assignMode, and the text of mSearchTV),
 * which every request reads. The search and date pages report back through onActivityResult, while
 * the mode is chosen from a popup.
 */
package com.evvorix.mikamanager.profile.allot;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evvorix.mikamanager.R;
import com.evvorix.mikamanager.app.BaseActivity;
import com.evvorix.mikamanager.data.ChooseManagerInfo;
import com.evvorix.mikamanager.home.TimePickerActivity;
import com.evvorix.mikamanager.misc.ActivityRequestCode;
import com.evvorix.mikamanager.misc.ActivityResultCode;
import com.evvorix.mikamanager.profile.allot.adapter.AllotRecordRecyclerViewAdapter;
import com.evvorix.mikamanager.profile.allot.data.AllotRecordInfo;
import com.evvorix.mikamanager.profile.allot.data.AllotRecordListWrapper;
import com.evvorix.mikamanager.profile.invite.data.StateInfo;
import com.evvorix.mikamanager.request.SimpleCallback;
import com.evvorix.mikamanager.request.XTRetrofit;
import com.evvorix.mikamanager.utils.CommonUtils;
import com.evvorix.mikamanager.utils.MikaDateUtils;
import com.evvorix.mikamanager.widget.ChooseStatePopwindow;
import com.google.gson.Gson;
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

public class AllotRecordActivity extends BaseActivity implements TGRecyclerView.OnItemClickListener, IPullToRefreshView.OnRefreshListener {

    @BindView(R.id.rl_data_container)
    RelativeLayout mDataContainerRL;

    @BindView(R.id.iprv_record_list)
    PullToRefreshRecyclerView pullListView;

    @BindView(R.id.rl_no_data_container)
    RelativeLayout mNoDataContainer;

    @BindView(R.id.tv_time_filter_text)
    TextView mTimeFilterTV;

    @BindView(R.id.iv_time_icon)
    ImageView mTimeIV;

    @BindView(R.id.tv_mode_filter_text)
    TextView mModeFilterTV;

    @BindView(R.id.iv_mode_icon)
    ImageView mModeIV;

    @BindView(R.id.tv_search)
    TextView mSearchTV;

    @BindView(R.id.v_bg)
    View mBgView;

    /**
     * Options for the mode popup, built in initView; each stateValue is either empty (meaning all
     * modes) or a mode number as text.
     */
    private List<StateInfo> stateInfoList;

    AllotRecordRecyclerViewAdapter recyclerViewAdapter;

    private ChooseManagerInfo chooseManagerInfo;

    /**
     * Sent as the request's "limit".
     */
    public static final int PAGE_SIZE = 50;

    /**
     * Full "yyyy-MM-dd HH:mm:ss" strings set from the time picker; while null or empty they are
     * left out of the request.
     */
    private String startTime;

    private String endTime;

    // 派送方式
    private int assignMode;

    /**
     * Passed through requestRecordList to updateView, where refresh replaces the list and
     * load-more appends to it.
     */
    private int UPDATE_TYPE_REFRESH = 1;
    private int UPDATE_TYPE_LOAD_MORE = 2;

    /**
     * Page number sent with the next request; refresh resets it to 1, and each non-empty response
     * moves it forward by one.
     */
    int currentPage = 1;

    /**
     * Last refresh result, which later load-more pages are added into.
     */
    private AllotRecordListWrapper allotRecordListWrapper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.allot_record_activity);
        getNavigationBar().setMiddleText(getString(R.string.allot_record));
        // Must run before initView, which uses the bound views.
        ButterKnife.bind(this);
        initView();

        requestRecordList(UPDATE_TYPE_REFRESH, PAGE_SIZE);
    }

    private void initView() {
        recyclerViewAdapter = new AllotRecordRecyclerViewAdapter(this, null);
        // Pull-up stays off until updateView sees that more pages exist.
        pullListView.setMode(IPullToRefreshView.Mode.PULL_FROM_START);
        HorizontalDividerItemDecoration itemDecoration = new HorizontalDividerItemDecoration.Builder(this).colorResId(R.color.color_val_999999)
                .size(1).build();
        pullListView.addItemDecoration(itemDecoration);
        pullListView.setAdapter(recyclerViewAdapter);
        pullListView.setOnRefreshListener(this);
        pullListView.setOnItemClickListener(this);

        stateInfoList = new ArrayList<>();
        String[] stateList = getResources().getStringArray(R.array.allot_mode);
        for (int i = 0; i < stateList.length; i++) {
            if (i >= 3) {
                return;
            }
            // The first array entry becomes the "all" option with an empty value; entry i becomes
            // value "1", "2" and so on.
            if (i == 0) {
                stateInfoList.add(new StateInfo(stateList[i], ""));
            } else {
                stateInfoList.add(new StateInfo(stateList[i], i + ""));
            }

        }

        // Any change to the search text, including the setText calls in onActivityResult, reloads
        // from page one.
        mSearchTV.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                requestRecordList(UPDATE_TYPE_REFRESH, PAGE_SIZE);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    /**
     * Updates the list from one response; requestType decides whether the records replace the
     * current list or are appended to it.
     */
    private void updateView(int requestType, AllotRecordListWrapper recordListWrapper) {
        if (recordListWrapper == null || recordListWrapper.getPageListWrapper() == null
                || recordListWrapper.getPageListWrapper().getRecords() == null || recordListWrapper.getPageListWrapper().getRecords().size() == 0) {
            // An empty load-more page leaves the current list and page number untouched; only a
            // refresh switches to the no-data view.
            if (requestType == UPDATE_TYPE_REFRESH) {
                mNoDataContainer.setVisibility(View.VISIBLE);
                mDataContainerRL.setVisibility(View.GONE);
            }
            return;
        }

        // Example: a refresh with pages = 3 finds currentPage 1 < 3, so pull-up is enabled and
        // currentPage becomes 2; after the third page loads, 3 < 3 is false and only pull-down
        // remains.
        if (currentPage < recordListWrapper.getPageListWrapper().getPages()) {
            pullListView.setMode(IPullToRefreshView.Mode.BOTH);
        } else {
            pullListView.setMode(IPullToRefreshView.Mode.PULL_FROM_START);
        }
        currentPage ++;

        mNoDataContainer.setVisibility(View.GONE);
        mDataContainerRL.setVisibility(View.VISIBLE);
        if (requestType == UPDATE_TYPE_REFRESH) {
            // The refresh result replaces the adapter data and is kept as the base list.
            recyclerViewAdapter.updateData(recordListWrapper.getPageListWrapper().getRecords());
            allotRecordListWrapper = recordListWrapper;
        } else {
            recyclerViewAdapter.appendData(recordListWrapper.getPageListWrapper().getRecords());
            if (allotRecordListWrapper != null) {
                // Mirrors the appended records into the kept wrapper, if a refresh result exists.
                allotRecordListWrapper.getPageListWrapper().getRecords().addAll(recordListWrapper.getPageListWrapper().getRecords());
            }
        }
        recyclerViewAdapter.notifyDataSetChanged();
    }

    /**
     * Builds the filter parameters from the current fields and posts them; the loading dialog
     * stays up until either callback dismisses it.
     */
    public void requestRecordList(final int requestType, int pageSize) {
        showLoadingDialog();
        Map<String, Object> param = new HashMap<>();
        if (requestType == UPDATE_TYPE_REFRESH) {
            // Refresh always starts at page one, while load-more reuses the page that updateView
            // advanced.
            currentPage = 1;
        }
        param.put("page", currentPage);
        param.put("limit", pageSize);
        if (assignMode != 0) {
            // Sent as text, and only when a mode is chosen.
            param.put("assignMode", assignMode + "");
        }

        // The search view's text, filled from the search page, filters by receiver mobile.
        if (!TextUtils.isEmpty(mSearchTV.getText().toString())) {
            param.put("receiverMobile", mSearchTV.getText().toString());
        }

        if (!TextUtils.isEmpty(startTime)) {
            param.put("assginStartDate", startTime);
        }

        if (!TextUtils.isEmpty(endTime)) {
            param.put("assginEndDate", endTime);
        }

        // The map is serialised to JSON and sent as an application/json body.
        JSONObject jsonObject = new JSONObject(param);
        RequestBody requestBody = TGRequestBodyBuilder.buildApplicationJson(jsonObject.toString());
        Call<AllotRecordListWrapper> call = XTRetrofit.getTargetService(AllotService.class).getAllRecordList(requestBody);

        enqueue(call, new SimpleCallback<AllotRecordListWrapper>(this) {
            @Override
            public void onRequestSuccess(Response<AllotRecordListWrapper> response, AllotRecordListWrapper result) {
                // The page is advanced inside updateView, so a failed request keeps the same page
                // for the next load-more.
                updateView(requestType, result);
                dismissLoadingDialog();
            }

            @Override
            public void onRequestError(int code, String message, Response<AllotRecordListWrapper> response) {
                // The parent callback handles the error first; dismissing then also ends the pull
                // animation through the overridden dismissLoadingDialog.
                super.onRequestError(code, message, response);
                dismissLoadingDialog();
            }
        });
    }

    @OnClick({R.id.ll_month_container, R.id.ll_mode_container, R.id.rl_search_container})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_search_container:
                openSearchSellerPage();
                break;
            case R.id.ll_month_container:
                openDateChoosePage();
                break;
            case R.id.ll_mode_container:
                openModeChooseWindow();
                break;
        }
    }

    private void openSearchSellerPage() {
        Intent intent = new Intent(this, SearchRecordSellerActivity.class);
        // The current search text is passed along so the search page can start from it.
        intent.putExtra("buser_mobile", mSearchTV.getText().toString());
        startActivityForResult(intent, ActivityRequestCode.REQUEST_CODE_SEARCH_SELLER);
    }

    private void openModeChooseWindow() {
        // Background view shown behind the popup and hidden again whenever the popup is dismissed.
        mBgView.setVisibility(View.VISIBLE);
        final ChooseStatePopwindow cardPopwindow = new ChooseStatePopwindow(this, stateInfoList);
        cardPopwindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                mBgView.setVisibility(View.GONE);
            }
        });

        cardPopwindow.setOnItemClickListener(new ChooseStatePopwindow.OnItemClickListener() {
            @Override
            public void onItemClick(StateInfo cardInfo) {
                // An empty value is the "all" option: it restores the neutral label, colour and
                // icon and clears the mode filter.
                if (TextUtils.isEmpty(cardInfo.getStateValue())) {
                    mModeFilterTV.setText(getResources().getString(R.string.mode));
                    mModeFilterTV.setTextColor(getResources().getColor(R.color.color_val_6a6b6a));
                    mModeIV.setBackground(getResources().getDrawable(R.drawable.trigon_off));
                    assignMode = 0;
                } else {
                    mModeFilterTV.setText(cardInfo.getStateName());
                    mModeFilterTV.setTextColor(getResources().getColor(R.color.color_val_ff5a5f));
                    mModeIV.setBackground(getResources().getDrawable(R.drawable.trigon_on));
                    // Only "1" and "2" change assignMode; any other value keeps the previous mode
                    // while the label still changes.
                    if ("1".equals(cardInfo.getStateValue()))
                        assignMode = 1;
                    else if ("2".equals(cardInfo.getStateValue()))
                        assignMode = 2;
                }
                // Reloads with the new mode before the popup closes.
                requestRecordList(UPDATE_TYPE_REFRESH, PAGE_SIZE);
                cardPopwindow.dismiss();
            }
        });

        cardPopwindow.showAsDropDown(mModeFilterTV);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case ActivityRequestCode.REQUEST_CODE_SEARCH_SELLER:
                // On success the returned mobile is shown, on cancel the search is cleared; in
                // both cases the list is reloaded with page one.
                if (resultCode == ActivityResultCode.RESULT_CODE_SEARCH_SELLER_SUCCESS && data != null) {
                    mSearchTV.setText(data.getStringExtra("buser_mobile"));
                } else if (resultCode == ActivityResultCode.RESULT_CODE_SEARCH_SELLER_CANCEL) {
                    mSearchTV.setText("");
                }
                requestRecordList(UPDATE_TYPE_REFRESH, PAGE_SIZE);
                break;
            case ActivityRequestCode.REQUEST_CODE_CHOOSE_TIME:
                if (resultCode == TimePickerActivity.RESULT_CODE_MONTH) {
                    // Month mode: the picked "yyyy-MM" value is widened to that month's first and
                    // last day, and both bounds are stored as full timestamps.
                    Date chooseDate = DateUtils.string2Date(data.getStringExtra("startTime"), "yyyy-MM");
                    Date startDate = MikaDateUtils.getSupportBeginDayofMonth(chooseDate);
                    Date endDate = MikaDateUtils.getSupportEndDayofMonth(chooseDate);
                    startTime = DateUtils.date2String(startDate, new SimpleDateFormat("yyyy-MM-dd HH:mm:ss"));
                    endTime = DateUtils.date2String(endDate, new SimpleDateFormat("yyyy-MM-dd HH:mm:ss"));
                    // Passing null as the end makes updateTimeFilter take its month branch, which
                    // labels the filter by month.
                    updateTimeFilter(startTime, null);
                } else if (resultCode == TimePickerActivity.RESULT_CODE_DAY) {
                    // Day mode spans from the start of the first chosen day to the last second of
                    // the end day.
                    startTime = data.getStringExtra("startTime") + " 00:00:00";
                    endTime = data.getStringExtra("endTime") + " 23:59:59";
                    updateTimeFilter(startTime, endTime);
                } else if (resultCode == TimePickerActivity.RESULT_CODE_EMPTY) {
                    // Empty strings drop both dates from the next request and reset the label to
                    // "all".
                    startTime = "";
                    endTime = "";
                    updateTimeFilter(startTime, endTime);
                }
                requestRecordList(UPDATE_TYPE_REFRESH, PAGE_SIZE);
                break;
        }
    }

    /**
     * Picks the label from which arguments are empty: both empty shows "all", only a start shows a
     * month, and both set shows one or two dates.
     */
    private void updateTimeFilter(String startTime, String endTime) {
        if (TextUtils.isEmpty(startTime) && TextUtils.isEmpty(endTime)) {
            mTimeFilterTV.setText(getResources().getString(R.string.all));
            mTimeIV.setBackground(getResources().getDrawable(R.drawable.trigon_off));
            mTimeFilterTV.setTextColor(getResources().getColor(R.color.color_val_6a6b6a));
        } else if (!TextUtils.isEmpty(startTime) && TextUtils.isEmpty(endTime)) {
            Date startDate = DateUtils.string2Date(startTime, "yyyy-MM");
            Date now = new Date();
            // In the current year the label is a month name from month_array, indexed by the
            // zero-based month; any other year shows "yyyy-MM".
            if (now.getYear() == startDate.getYear()) {
                String[] monthArray = getResources().getStringArray(R.array.month_array);
                mTimeFilterTV.setText(monthArray[startDate.getMonth()]);
            } else {
                String dateStr = DateUtils.date2String(startDate, "yyyy-MM");
                mTimeFilterTV.setText(dateStr);
            }
            mTimeIV.setBackground(getResources().getDrawable(R.drawable.trigon_on));
            mTimeFilterTV.setTextColor(getResources().getColor(R.color.color_val_ff5a5f));
        } else if (!TextUtils.isEmpty(startTime) && !TextUtils.isEmpty(endTime)) {
            Date startDate = DateUtils.string2Date(startTime, "yyyy-MM-dd HH:mm:ss");
            Date endDate = DateUtils.string2Date(endTime, "yyyy-MM-dd HH:mm:ss");
            String startDateStr = DateUtils.date2String(startDate, "yyyy-MM-dd");
            String endDateStr = DateUtils.date2String(endDate, "yyyy-MM-dd");
            // A range within one day shows a single date; otherwise the start and end dates go on
            // two lines.
            if (startDateStr.equals(endDateStr)) {
                mTimeFilterTV.setText(startDateStr);
            } else {
                mTimeFilterTV.setText(startDateStr + "\n" + endDateStr);
            }
            mTimeIV.setBackground(getResources().getDrawable(R.drawable.trigon_on));
            mTimeFilterTV.setTextColor(getResources().getColor(R.color.color_val_ff5a5f));
        }
    }

    private void openDateChoosePage() {
        Intent intent = new Intent(this, TimePickerActivity.class);
        startActivityForResult(intent, ActivityRequestCode.REQUEST_CODE_CHOOSE_TIME);
    }

    @Override
    public void onItemClick(RecyclerView parent, View view, int position, long id) {
        // The tapped record is passed to the detail page as an extra.
        AllotRecordInfo recordInfo = recyclerViewAdapter.getItem(position);
        Intent intent = new Intent(this, AllotRecordDetailActivity.class);
        intent.putExtra("allot_record_info", recordInfo);
        startActivity(intent);
    }

    @Override
    public void onPullDownToRefresh() {
        // Same reset that requestRecordList applies for refresh.
        currentPage = 1;
        requestRecordList(UPDATE_TYPE_REFRESH, PAGE_SIZE);
    }

    @Override
    public void onPullUpToRefresh() {
        // Requests the page that the last successful response advanced currentPage to.
        requestRecordList(UPDATE_TYPE_LOAD_MORE, PAGE_SIZE);
    }

    @Override
    public void dismissLoadingDialog() {
        super.dismissLoadingDialog();
        // Both request callbacks end here, so the pull-to-refresh indicator also stops on success
        // and on error.
        pullListView.onRefreshComplete();
    }

    public void getDataFromLocal() {
        // Parses the JSON text that CommonUtils.getJson returns for allot_record_list.json with
        // Gson, then shows it as if it were a refresh response.
        AllotRecordListWrapper recordListWrapper = new Gson().fromJson(CommonUtils.getJson("allot_record_list.json", this), AllotRecordListWrapper.class);
        updateView(UPDATE_TYPE_REFRESH, recordListWrapper);
    }
}
