/*
 * Shows a paged, pull-to-refresh list of number records for the record held by the host
 * AllotRecordDetailActivity, filtered by that activity's search text and an optional beginNum. The
 * first load and pull-down send a refresh request, which restarts at page 1; pull-up asks for the
 * next page. The callback hands each result to updateView, which replaces or appends adapter rows,
 * caches them in poolNumberListWrapper, toggles the empty-state view and advances currentPage. The
 * host activity also supplies the record id, the loading dialog and the request queue.
 */
package com.evvorix.mikamanager.profile.allot;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evvorix.mikamanager.R;
import com.evvorix.mikamanager.home.fragment.MainBaseFragment;
import com.evvorix.mikamanager.profile.allot.adapter.NumberResultRecyclerViewAdapter;
import com.evvorix.mikamanager.profile.allot.data.RecordDetailListWrapper;
import com.evvorix.mikamanager.request.SimpleCallback;
import com.evvorix.mikamanager.request.XTRetrofit;
import com.mn.tiger.app.TGApplicationProxy;
import com.mn.tiger.request.TGRequestBodyBuilder;
import com.mn.tiger.widget.pulltorefresh.IPullToRefreshView;
import com.mn.tiger.widget.recyclerview.PullToRefreshRecyclerView;
import com.mn.tiger.widget.recyclerview.TGRecyclerView;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import java.util.HashMap;
import java.util.Map;

import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Response;

public class NumberResultFragment extends MainBaseFragment implements IPullToRefreshView.OnRefreshListener, TGRecyclerView.OnItemClickListener {

    public static final String TAG = NumberResultFragment.class.getSimpleName();

    /**
     * Passed through requestPoolNumberList into updateView to choose between replacing and
     * appending rows.
     */
    public static final int UPDATE_TYPE_REFRESH = 1;

    public static final int UPDATE_TYPE_LOAD_MORE = 2;

    /**
     * Sent as the limit field of every page request.
     */
    public static final int PAGE_SIZE = 20;


    @BindView(R.id.rl_no_data_container)
    RelativeLayout mNoDataContainer;

    @BindView(R.id.iprv_number_choose_list)
    PullToRefreshRecyclerView pullListView;

    /**
     * Sent as beginNum only when non-empty; set through setBeginNum before a request is made.
     */
    private String beginNum;

    //查询到的当前手机号段
    private RecordDetailListWrapper poolNumberListWrapper;

    NumberResultRecyclerViewAdapter recyclerViewAdapter;

    /**
     * One-based page for the next request; reset to 1 on refresh and advanced only when a
     * non-empty page arrives, so an empty or failed load-more asks for the same page again.
     */
    private int currentPage = 1;

