/*
 * Shows a paged list of sellers that can be filtered by keyword, and sends the chosen seller to
 * NumberPoolActivity. onCreate binds the views, and initView sets up the list and the tip bar,
 * which depends on the mode. requestSellerList posts page, limit and an optional keyword as JSON,
 * and its callback feeds updateView, which either replaces or appends the adapter's data and
 * decides whether pull-up loading stays on. currentPage is shared state: it is reset to 1 on
 * refresh and advanced after each non-empty response. Any change to the search text, and any
 * successful allot result, reloads from page 1.
 */
package com.evvorix.mikamanager.profile.allot;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evvorix.mikamanager.R;
import com.evvorix.mikamanager.app.BaseActivity;
import com.evvorix.mikamanager.data.ChooseManagerInfo;
import com.evvorix.mikamanager.misc.ActivityRequestCode;
import com.evvorix.mikamanager.misc.ActivityResultCode;
import com.evvorix.mikamanager.profile.allot.adapter.SellerRecyclerViewAdapter;
import com.evvorix.mikamanager.profile.allot.data.AllotSellerInfo;
import com.evvorix.mikamanager.profile.allot.data.SellerListWrapper;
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

public class ChooseSellerActivity extends BaseActivity implements TGRecyclerView.OnItemClickListener, IPullToRefreshView.OnRefreshListener {

    @BindView(R.id.iprv_manager_select_list)
    PullToRefreshRecyclerView pullListView;
    @BindView(R.id.rl_choose_tips_container)
    RelativeLayout mTipsContainer;
    @BindView(R.id.rl_no_data_container)
    RelativeLayout mNoDataContainer;
    @BindView(R.id.tv_search)
    TextView mSearchTV;

    /**
     * Starts with null data; updateView fills it.
     */
    SellerRecyclerViewAdapter recyclerViewAdapter;

    /**
     * Request kinds: 1 replaces the list with page 1, and 2 appends the next page.
     */
    private int UPDATE_TYPE_REFRESH = 1;
    private int UPDATE_TYPE_LOAD_MORE = 2;

    //页面标记
    private int assignMode;

    /**
     * Page number sent with the next request; after a non-empty response it already points to the
     * following page.
     */
    int currentPage = 1;

    public static final int PAGE_SIZE = 50;

    /**
     * Last refreshed result; each load-more response is appended to its record list.
     */
    private SellerListWrapper sellerListWrapper;

