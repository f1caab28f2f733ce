/*
 * Lets the user pick a bank from a list fetched from the server and returns the choice to the
 * calling screen. onCreate binds the list, reads an optional SelectItemData from the launching
 * intent, and then requests the bank category list, whose items go straight into the adapter. A
 * row tap sends the result back in one of two shapes, chosen by whether that SelectItemData was
 * supplied, and then closes the screen.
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
import com.evvorix.mikamanager.home.adapter.BankListRecyclerViewAdapter;
import com.evvorix.mikamanager.home.data.CategoryInfo;
import com.evvorix.mikamanager.home.data.CategoryInfoListWrapper;
import com.evvorix.mikamanager.home.manager.StoreService;
import com.evvorix.mikamanager.request.SimpleCallback;
import com.evvorix.mikamanager.request.XTRetrofit;
import com.evvorix.mikamanager.widget.templet.data.SelectItemData;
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

public class SelectBankListActivity extends BaseActivity implements TGRecyclerView.OnItemClickListener {

    @BindView(R.id.iprv_bank_select_list)
    PullToRefreshRecyclerView pullListView;
    /** 列表适配器 */
    BankListRecyclerViewAdapter recyclerViewAdapter;
    CategoryInfoListWrapper bankListInfoWrapper;

    /**
     * Null when the caller passed no "currentItemData" extra; onItemClick uses this to choose the
     * result shape.
     */
    private SelectItemData selectItemData;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mika_select_bank_list_layout);
        getNavigationBar().setMiddleText(getString(R.string.mika_select_bank));
        ButterKnife.bind(this);
        initView();
        requestBankList();
    }

    private void initView() {
        Intent intent = getIntent();
        // getSerializableExtra returns null when the extra is absent, which leaves selectItemData
        // null and selects the "bankInfo" result path.
        selectItemData = (SelectItemData) intent.getSerializableExtra("currentItemData");

        recyclerViewAdapter = new BankListRecyclerViewAdapter(this, null);
        // Pulling is disabled in both directions, so the list loads once per screen and no refresh
        // listener is needed.
        pullListView.setMode(IPullToRefreshView.Mode.DISABLED);
        HorizontalDividerItemDecoration itemDecoration = new HorizontalDividerItemDecoration.Builder(this)
                .colorResId(R.color.color_val_999999).size(1).build();
        pullListView.addItemDecoration(itemDecoration);
        pullListView.setAdapter(recyclerViewAdapter);
        pullListView.setOnItemClickListener(this);
    }

    private void updateView(List<CategoryInfo> categoryInfos) {
        recyclerViewAdapter.updateData(categoryInfos);
    }

    /**
     * 获取银行列表
     */
    public void requestBankList() {
        showLoadingDialog();
        Map<String, Object> param = new HashMap<>();
        // The body asks the shared category endpoint only for entries of type bank, sent as
        // {"codeType":"bank"}.
        param.put("codeType", "bank");
        JSONObject jsonObject = new JSONObject(param);
        RequestBody requestBody = TGRequestBodyBuilder.buildApplicationJson(jsonObject.toString());
        Call<CategoryInfoListWrapper> call = XTRetrofit.getTargetService(StoreService.class)
                .getCategoryList(requestBody);
        enqueue(call, new SimpleCallback<CategoryInfoListWrapper>(this) {
            @Override
            public void onRequestSuccess(Response<CategoryInfoListWrapper> response, CategoryInfoListWrapper result) {
                if (result == null) {
                    return;
                }
                // Each CategoryInfo becomes one row; its code and its description are what a later
                // tap returns.
                updateView(result.getCategoryInfos());
                dismissLoadingDialog();
            }

            @Override
            public void onRequestError(int code, String message, Response<CategoryInfoListWrapper> response) {
                super.onRequestError(code, message, response);
                dismissLoadingDialog();
            }
        });
    }

    @Override
    public void onItemClick(RecyclerView parent, View view, int position, long id) {
        // The tapped position indexes the list last given to the adapter by updateView.
        CategoryInfo bankInfo = recyclerViewAdapter.getItem(position);

        Intent intent = new Intent();

        // Without caller data, the whole CategoryInfo goes back under "bankInfo" with result code
        // 1305. With caller data, the caller's row gets the bank code as its value and the
        // description as its shown text, and goes back under "currentItemData".
        if (selectItemData == null) {
            intent.putExtra("bankInfo", bankInfo);
            setResult(1305, intent);
        } else {
            selectItemData.setRowValue(bankInfo.getCategoryCode());
            selectItemData.setRowValueShow(bankInfo.getCategoryDesc());
            intent.putExtra("currentItemData", selectItemData);
            setResult(SellerCommitAptitudeActivity.RESULT_CODE_CHOOSE_SELECT_VALUE_SUCCESS, intent);
        }
        // Closing the screen delivers the result set above to the caller's onActivityResult, when
        // the caller started this screen for a result.
        finish();
    }
}
