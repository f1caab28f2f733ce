/*
 * Shows the signed-in user's stores as a pull-down-to-refresh list, with an empty-state view when
 * there are none and a button that opens the store claim screen. onCreate binds the views, sets up
 * the list and fires the first request, and each pull-down fires the same request again. Every
 * result flows through updateView, which switches between the list and empty-state containers and
 * hands the store list to the adapter. Tapping a row sends that row's StoreInfo to the detail
 * screen.
 */
package com.evvorix.mikamanager.home;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evvorix.mikamanager.R;
import com.evvorix.mikamanager.app.BaseActivity;
import com.evvorix.mikamanager.authorise.MikaAuthorization;
import com.evvorix.mikamanager.home.adapter.MyStoreListRecyclerViewAdapter;
import com.evvorix.mikamanager.home.data.StoreInfo;
import com.evvorix.mikamanager.home.data.StoreListInfoWrapper;
import com.evvorix.mikamanager.home.manager.StoreService;
import com.evvorix.mikamanager.request.SimpleCallback;
import com.evvorix.mikamanager.request.XTRetrofit;
import com.mn.tiger.request.TGRequestBodyBuilder;
import com.mn.tiger.widget.pulltorefresh.IPullToRefreshView;
import com.mn.tiger.widget.recyclerview.PullToRefreshRecyclerView;
import com.mn.tiger.widget.recyclerview.TGRecyclerView;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Response;

/**
 * The refresh listener receives the list's pull gestures and the item listener receives row taps;
 * initView registers both on pullListView.
 */
public class MyStoreListActivity extends BaseActivity implements IPullToRefreshView.OnRefreshListener, TGRecyclerView.OnItemClickListener {

    /** 我的门店列表 */
    @BindView(R.id.iprv_store_list)
    PullToRefreshRecyclerView pullListView;
    /** 暂无门店 */
    @BindView(R.id.rl_no_data_container)
    RelativeLayout mNoDataContainer;
    /** 门店列表 */
    @BindView(R.id.ll_list_container)
    LinearLayout mListContainer;
    @BindView(R.id.ll_tips_container)
    LinearLayout mTipsContainerLL;