    private int currentResult = -1;



    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setNavigationBarVisible(false);
        TGApplicationProxy.getBus().register(this);
    }

    @Override
    protected View onCreateView(LayoutInflater inflater, Bundle savedInstanceState) {
        View mainView = inflater.inflate(R.layout.number_result_fragment, null);
        // Binding must come before initDetailsListVew, which configures pullListView.
        ButterKnife.bind(this, mainView);
        initDetailsListVew();
        return mainView;
    }


    @Override
    public void loadData() {
        // A request is sent only when nothing is cached yet, so a fragment that already loaded
        // rows does not refetch; the current search text becomes the mobile filter.
        if (this.poolNumberListWrapper == null || this.poolNumberListWrapper.getPageListWrapper() == null
                || this.poolNumberListWrapper.getPageListWrapper().getRecords() == null
                || this.poolNumberListWrapper.getPageListWrapper().getRecords().size() == 0) {
            this.requestPoolNumberList(UPDATE_TYPE_REFRESH, getSearchTV().getText().toString());
        }
    }

    private void initDetailsListVew() {
        recyclerViewAdapter = new NumberResultRecyclerViewAdapter(getActivity(), null);
        // BOTH allows pull-down and pull-up; updateView narrows this to pull-down once the last
        // page has loaded.
        this.pullListView.setMode(IPullToRefreshView.Mode.BOTH);
        HorizontalDividerItemDecoration itemDecoration = new HorizontalDividerItemDecoration.Builder(getActivity()).
                colorResId(R.color.color_val_999999).size(1).build();
        pullListView.addItemDecoration(itemDecoration);
        pullListView.setOnRefreshListener(this);
        // The adapter starts with no data; the first successful refresh fills it.
        this.pullListView.setAdapter(recyclerViewAdapter);
        this.pullListView.setOnItemClickListener(this);
    }

    private void updateView(RecordDetailListWrapper numberListWrapper, int requestType) {
        // An empty or missing result shows the empty-state view only on refresh; an empty
        // load-more keeps the existing rows and the current pull mode.
        if (numberListWrapper == null || numberListWrapper.getPageListWrapper() == null
                || numberListWrapper.getPageListWrapper().getRecords() == null || numberListWrapper.getPageListWrapper().getRecords() == null
                || numberListWrapper.getPageListWrapper().getRecords().size() == 0) {
            if (requestType == UPDATE_TYPE_REFRESH) {
                mNoDataContainer.setVisibility(View.VISIBLE);
                pullListView.setVisibility(View.GONE);
            }
        } else {
            mNoDataContainer.setVisibility(View.GONE);
            pullListView.setVisibility(View.VISIBLE);
            if (requestType == UPDATE_TYPE_REFRESH) {
                this.recyclerViewAdapter.updateData(numberListWrapper.getPageListWrapper().getRecords());
                // The wrapper is cached on refresh, or on the first load-more when none is cached
                // yet. Load-more appends into this cached list.
                this.poolNumberListWrapper = numberListWrapper;
            } else {
                this.recyclerViewAdapter.appendData(numberListWrapper.getPageListWrapper().getRecords());
                if (this.poolNumberListWrapper == null) {
                    this.poolNumberListWrapper = numberListWrapper;
                } else {
                    this.poolNumberListWrapper.getPageListWrapper().getRecords().addAll(numberListWrapper.getPageListWrapper().getRecords());
                }
            }
            // Example: current 2 of 3 pages keeps pull-up enabled; current 3 of 3 switches to
            // PULL_FROM_START so no further page is asked for.
            if (numberListWrapper.getPageListWrapper().getCurrent() < numberListWrapper.getPageListWrapper().getPages()) {
                pullListView.setMode(IPullToRefreshView.Mode.BOTH);
            } else {
                pullListView.setMode(IPullToRefreshView.Mode.PULL_FROM_START);

            }
            // After a refresh of page 1 this makes the next load-more send page 2.
            this.currentPage++;
        }

    }

    /**
     * 查询手机号码
     */
    public void requestPoolNumberList(final int requestType, String searchKey) {
        // Without a record there is no assignId to query, so nothing is sent and no loading dialog
        // appears.
        if (((AllotRecordDetailActivity) getActivity()).getRecordInfo() == null) {
            return;
        }
        if (requestType == UPDATE_TYPE_REFRESH) {
            this.currentPage = 1;
        }
        Map<String, Object> param = new HashMap<>();
        param.put("page", this.currentPage);
        param.put("limit", PAGE_SIZE);
        param.put("assignId", ((AllotRecordDetailActivity) getActivity())
                .getRecordInfo().getId());
        // Optional filters are left out of the body when empty rather than sent as empty strings.
        if(!TextUtils.isEmpty(this.beginNum)){
            param.put("beginNum", this.beginNum);
        }
        if(!TextUtils.isEmpty(searchKey)){
            param.put("mobile", searchKey);
        }

        showLoadingDialog();

        // The parameter map is serialised into a JSON request body.
        JSONObject jsonObject = new JSONObject(param);
        RequestBody requestBody =
                TGRequestBodyBuilder.buildApplicationJson(jsonObject.toString());

        Call<RecordDetailListWrapper> call = XTRetrofit.getTargetService(AllotService.class).getNumberResultList(requestBody);
        ((AllotRecordDetailActivity) getActivity())
                .enqueue(call, new SimpleCallback<RecordDetailListWrapper>(getActivity()) {
                    @Override
                    public void onRequestSuccess(Response<RecordDetailListWrapper> response, RecordDetailListWrapper result) {
                        // dismissLoadingDialog also ends the pull-to-refresh animation, so it must
                        // run after every response.
                        updateView(result, requestType);
                        dismissLoadingDialog();

                    }

                    @Override
                    public void onRequestError(int code, String message, Response<RecordDetailListWrapper> response) {
                        super.onRequestError(code, message, response);
                        dismissLoadingDialog();
                        // A failure is treated like an empty result: on refresh the empty-state
                        // view replaces the list.
                        updateView(null, requestType);
                    }
                });
    }


    @Override
    public void onPullDownToRefresh() {
        this.requestPoolNumberList(UPDATE_TYPE_REFRESH, this.getSearchTV().getText().toString());
    }

    @Override
    public void onPullUpToRefresh() {
        this.requestPoolNumberList(UPDATE_TYPE_LOAD_MORE, this.getSearchTV().getText().toString());


    }

    @Override
    public void onItemClick(RecyclerView parent, View view, int position, long id) {
    }


    public void showLoadingDialog() {
        if ((getActivity() != null)) {
            ((AllotRecordDetailActivity) getActivity()).showLoadingDialog();
        }
    }

    public void dismissLoadingDialog() {
        if ((getActivity() != null)) {
            ((AllotRecordDetailActivity) getActivity()).dismissLoadingDialog();
        }
        // Runs even when the activity is gone, so the refresh indicator stops whenever a request
        // finishes.
        this.pullListView.onRefreshComplete();
    }


    /**
     * ***************************
     * Fragment Lifecycle Override
     * ***************************
     */

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }


    /**
     * Relies on the fragment being attached to an AllotRecordDetailActivity.
     */
    public TextView getSearchTV(){
        return ((AllotRecordDetailActivity) getActivity())
                .getSearchTV();
    }

    public String getBeginNum() {
        return beginNum;
    }

    public void setBeginNum(String beginNum) {
        this.beginNum = beginNum;
    }
}
