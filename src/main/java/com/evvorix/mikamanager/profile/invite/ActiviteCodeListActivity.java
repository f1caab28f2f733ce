/*
 * Shows a paged list of activity codes with pull-down refresh and pull-up load-more. onCreate
 * binds the views, sets up the list and requests page 1. Each request posts a JSON body with page
 * and limit. On success, resetData marks items outside their date window as invalid, and then
 * updateView either replaces or appends the records and decides whether load-more stays on.
 * currentPage is shared by these steps: it is reset to 1 on refresh, advanced after each non-empty
 * page and sent as the page number for load-more. Tapping an item that is not invalid or offline
 * opens MyCodeActivity.
 */
package com.evvorix.mikamanager.profile.invite;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evvorix.mikamanager.R;
import com.evvorix.mikamanager.app.BaseActivity;
import com.evvorix.mikamanager.data.BasePage;
import com.evvorix.mikamanager.profile.MyCodeActivity;
import com.evvorix.mikamanager.profile.invite.adapter.ActiviteRecyclerViewAdapter;
import com.evvorix.mikamanager.profile.invite.data.ActiviteItemInfo;
import com.evvorix.mikamanager.profile.invite.data.ActiviteListWrapper;
import com.evvorix.mikamanager.profile.manager.ProfileService;
import com.evvorix.mikamanager.request.SimpleCallback;
import com.evvorix.mikamanager.request.XTRetrofit;
import com.mn.tiger.request.TGRequestBodyBuilder;
import com.mn.tiger.utility.DateUtils;
import com.mn.tiger.widget.pulltorefresh.IPullToRefreshView;
import com.mn.tiger.widget.recyclerview.PullToRefreshRecyclerView;
import com.mn.tiger.widget.recyclerview.TGRecyclerView;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import java.io.Serializable;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import okhttp3.RequestBody;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Response;

public class ActiviteCodeListActivity extends BaseActivity implements IPullToRefreshView.OnRefreshListener, TGRecyclerView.OnItemClickListener {

    /**
     * Sent as the request's "limit".
     */
    public static final int PAGE_SIZE = 10;

    @BindView(R.id.iprv_company_list)
    PullToRefreshRecyclerView pullListView;

    @BindView(R.id.rl_no_data_container)
    RelativeLayout mNoDataContainer;


    /**
     * The two request types are plain int fields, compared by value in updateView and the
     * callbacks.
     */
    private int UPDATE_TYPE_REFRESH = 1;
    private int UPDATE_TYPE_LOAD_MORE = 2;
    /**
     * Holds the next 1-based page to request once a page has loaded.
     */
    private int currentPage = 1;

    ActiviteRecyclerViewAdapter recyclerViewAdapter;