    private ChooseManagerInfo chooseManagerInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.choose_seller_activity);
        getNavigationBar().setMiddleText(getString(R.string.seller_choose_page));
        ButterKnife.bind(this);

        initView();
        requestSellerList(UPDATE_TYPE_REFRESH);
    }

    private void initView() {
        // Falls back to mode 1 when the caller passed no "assign_mode" extra.
        assignMode = getIntent().getIntExtra("assign_mode", 1);

        recyclerViewAdapter = new SellerRecyclerViewAdapter(this, null);

        // Only pull-down is enabled until a response shows that more pages exist.
        pullListView.setMode(IPullToRefreshView.Mode.PULL_FROM_START);
        HorizontalDividerItemDecoration itemDecoration = new HorizontalDividerItemDecoration.Builder(this)
                .colorResId(R.color.color_val_999999)
                .size(1)
                .build();
        pullListView.addItemDecoration(itemDecoration);
        pullListView.setAdapter(recyclerViewAdapter);
        pullListView.setOnRefreshListener(this);
        pullListView.setOnItemClickListener(this);

        // The cast assumes the list sits directly inside a RelativeLayout.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) pullListView.getLayoutParams();
        //模式1时底部提示隐藏，list布局需要调整
        if (assignMode == 1) {
            mTipsContainer.setVisibility(View.GONE);
            layoutParams.bottomMargin = 0;
        } else {
            mTipsContainer.setVisibility(View.VISIBLE);
            // Reserves 50dp for the tip bar. applyDimension multiplies by the screen density and
            // the cast truncates, so at density 2.0 the margin is 100px.
            layoutParams.bottomMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 50.f, getResources().getDisplayMetrics());
        }
        mSearchTV.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // Each text change sends a refresh request, including the setText calls in
                // onActivityResult.
                requestSellerList(UPDATE_TYPE_REFRESH);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    private void updateView(final int requestType, SellerListWrapper sellerListWrapper) {

        // A null wrapper, a null page, or null or empty records all count as no data; failed
        // requests also arrive here as null.
        if (sellerListWrapper == null || sellerListWrapper.getPageListWrapper() == null || sellerListWrapper.getPageListWrapper().getRecords() == null ||
                sellerListWrapper.getPageListWrapper().getRecords().size() == 0) {//无数据
            // Only a refresh switches to the empty view; an empty load-more leaves the current
            // list visible and currentPage unchanged.
            if (requestType == UPDATE_TYPE_REFRESH) {
                mNoDataContainer.setVisibility(View.VISIBLE);
                pullListView.setVisibility(View.GONE);
            }
            return;
        }

        // Trace with 3 pages: after page 1, 1<3, so mode is BOTH and currentPage becomes 2. After
        // page 3, 3<3 is false, so pull-up is turned off and currentPage becomes 4.
        if (currentPage < sellerListWrapper.getPageListWrapper().getPages()) {
            pullListView.setMode(IPullToRefreshView.Mode.BOTH);
        } else {
            pullListView.setMode(IPullToRefreshView.Mode.PULL_FROM_START);
        }
        currentPage++;
        mNoDataContainer.setVisibility(View.GONE);
        pullListView.setVisibility(View.VISIBLE);

        if (requestType == UPDATE_TYPE_REFRESH) {
            recyclerViewAdapter.updateData(sellerListWrapper.getPageListWrapper().getRecords());
            this.sellerListWrapper = sellerListWrapper;
        } else {
            recyclerViewAdapter.appendData(sellerListWrapper.getPageListWrapper().getRecords());
            if (this.sellerListWrapper != null) {
                // Mutates the stored wrapper's record list so that it accumulates every page
                // loaded since the last refresh.
                this.sellerListWrapper.getPageListWrapper().getRecords().addAll(sellerListWrapper.getPageListWrapper().getRecords());
            }
        }
        recyclerViewAdapter.notifyDataSetChanged();
    }

    /**
     * 获取销售列表
     *
     * @param requestType
     */
    public void requestSellerList(final int requestType) {
        showLoadingDialog();

        Map<String, Object> param = new HashMap<>();
        // A refresh always restarts at page 1; a load-more sends currentPage as the last
        // successful load left it.
        if (requestType == UPDATE_TYPE_REFRESH) {
            currentPage = 1;
            param.put("page", currentPage);
        } else {
            // currentPage 在每次加载成功后已指向下一页
            param.put("page", currentPage);
        }
        param.put("limit", PAGE_SIZE);

        // When the search text is empty, the keyword is left out entirely.
        if (!TextUtils.isEmpty(mSearchTV.getText())) {
            param.put("keyword", mSearchTV.getText().toString());
        }

        JSONObject jsonObject = new JSONObject(param);
        RequestBody requestBody = TGRequestBodyBuilder.buildApplicationJson(jsonObject.toString());

        Call<SellerListWrapper> call = XTRetrofit.getTargetService(AllotService.class).getAllotSellerList(requestBody);

        // Both outcomes call dismissLoadingDialog, which also ends the list's pull-to-refresh
        // state.
        enqueue(call, new SimpleCallback<SellerListWrapper>(this) {
            @Override
            public void onRequestSuccess(Response<SellerListWrapper> response, SellerListWrapper result) {
                updateView(requestType, result);
                dismissLoadingDialog();
            }

            @Override
            public void onRequestError(int code, String message, Response<SellerListWrapper> response) {
                super.onRequestError(code, message, response);
                dismissLoadingDialog();
                // Passing null makes a failed refresh show the empty view.
                updateView(requestType, null);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Setting the text here fires the TextWatcher, which reloads page 1 with the new or
        // cleared keyword.
        if (requestCode == ActivityRequestCode.REQUEST_CODE_SEARCH_SELLER) {
            if (resultCode == ActivityResultCode.RESULT_CODE_SEARCH_SELLER_SUCCESS) {
                if (data != null && data.getStringExtra("key_word") != null) {
                    mSearchTV.setText(data.getStringExtra("key_word"));
                }
            } else if (resultCode == ActivityResultCode.RESULT_CODE_SEARCH_SELLER_CANCEL) {
                mSearchTV.setText("");
            }
        } else if (requestCode == ActivityRequestCode.REQUEST_CODE_OPEN_ALLOT_NUMBER) {
            if (resultCode == ActivityResultCode.RESULT_CODE_ALLOT_SUCCESS) {
                requestSellerList(UPDATE_TYPE_REFRESH);
            }
        }
    }


    @OnClick({R.id.tv_guide, R.id.rl_search_container, R.id.btn_scan})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_guide: {
                showGuideDialog();
                break;
            }
            case R.id.rl_search_container: {
                Intent intent = new Intent(this, SearchSellerActivity.class);
                // Pre-fills the search screen with the current keyword, if there is one.
                if (!TextUtils.isEmpty(mSearchTV.getText().toString())) {
                    intent.putExtra("key_word", mSearchTV.getText().toString());
                }
                startActivityForResult(intent, ActivityRequestCode.REQUEST_CODE_SEARCH_SELLER);
                break;
            }
            case R.id.btn_scan: {
                showScanDialog();
                break;
            }
            default:
                break;
        }
    }

    /**
     * 扫码
     */
    private void showScanDialog() {
        final ScanSellerDialog dialog = new ScanSellerDialog(this);
        dialog.onDialogClickListener(new ScanSellerDialog.OnDialogClickListener() {
            @Override
            public void onConfirmClick() {
                // Without seller info the confirm does nothing and the dialog stays open.
                if (dialog.getSellerInfo() != null) {
                    dialog.dismiss();
                    Intent intent = new Intent(ChooseSellerActivity.this, NumberPoolActivity.class);
                    intent.putExtra("allot_seller_info", dialog.getSellerInfo());
                    // assignMode is passed on to the number pool screen; a
                    // RESULT_CODE_ALLOT_SUCCESS reply from it reloads this list.
                    intent.putExtra("assign_mode", assignMode);
                    startActivityForResult(intent, ActivityRequestCode.REQUEST_CODE_OPEN_ALLOT_NUMBER);
                }
            }
        });
        dialog.show();
    }

    /**
     * 操作说明
     */
    private void showGuideDialog() {
        final OperateGuideDialog dialog = new OperateGuideDialog(this);
        dialog.onDialogClickListener(new OperateGuideDialog.OnDialogClickListener() {
            @Override
            public void onConfirmClick() {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    @Override
    public void onItemClick(RecyclerView parent, View view, int position, long id) {
        // position indexes the adapter's current data, which includes every appended page.
        AllotSellerInfo sellerInfo = recyclerViewAdapter.getItem(position);

        Intent intent = new Intent(this, NumberPoolActivity.class);
        intent.putExtra("allot_seller_info", sellerInfo);
        intent.putExtra("assign_mode", assignMode);
        startActivityForResult(intent, ActivityRequestCode.REQUEST_CODE_OPEN_ALLOT_NUMBER);
    }

    @Override
    public void onPullDownToRefresh() {
        currentPage = 1;
        requestSellerList(UPDATE_TYPE_REFRESH);
    }

    @Override
    public void onPullUpToRefresh() {
        requestSellerList(UPDATE_TYPE_LOAD_MORE);
    }

    @Override
    public void dismissLoadingDialog() {
        super.dismissLoadingDialog();
        pullListView.onRefreshComplete();
    }
}
