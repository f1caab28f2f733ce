/*
 * Shows a paged list of managers from the profile service and returns the one the user picks to
 * the caller as an activity result. onCreate binds the views, sets up the adapter and asks for the
 * first page. Each response passes through updateView, which either replaces (refresh) or appends
 * (load more) the list, advances currentPage, and re-checks items against the preselected manager
 * passed in the intent. currentPage and managerInfoListWrapper are shared between loading and the
 * checkbox listener. Tapping a row, or ticking a box in a list of more than one item, calls
 * finishChoose, which sets the result and closes the page.
 */
package com.evvorix.mikamanager.profile;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evvorix.mikamanager.R;
import com.evvorix.mikamanager.app.BaseActivity;
import com.evvorix.mikamanager.data.ChooseManagerInfo;
import com.evvorix.mikamanager.home.SellerCommitAptitudeActivity;
import com.evvorix.mikamanager.home.data.ChooseManagerInfoListWrapper;
import com.evvorix.mikamanager.profile.adapter.ManagerChooseListRecyclerViewAdapter;
import com.evvorix.mikamanager.profile.adapter.ManagerChooseListViewHolder;
import com.evvorix.mikamanager.profile.manager.ProfileService;
import com.evvorix.mikamanager.request.SimpleCallback;
import com.evvorix.mikamanager.request.XTRetrofit;
import com.mn.tiger.request.TGRequestBodyBuilder;
import com.mn.tiger.widget.pulltorefresh.IPullToRefreshView;
import com.mn.tiger.widget.recyclerview.PullToRefreshRecyclerView;
import com.mn.tiger.widget.recyclerview.TGRecyclerView;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import java.util.HashMap;
import java.util.Map;

import okhttp3.RequestBody;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Response;

/**
 * 选择管理责任人页面
 *
 */
public class ChooseManagerActivity extends BaseActivity implements TGRecyclerView.OnItemClickListener, IPullToRefreshView.OnRefreshListener {


    /**
     * Items requested per page; this is sent as the "limit" field.
     */
    public static final int PAGE_SIZE = 50;
    @BindView(R.id.iprv_manager_select_list)
    PullToRefreshRecyclerView pullListView;
    ManagerChooseListRecyclerViewAdapter recyclerViewAdapter;
    /**
     * Refresh replaces both the adapter data and the saved wrapper, while load-more appends to
     * both. An empty refresh shows the no-data view, and an empty load-more changes nothing.
     */
    private int UPDATE_TYPE_REFRESH = 1;
    private int UPDATE_TYPE_LOAD_MORE = 2;
    /**
     * Points at the next page to ask for. It starts at 1, pull-down resets it to 1, and updateView
     * increments it after every non-empty response.
     */
    int currentPage = 1;
    /**
     * Holds the list from the last refresh, with load-more pages appended to it; the checkbox
     * listener and the role-name matching work on this list by index.
     */
    private ChooseManagerInfoListWrapper managerInfoListWrapper;


    @BindView(R.id.rl_no_data_container)
    RelativeLayout mNoDataContainer;