    /** 列表数据 */
    StoreListInfoWrapper storeListInfoWrapper;
    /** 列表适配器 */
    MyStoreListRecyclerViewAdapter recyclerViewAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mika_my_store_list_layout);
        getNavigationBar().setMiddleText(getString(R.string.mika_mi_my_store));
        // Binding must follow setContentView, because the ids are looked up in that layout. It
        // must also come before initView and requestStoreList, which both use the bound fields.
        ButterKnife.bind(this);
        initView();
        requestStoreList();
    }

    @OnClick({R.id.btn_claim})
    public void onClick(View view) {
        // The id check lets one handler serve several ids, but the annotation lists only
        // btn_claim.
        if (view.getId() == R.id.btn_claim) {
            // 认领门店
            openClaimPage();
        }
    }

    // 进入认领页
    private void openClaimPage(){
        Intent intent = new Intent(this, ClaimStoreActivity.class);
        startActivity(intent);
    }

    private void initView() {
        // 1.创建适配器
        recyclerViewAdapter = new MyStoreListRecyclerViewAdapter(this, null);

        // 2.设置PullToRefresh的刷新模式，只支持下拉
        pullListView.setMode(IPullToRefreshView.Mode.PULL_FROM_START);

        // 3.设置ItemDecoration
        HorizontalDividerItemDecoration itemDecoration = new HorizontalDividerItemDecoration.Builder(this)
                .colorResId(R.color.color_val_999999).size(1).build();
        pullListView.addItemDecoration(itemDecoration);
        // With this listener registered, a pull from the top calls onPullDownToRefresh, which
        // reloads the list.
        pullListView.setOnRefreshListener(this);
        // The adapter starts with no data; rows appear once updateView passes it the fetched list.
        pullListView.setAdapter(recyclerViewAdapter);
        pullListView.setOnItemClickListener(this);
    }

    /** 获取门店列表 */
    private void requestStoreList() {
        Map<String, Object> param = new HashMap<>();
        // Every request asks for page 1 with at most 20 stores, so a refresh replaces the list
        // with the first page rather than appending to it.
        param.put("page", 1);
        param.put("limit", 20);
        // The mobile key is sent only when the signed-in user has a non-empty mobile number;
        // otherwise the body holds just the page and the limit, as in {"page":1,"limit":20}.
        if (!TextUtils.isEmpty(MikaAuthorization.getUserInfo(this).getMobile())) {
            param.put("mobile", MikaAuthorization.getUserInfo(this).getMobile());
        }
        JSONObject jsonObject = new JSONObject(param);
        // The map is serialized to a JSON string and sent as an application/json request body.
        RequestBody requestBody = TGRequestBodyBuilder.buildApplicationJson(jsonObject.toString());
        Call<StoreListInfoWrapper> call = XTRetrofit.getTargetService(StoreService.class).getMyStoreList(requestBody);
        // All three outcomes, the null result, the valid result and the error, call
        // onRefreshComplete, so the pull header stops spinning whichever way the request ends.
        enqueue(call, new SimpleCallback<StoreListInfoWrapper>(this) {
            @Override
            public void onRequestSuccess(Response<StoreListInfoWrapper> response, StoreListInfoWrapper result) {
                // On a null result, page wrapper or store list this returns early after clearing the
                // refresh spinner and showing the empty-state view.
                if (result == null || result.getListPageWrapper() == null || result.getListPageWrapper().getStoreInfos() == null ) {
                    pullListView.onRefreshComplete();
                    updateView(null);
                    return;
                }
                // The result is kept as the latest wrapper and its list is passed on, including an
                // empty one; updateView decides between the list and the empty state by the list's
                // size.
                pullListView.onRefreshComplete();
                MyStoreListActivity.this.storeListInfoWrapper = result;
                updateView(result.getListPageWrapper().getStoreInfos());
                dismissLoadingDialog();
            }

            @Override
            public void onRequestError(int code, String message, Response<StoreListInfoWrapper> response) {
                // Calling super first lets SimpleCallback handle the error in its usual way; the
                // list shown before and the container visibility are left unchanged.
                super.onRequestError(code, message, response);
                pullListView.onRefreshComplete();
                dismissLoadingDialog();
            }
        });
    }

    /**
     * A null or empty list shows the no-data container and hides the list container: size 0 hides
     * the list, size 3 shows it. The adapter receives the list in both cases, including null.
     */
    public void updateView(List<StoreInfo> storeInfoList) {
        if (storeInfoList==null || storeInfoList.size() == 0) {
            mNoDataContainer.setVisibility(View.VISIBLE);
            mListContainer.setVisibility(View.GONE);
        } else {
            mNoDataContainer.setVisibility(View.GONE);
            mListContainer.setVisibility(View.VISIBLE);
        }
        recyclerViewAdapter.updateData(storeInfoList);
    }

    /** 下拉 */
    @Override
    public void onPullDownToRefresh() {
        // Reuses the initial request, so every pull-down reloads page 1.
        requestStoreList();
    }

    /** 上拉 */
    @Override
    public void onPullUpToRefresh() {

    }

    @Override
    public void onItemClick(RecyclerView parent, View view, int position, long id) {
        // The position indexes the adapter's data, which is the list last passed to updateView.
        StoreInfo storeInfo = recyclerViewAdapter.getItem(position);
        Intent intent = new Intent(this, StoreDetailActivity.class);
        // The StoreInfo travels in the intent under the key "storeInfo", which the detail screen
        // must read with the same key.
        intent.putExtra("storeInfo", storeInfo);
        startActivity(intent);
    }
}
