/*
 * Shows a paged, server-loaded list of manager categories and checks the row whose role name
 * matches the one the caller passed in. onCreate binds the views, sets up the list and fetches the
 * first page. requestManagerList posts page and limit as JSON and hands the result to updateView,
 * which either replaces or appends rows depending on the request type. The shared currentPage
 * field drives paging: updateView advances it after each non-empty page, and a pull-down resets it
 * to 1.
 */
package com.evvorix.mikamanager.profile;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evvorix.mikamanager.R;
import com.evvorix.mikamanager.app.BaseActivity;
import com.evvorix.mikamanager.data.ChooseManagerInfo;
import com.evvorix.mikamanager.home.SellerCommitAptitudeActivity;
import com.evvorix.mikamanager.home.data.ChooseManagerInfoListWrapper;
import com.evvorix.mikamanager.profile.adapter.ManagerUpdateListRecyclerViewAdapter;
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
 * Description: mika 选择管理类目
 *
 */
public class UpdateManagerActivity extends BaseActivity implements IPullToRefreshView.OnRefreshListener, TGRecyclerView.OnItemClickListener {
    /**
     * Rows requested per page, sent as the limit value.
     */
    public static final int PAGE_SIZE = 10;
    /**
     * Request-type markers passed from requestManagerList through to updateView: 1 replaces the
     * list and 2 appends to it.
     */
    private int UPDATE_TYPE_REFRESH = 1;
    private int UPDATE_TYPE_LOAD_MORE = 2;
    @BindView(R.id.tv_choose_tips)
    TextView mChooseTips;
    @BindView(R.id.iprv_manager_select_list)
    PullToRefreshRecyclerView pullListView;
    @BindView(R.id.rl_no_data_container)
    RelativeLayout mNoDataContainer;
    ManagerUpdateListRecyclerViewAdapter recyclerViewAdapter;

