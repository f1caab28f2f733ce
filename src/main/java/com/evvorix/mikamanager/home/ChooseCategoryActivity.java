/*
 * Fetches category options and returns the tapped one to the caller. onCreate binds views and sets
 * up a list without pull-to-refresh. requestCategoryList then shows a loading dialog and posts the
 * JSON body {"codeType":"category"} through StoreService. On success the returned CategoryInfo
 * list goes into the adapter. A tap puts the item under the extra "categoryInfo", sets result code
 * 20, or 21 when the item is null, and finishes.
 */
package com.evvorix.mikamanager.home;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evvorix.mikamanager.R;
import com.evvorix.mikamanager.app.BaseActivity;
import com.evvorix.mikamanager.home.adapter.CategoryListRecyclerViewAdapter;
import com.evvorix.mikamanager.home.data.CategoryInfo;
import com.evvorix.mikamanager.home.data.CategoryInfoListWrapper;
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

public class ChooseCategoryActivity extends BaseActivity implements TGRecyclerView.OnItemClickListener {
    @BindView(R.id.iprv_category_select_list)
    PullToRefreshRecyclerView pullListView;

    CategoryListRecyclerViewAdapter recyclerViewAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mika_select_category_list_layout);
        getNavigationBar().setMiddleText(getString(R.string.mika_select_category));
        // Binding precedes initView, which uses pullListView.
        ButterKnife.bind(this);

        initView();
        requestCategoryList();
    }

    private void initView() {
        // The adapter starts without data; updateView fills it once the request succeeds.
        recyclerViewAdapter = new CategoryListRecyclerViewAdapter(this, null);

        pullListView.setMode(IPullToRefreshView.Mode.DISABLED);
        HorizontalDividerItemDecoration itemDecoration =
                new HorizontalDividerItemDecoration.Builder(this)
                        .colorResId(R.color.color_val_999999).size(1).build();
        pullListView.addItemDecoration(itemDecoration);
        pullListView.setAdapter(recyclerViewAdapter);
        // Taps are handled by this activity in onItemClick.
        pullListView.setOnItemClickListener(this);
    }

    private void updateView(List<CategoryInfo> categoryInfoList) {
        recyclerViewAdapter.updateData(categoryInfoList);
    }

    public void requestCategoryList() {
        // The dialog is dismissed in onRequestSuccess after the list is updated, and in
        // onRequestError.
        showLoadingDialog();

        Map<String, Object> param = new HashMap<>();
        param.put("codeType", "category");
        // A JSONObject built from this map serializes to {"codeType":"category"}, which is sent as
        // an application/json body.
        JSONObject jsonObject = new JSONObject(param);
        RequestBody requestBody = TGRequestBodyBuilder.buildApplicationJson(jsonObject.toString());
        // Uses the shared XTRetrofit services, not the progress-reporting ones.
        Call<CategoryInfoListWrapper> call = XTRetrofit.getTargetService(StoreService.class)
                .getCategoryList(requestBody);
        enqueue(call, new SimpleCallback<CategoryInfoListWrapper>(this) {
            @Override
            public void onRequestSuccess(Response<CategoryInfoListWrapper> response,
                    CategoryInfoListWrapper result) {
                if (result == null) {
                    return;
                }

                // Replaces the adapter's contents with the list from the server.
                ChooseCategoryActivity.this.updateView(result.getCategoryInfos());

                ChooseCategoryActivity.this.dismissLoadingDialog();
            }

            @Override
            public void onRequestError(int errorCode, String msg,
                    Response<CategoryInfoListWrapper> response) {
                // Runs SimpleCallback's own error handling first, then closes the loading dialog.
                super.onRequestError(errorCode, msg, response);
                ChooseCategoryActivity.this.dismissLoadingDialog();
            }
        });
    }

    @Override
    public void onItemClick(RecyclerView parent, View view, int position, long id) {
        // The item for the tapped position can be null, and that case is still reported to the
        // caller.
        CategoryInfo categoryInfo = recyclerViewAdapter.getItem(position);
        Intent intent = new Intent();
        intent.putExtra("categoryInfo", categoryInfo);
        // The result code tells the caller whether an item came back: 20 with a CategoryInfo, 21
        // with a null extra. For example, tapping a row whose item is null returns 21.
        if (categoryInfo == null) {
            setResult(21, intent);
        } else {
            setResult(20, intent);
        }

        // Closes this screen so the result is delivered to the launching activity.
        finish();
    }

}
