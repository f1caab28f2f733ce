/*
 * Fetches the seller list from SellerService and shows it in a pull-to-refresh list, switching to
 * an empty-state layout when there is nothing to show. onCreate binds the views, initView
 * configures the list and adapter, and requestSellerList runs once at start and again on each
 * pull-down. Both callback paths end the refresh indicator. An error, or a success whose seller
 * set is present, passes data to updateView, which toggles visibility and hands the list to the
 * adapter.
 */
package com.evvorix.mikamanager.home;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evvorix.mikamanager.R;
import com.evvorix.mikamanager.app.BaseActivity;
import com.evvorix.mikamanager.home.adapter.SellerListRecyclerViewAdapter;
import com.evvorix.mikamanager.home.data.SellerInfo;
import com.evvorix.mikamanager.home.data.SellerListInfoWrapper;
import com.evvorix.mikamanager.home.manager.SellerService;
import com.evvorix.mikamanager.request.SimpleCallback;
import com.evvorix.mikamanager.request.XTRetrofit;
import com.mn.tiger.widget.pulltorefresh.IPullToRefreshView;
import com.mn.tiger.widget.recyclerview.PullToRefreshRecyclerView;
import com.mn.tiger.widget.recyclerview.TGRecyclerView;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

public class MySellerListActivity extends BaseActivity implements IPullToRefreshView.OnRefreshListener, TGRecyclerView.OnItemClickListener {
    @BindView(R.id.iprv_seller_list)
    PullToRefreshRecyclerView pullListView;

    SellerListRecyclerViewAdapter recyclerViewAdapter;
    @BindView(R.id.rl_no_data_container)
    RelativeLayout mNoDataContainer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mika_seller_list_layout);
        getNavigationBar().setMiddleText(getString(R.string.mika_mi_my_seller));
        ButterKnife.bind(this);
        initView();
        requestSellerList();
    }

    private void initView() {
        // The adapter starts with no data; updateView supplies it after the first response.
        recyclerViewAdapter = new SellerListRecyclerViewAdapter(this, null);
        // Only pulling down from the start is enabled, which is the gesture wired to reload.
        pullListView.setMode(IPullToRefreshView.Mode.PULL_FROM_START);
        HorizontalDividerItemDecoration itemDecoration = new HorizontalDividerItemDecoration.Builder(this).colorResId(R.color.color_val_999999).size(1).build();
        pullListView.addItemDecoration(itemDecoration);
        pullListView.setOnRefreshListener(this);
        pullListView.setAdapter(recyclerViewAdapter);
        pullListView.setOnItemClickListener(this);
    }

    SellerListInfoWrapper sellerListInfoWrapper;

    private void requestSellerList() {
        Call<SellerListInfoWrapper> call = XTRetrofit.getTargetService(SellerService.class).getSellerList();
        this.enqueue(call, new SimpleCallback<SellerListInfoWrapper>(this) {
            @Override
            public void onRequestSuccess(final Response<SellerListInfoWrapper> response, final SellerListInfoWrapper result) {
                // On a null result or a null seller set it returns early after dismissing the
                // refresh indicator, and the old list stays.
                if (result == null || result.getSellerInfos() == null) {
                    pullListView.onRefreshComplete();
                    return;
                }
                pullListView.onRefreshComplete();
                // The whole wrapper is kept in a field, but only its inner seller list is
                // displayed.
                sellerListInfoWrapper = result;
                updateView(result.getSellerInfos().getSellerInfoList());
                dismissLoadingDialog();
            }

            @Override
            public void onRequestError(final int code, final String message, final Response<SellerListInfoWrapper> response) {
                super.onRequestError(code, message, response);
                // An error clears the list and shows the empty state, unlike a null success
                // result.
                pullListView.onRefreshComplete();
                updateView(null);
                dismissLoadingDialog();
            }
        });
    }

    public void updateView(List<SellerInfo> sellerList) {
        // Null and empty are treated alike, e.g. a response with zero sellers shows the same
        // empty-state screen as a failed request. The adapter still receives the value, null
        // included.
        if (sellerList == null || sellerList.size() == 0) {
            mNoDataContainer.setVisibility(View.VISIBLE);
            pullListView.setVisibility(View.GONE);
        } else {
            mNoDataContainer.setVisibility(View.GONE);
            pullListView.setVisibility(View.VISIBLE);
        }
        recyclerViewAdapter.updateData(sellerList);
    }

    @Override
    public void onPullDownToRefresh() {
        // Each pull-down repeats the full request, and the whole list is replaced when it returns.
        requestSellerList();
    }

    @Override
    public void onPullUpToRefresh() {

    }

    @Override
    public void onItemClick(RecyclerView parent, View view, int position, long id) {
    }
}