    /**
     * Holds the last refresh result; pages from load-more are added onto its record list.
     */
    private BasePage<ActiviteItemInfo> baseListResult;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.active_list_layout);
        getNavigationBar().setMiddleText(getString(R.string.active_code_list));
        ButterKnife.bind(this);
        initDetailsListVew();
        // currentPage is still 1 here, so the first request asks for page 1.
        requestActiviteList(UPDATE_TYPE_REFRESH, currentPage, PAGE_SIZE);

    }


    private void initDetailsListVew() {
        recyclerViewAdapter = new ActiviteRecyclerViewAdapter(this, null);
        // Both pull directions start enabled; updateView turns load-more off once the last page is
        // shown.
        pullListView.setMode(IPullToRefreshView.Mode.BOTH);
        HorizontalDividerItemDecoration itemDecoration = new HorizontalDividerItemDecoration.Builder(this)
                .colorResId(R.color.color_val_999999).size(1).build();
        pullListView.addItemDecoration(itemDecoration);
        pullListView.setOnRefreshListener(this);
        pullListView.setAdapter(recyclerViewAdapter);
        pullListView.setOnItemClickListener(this);
    }


    private void updateView(int requestType, BasePage<ActiviteItemInfo> baseListResult) {
        // For a null or empty page, a refresh shows the no-data container, while a load-more
        // leaves the list as it is. Both return before currentPage++, so the next load-more asks
        // for the same page again.
        if (baseListResult == null || baseListResult.getRecords() == null || baseListResult.getRecords().size() == 0) {
            if (requestType == UPDATE_TYPE_REFRESH) {
                mNoDataContainer.setVisibility(View.VISIBLE);
                pullListView.setVisibility(View.GONE);
            }
            return;
        }

        // Checked before the increment, so currentPage is the page just loaded. For example, with
        // pages = 3: after page 1, 1 < 3 keeps BOTH; after page 3, 3 < 3 is false and only
        // pull-down remains.
        if (currentPage < baseListResult.getPages()) {
            pullListView.setMode(IPullToRefreshView.Mode.BOTH);
        } else {
            pullListView.setMode(IPullToRefreshView.Mode.PULL_FROM_START);
        }

        // Now names the page the next load-more will request.
        currentPage++;
        mNoDataContainer.setVisibility(View.GONE);
        pullListView.setVisibility(View.VISIBLE);
        if (requestType == UPDATE_TYPE_REFRESH) {
            recyclerViewAdapter.updateData(baseListResult.getRecords());
            this.baseListResult = baseListResult;
        } else {
            recyclerViewAdapter.appendData(baseListResult.getRecords());
            // Appends only when a refresh result was stored earlier; otherwise only the adapter
            // gets the new rows.
            if (this.baseListResult != null && this.baseListResult.getRecords() != null) {
                this.baseListResult.getRecords().addAll(baseListResult.getRecords());
            }
        }
        recyclerViewAdapter.notifyDataSetChanged();
    }

    private void requestActiviteList(final int requestType, int pageNum, int pageSize) {

        // The caller's pageNum is still used for this request; onPullDownToRefresh passes 1,
        // matching this reset.
        if (requestType == UPDATE_TYPE_REFRESH) {
            // The reset happens before the call, so a refresh that fails still leaves currentPage
            // at 1.
            currentPage = 1;
        }

        Map<String, Object> param = new HashMap<String, Object>();
        param.put("page", pageNum);
        param.put("limit", pageSize);
        // The map becomes a body like {"page":2,"limit":10}.
        JSONObject jsonObject = new JSONObject(param);
        RequestBody requestBody = TGRequestBodyBuilder.buildApplicationJson(jsonObject.toString());

        // Both callbacks close the dialog; the override below also ends the list's pull animation.
        showLoadingDialog();
        Call<ActiviteListWrapper> call = XTRetrofit.getTargetService(ProfileService.class).getActiviteList(requestBody);
        enqueue(call, new SimpleCallback<ActiviteListWrapper>(ActiviteCodeListActivity.this) {

            @Override
            public void onRequestSuccess(Response<ActiviteListWrapper> response, ActiviteListWrapper result) {
                // A null result or page skips resetData and updateView, so the screen is
                // unchanged, but the dialog still closes.
                if (result != null && result.getActivePage() != null ) {
                    // Runs before updateView so the adapter receives the adjusted statuses.
                    resetData(result.getActivePage());
                    updateView(requestType, result.getActivePage());
                }
                dismissLoadingDialog();
            }

            @Override
            public void onRequestError(int code, String message, Response<ActiviteListWrapper> response) {
                super.onRequestError(code, message, response);
                // Passing null makes a failed refresh show the no-data container; a failed
                // load-more changes nothing.
                updateView(requestType, null);
                dismissLoadingDialog();
            }
        });
    }


    //根据当前时间判断发布中是否可以跳到生成二维码的界面
    private void resetData(BasePage<ActiviteItemInfo> activePage){
        if(activePage == null || activePage.getRecords() == null){
            return;
        }

        // Edits each record in place, in the same list that updateView then hands to the adapter.
        for (int i = 0; i < activePage.getRecords().size(); i++) {
            ActiviteItemInfo activiteItemInfo = activePage.getRecords().get(i);
            int startCompare =  DateUtils.compareDate(new Date(), DateUtils.string2Date(activiteItemInfo.getActivityBeginDate(),"yyyy-MM-dd HH:mm:ss"));
            int endCompare =  DateUtils.compareDate(DateUtils.string2Date(activiteItemInfo.getActivityEndDate(),"yyyy-MM-dd HH:mm:ss"),new Date());
            // An item keeps its current status only when both comparisons return 1 (now against
            // the begin date, and the end date against now). Any other result sets it to
            // ACTIVITE_STATUS_INVALID.
            if(startCompare == 1 && endCompare == 1){
                activiteItemInfo.setReleaseStatus(activiteItemInfo.getReleaseStatus());
            }else{
                activiteItemInfo.setReleaseStatus(ActiviteItemInfo.ACTIVITE_STATUS_INVALID);
            }
        }
    }



    @Override
    public void onPullDownToRefresh() {
        // Always asks for page 1, in line with the reset in requestActiviteList.
        requestActiviteList(UPDATE_TYPE_REFRESH, 1, PAGE_SIZE);
    }

    @Override
    public void onPullUpToRefresh() {
        // currentPage already points one past the last page that loaded.
        requestActiviteList(UPDATE_TYPE_LOAD_MORE, currentPage, PAGE_SIZE);
    }

    @Override
    public void onItemClick(RecyclerView parent, View view, int position, long id) {
        // Invalid and offline items ignore taps; onItemClick reads the adapter's item at that
        // position.
        if(recyclerViewAdapter.getItem(position).getReleaseStatus() == ActiviteItemInfo.ACTIVITE_STATUS_INVALID ||
                recyclerViewAdapter.getItem(position).getReleaseStatus() == ActiviteItemInfo.ACTIVITE_STATUS_OFF_LINE ){
            return;
        }
        Intent intent = new Intent(this, MyCodeActivity.class);
        intent.putExtra("codeType",5);
        // The casts choose the Serializable overload of putExtra for the id and name.
        intent.putExtra("activityId", (Serializable) recyclerViewAdapter.getItem(position).getActivityId());
        intent.putExtra("activityName", (Serializable) recyclerViewAdapter.getItem(position).getActivityName());
        this.startActivity(intent);
    }

    @Override
    public void dismissLoadingDialog() {
        super.dismissLoadingDialog();
        // Ends the pull-to-refresh animation whenever the loading dialog closes, after both
        // success and error.
        pullListView.onRefreshComplete();
    }

}