    /**
     * Manager preselected by the caller through the "managerInfo" extra. It may be null, and then
     * no item is re-checked after loading.
     */
    private ChooseManagerInfo chooseManagerInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mika_select_manager_list_layout);
        getNavigationBar().setMiddleText(getString(R.string.please_choose_update_catetory));
        ButterKnife.bind(this);
        initView();
        requestManagerList(UPDATE_TYPE_REFRESH, currentPage, PAGE_SIZE);
    }

    private void initView() {
        chooseManagerInfo = (ChooseManagerInfo) getIntent().getSerializableExtra("managerInfo");
        recyclerViewAdapter = new ManagerChooseListRecyclerViewAdapter(this,null);
        // The adapter receives the preselected manager here and, below, the checkbox listener,
        // both as extras.
        recyclerViewAdapter.putExtra(101, chooseManagerInfo);
        recyclerViewAdapter.putExtra(102,
                new ManagerChooseListViewHolder.ManagerCheckBoxClickListener() {
                    @Override
                    public void checkBoxClick(ChooseManagerInfo itemData, boolean isChecked, int position) {
                        //只能选择一个，选择了其他的，其他的都要变为非选中状态。
                        if (managerInfoListWrapper != null && managerInfoListWrapper.getPageListWrapper() != null
                                && managerInfoListWrapper.getPageListWrapper().getManagerInfos() != null) {
                            // With a single item nothing changes and finishChoose is not called,
                            // so ticking the only entry leaves the page open.
                            if (managerInfoListWrapper.getPageListWrapper().getManagerInfos().size() > 1) {
                                //第一个选项不能动。
                                for (int i = 1; i < managerInfoListWrapper.getPageListWrapper().getManagerInfos().size(); i++) {
                                    // Example: with four items and the box at position 2 ticked,
                                    // items 1 and 3 become unchecked, item 2 takes isChecked, and
                                    // item 0 keeps its state.
                                    if (position != i)
                                        managerInfoListWrapper.getPageListWrapper().getManagerInfos().get(i).setChecked(false);
                                    else managerInfoListWrapper.getPageListWrapper().getManagerInfos().get(i).setChecked(isChecked);
                                }
                                // RecyclerView throws if it is notified while computing layout, so
                                // the refresh is skipped while the list is scrolling or laying
                                // out; finishChoose closes the page either way.
                                if(pullListView.getScrollState() == RecyclerView.SCROLL_STATE_IDLE && !pullListView.isComputingLayout()){
                                    recyclerViewAdapter.notifyDataSetChanged();
                                }
                                finishChoose(itemData);
                            }
                        }
                    }
                });
        // Pulling stays off until the first response tells updateView whether more pages exist.
        pullListView.setMode(IPullToRefreshView.Mode.DISABLED);
        HorizontalDividerItemDecoration itemDecoration = new HorizontalDividerItemDecoration.Builder(this)
                .colorResId(R.color.color_val_999999)
                .size(1)
                .build();
        pullListView.addItemDecoration(itemDecoration);
        pullListView.setAdapter(recyclerViewAdapter);
        pullListView.setOnRefreshListener(this);
        pullListView.setOnItemClickListener(this);
    }

    private void updateView(int requestType,ChooseManagerInfoListWrapper managerListWrapper) {
        if(managerListWrapper == null || managerListWrapper.getPageListWrapper() == null
                || managerListWrapper.getPageListWrapper().getManagerInfos() == null
                || managerListWrapper.getPageListWrapper().getManagerInfos().size() == 0){
            if(requestType == UPDATE_TYPE_REFRESH) {
                mNoDataContainer.setVisibility(View.VISIBLE);
                pullListView.setVisibility(View.GONE);
            }
            return;
        }
        // Example: with pages at 3 and currentPage at 1, both directions are enabled and
        // currentPage becomes 2; on page 3 the test 3 < 3 fails, so only pull-down remains.
        if(currentPage < managerListWrapper.getPageListWrapper().getPages()){
            pullListView.setMode(IPullToRefreshView.Mode.BOTH);
        }else{
            pullListView.setMode(IPullToRefreshView.Mode.PULL_FROM_START);
        }
        currentPage++;
        mNoDataContainer.setVisibility(View.GONE);
        pullListView.setVisibility(View.VISIBLE);
        if(requestType == UPDATE_TYPE_REFRESH) {
            recyclerViewAdapter.updateData(managerListWrapper.getPageListWrapper().getManagerInfos());
            managerInfoListWrapper = managerListWrapper;
        }else{
            recyclerViewAdapter.appendData(managerListWrapper.getPageListWrapper().getManagerInfos());
            // On load-more the new page also goes into the saved wrapper's list, keeping that list
            // complete for the checkbox listener and the role-name pass below.
            if(managerInfoListWrapper != null){
                managerInfoListWrapper.getPageListWrapper().getManagerInfos().addAll(managerListWrapper
                        .getPageListWrapper().getManagerInfos());
            }
        }
        // Every item whose role name equals the preselected one is checked and all others are
        // unchecked, so this overrides earlier ticks after each load.
        if(chooseManagerInfo != null && !TextUtils.isEmpty(chooseManagerInfo.getRoleName())){
            for (ChooseManagerInfo managerInfo : managerInfoListWrapper.getPageListWrapper().getManagerInfos()) {
                if(chooseManagerInfo.getRoleName().equals(managerInfo.getRoleName()))
                    managerInfo.setChecked(true);
                else managerInfo.setChecked(false);
            }
        }
        recyclerViewAdapter.notifyDataSetChanged();
    }

    public void requestManagerList(final int requestType, int pageNum, int pageSize) {
        // The dialog is dismissed on both success and error, and the dismissLoadingDialog override
        // also ends the pull-to-refresh animation.
        showLoadingDialog();
        Map<String, Object> param = new HashMap<String, Object>();
        // The page number sent is the currentPage field; every caller here passes that same value
        // as pageNum.
        param.put("page", currentPage);
        param.put("limit", pageSize);
        JSONObject jsonObject = new JSONObject(param);
        RequestBody requestBody = TGRequestBodyBuilder.buildApplicationJson(jsonObject.toString());
        Call<ChooseManagerInfoListWrapper> call = XTRetrofit.getTargetService(ProfileService.class).getManagerList(requestBody);
        enqueue(call, new SimpleCallback<ChooseManagerInfoListWrapper>(this) {
            @Override
            public void onRequestSuccess(Response<ChooseManagerInfoListWrapper> response, ChooseManagerInfoListWrapper result) {
                updateView(requestType,result);
                dismissLoadingDialog();
            }

            @Override
            public void onRequestError(int code, String message, Response<ChooseManagerInfoListWrapper> response) {
                // An error leaves the list, the saved wrapper and currentPage untouched, so the
                // next pull repeats the same page.
                super.onRequestError(code, message, response);
                dismissLoadingDialog();
            }
        });
    }


    @Override
    public void onItemClick(RecyclerView parent, View view, int position, long id) {
        ChooseManagerInfo managerInfo = recyclerViewAdapter.getItem(position);
        finishChoose(managerInfo);
    }

    public void finishChoose(ChooseManagerInfo managerInfo){
        Intent intent = new Intent();
        intent.putExtra("managerInfo",managerInfo);
        // The extra is put even when it is null; the caller tells the outcome apart by the result
        // code.
        if(managerInfo == null){
            setResult(SellerCommitAptitudeActivity.RESULT_CODE_CHOOSE_MANAGER_FAILED,intent);
        }else{
            setResult(SellerCommitAptitudeActivity.RESULT_CODE_CHOOSE_MANAGER_SUCCESS,intent);
        }
        finish();
    }

    @Override
    public void onPullDownToRefresh() {
        // Reset before requesting, because requestManagerList sends currentPage as the page
        // number.
        currentPage = 1;
        requestManagerList(UPDATE_TYPE_REFRESH,currentPage,PAGE_SIZE);
    }

    @Override
    public void onPullUpToRefresh() {
        // After the last successful load, currentPage already holds the number of the next page.
        requestManagerList(UPDATE_TYPE_LOAD_MORE,currentPage,PAGE_SIZE);
    }

    @Override
    public void dismissLoadingDialog() {
        super.dismissLoadingDialog();
        // Overridden so that every path that hides the dialog also stops the list's refresh
        // indicator.
        pullListView.onRefreshComplete();
    }
}