    /**
     * Next page to fetch, starting at 1. It is the value actually sent as page, and updateView
     * increments it once for each non-empty response.
     */
    int currentPage = 1;
    /**
     * Wrapper from the last refresh. Later pages are added to its list, so the checked-state pass
     * in updateView covers every loaded row.
     */
    private ChooseManagerInfoListWrapper managerInfoListWrapper;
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
        recyclerViewAdapter = new ManagerUpdateListRecyclerViewAdapter(this, null);
        // Pulling stays off until the first non-empty page arrives and updateView picks a mode.
        pullListView.setMode(IPullToRefreshView.Mode.DISABLED);
        HorizontalDividerItemDecoration itemDecoration = new HorizontalDividerItemDecoration.Builder(this).colorResId(R.color.color_val_999999).size(1).build();
        pullListView.addItemDecoration(itemDecoration);
        pullListView.setAdapter(recyclerViewAdapter);
        pullListView.setOnRefreshListener(this);
        pullListView.setOnItemClickListener(this);
        //添加默认类型
        chooseManagerInfo = (ChooseManagerInfo) getIntent().getSerializableExtra("managerInfo");


    }

    private void updateView(int requestType, ChooseManagerInfoListWrapper managerListWrapper) {
        // Only a non-empty item list counts as data; a null at any level, or an empty list, falls
        // through to the else branch.
        if (managerListWrapper != null && managerListWrapper.getPageListWrapper() != null && managerListWrapper.getPageListWrapper().getManagerInfos() != null && managerListWrapper.getPageListWrapper().getManagerInfos().size() != 0) {
            mChooseTips.setVisibility(View.VISIBLE);
            // Example: on the first page currentPage is 1 and pages is 3, so 1 < 3 enables both
            // pull directions. After the third page currentPage is 3, so 3 < 3 fails and only
            // pull-down remains.
            if (currentPage < managerListWrapper.getPageListWrapper().getPages()) {
                pullListView.setMode(IPullToRefreshView.Mode.BOTH);
            } else {
                pullListView.setMode(IPullToRefreshView.Mode.PULL_FROM_START);
            }
            // Advanced before the next pull-up reads it, so a load-more asks for the page after
            // the last one received.
            currentPage++;
            mNoDataContainer.setVisibility(View.GONE);
            pullListView.setVisibility(View.VISIBLE);
            if (requestType == UPDATE_TYPE_REFRESH) {
                recyclerViewAdapter.updateData(managerListWrapper.getPageListWrapper().getManagerInfos());

                managerInfoListWrapper = managerListWrapper;
            } else {
                recyclerViewAdapter.appendData(managerListWrapper.getPageListWrapper().getManagerInfos());
                if (managerInfoListWrapper != null) {
                    managerInfoListWrapper.getPageListWrapper().getManagerInfos().addAll(managerListWrapper.getPageListWrapper().getManagerInfos());
                }
            }

            // Re-marks every loaded row, checking the one whose role name equals the preselected
            // name and unchecking all others. The pass is skipped when no preselected role name
            // was passed in.
            if (chooseManagerInfo != null && !TextUtils.isEmpty(chooseManagerInfo.getRoleName())) {
                for (ChooseManagerInfo managerInfo : managerInfoListWrapper.getPageListWrapper().getManagerInfos()) {
                    if (chooseManagerInfo.getRoleName().equals(managerInfo.getRoleName())) {
                        managerInfo.setChecked(true);
                    } else {
                        managerInfo.setChecked(false);
                    }
                }
            }
            recyclerViewAdapter.notifyDataSetChanged();

        } else {
            // An empty load-more keeps the current rows and leaves currentPage unchanged. Only an
            // empty refresh swaps the list for the no-data view.
            if (requestType == UPDATE_TYPE_REFRESH) {
                mNoDataContainer.setVisibility(View.VISIBLE);
                pullListView.setVisibility(View.GONE);
                mChooseTips.setVisibility(View.GONE);
            }
        }
    }

    public void requestManagerList(final int requestType, int pageNum, int pageSize) {
        showLoadingDialog();
        Map<String, Object> params = new HashMap<>();
        // The page value comes from currentPage, not the pageNum argument; each caller passes
        // currentPage, so the two match.
        params.put("page", currentPage);
        params.put("limit", pageSize);
        JSONObject object = new JSONObject(params);
        RequestBody body = TGRequestBodyBuilder.buildApplicationJson(object.toString());
        Call<ChooseManagerInfoListWrapper> call = XTRetrofit.getTargetService(ProfileService.class).getManagerList(body);
        enqueue(call, new SimpleCallback<ChooseManagerInfoListWrapper>(this) {

            @Override
            public void onRequestSuccess(Response<ChooseManagerInfoListWrapper> response, ChooseManagerInfoListWrapper result) {
                updateView(requestType, result);
                dismissLoadingDialog();
            }

            @Override
            public void onRequestError(int requestErrorType, String errorMessage, Response<ChooseManagerInfoListWrapper> response) {
                super.onRequestError(requestErrorType, errorMessage, response);
                dismissLoadingDialog();
            }
        });
    }

    @Override
    public void onItemClick(RecyclerView recyclerView, View view, int position, long id) {
        ChooseManagerInfo userInfo = recyclerViewAdapter.getItem(position);
    }

    /**
     * Returns the chosen info to the caller as the managerInfo extra, with the failure result code
     * when it is null and the success code otherwise, then closes.
     */
    public void finishChoose(ChooseManagerInfo managerInfo) {
        Intent intent = new Intent();
        intent.putExtra("managerInfo", managerInfo);
        if (managerInfo == null) {
            setResult(SellerCommitAptitudeActivity.RESULT_CODE_CHOOSE_MANAGER_FAILED, intent);
        } else {
            setResult(SellerCommitAptitudeActivity.RESULT_CODE_CHOOSE_MANAGER_SUCCESS, intent);
        }
        finish();
    }

    @Override
    public void onPullDownToRefresh() {
        // Resetting to 1 makes the refresh fetch the first page and replace the list.
        currentPage = 1;
        requestManagerList(UPDATE_TYPE_REFRESH, currentPage, PAGE_SIZE);
    }

    @Override
    public void onPullUpToRefresh() {
        requestManagerList(UPDATE_TYPE_LOAD_MORE, currentPage, PAGE_SIZE);
    }

    @Override
    public void dismissLoadingDialog() {
        super.dismissLoadingDialog();
        pullListView.onRefreshComplete();
    }
}
