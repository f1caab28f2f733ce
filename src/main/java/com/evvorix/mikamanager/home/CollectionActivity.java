/*
 * Lets the user enter an amount, pick one of their stores and submit a scan-pay request for the
 * order number passed in the intent. onCreate binds the views, reads orderNo and requests the
 * first page of the user's stores. On a non-empty result it preselects the last store and shows
 * the store row; otherwise it hides the row. Tapping the row opens a popup over storeList, whose
 * item clicks move the selection and update storeInfo. Confirm checks the amount, posts randomKey,
 * an optional storeId and payAmount, and on success hands off to CollectionResultActivity and
 * closes this screen.
 */
package com.evvorix.mikamanager.home;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evvorix.mikamanager.R;
import com.evvorix.mikamanager.app.BaseActivity;
import com.evvorix.mikamanager.authorise.MikaAuthorization;
import com.evvorix.mikamanager.home.data.CollectionResultWrapper;
import com.evvorix.mikamanager.home.data.StoreInfo;
import com.evvorix.mikamanager.home.data.StoreListInfoWrapper;
import com.evvorix.mikamanager.home.manager.PayService;
import com.evvorix.mikamanager.home.manager.StoreService;
import com.evvorix.mikamanager.request.SimpleCallback;
import com.evvorix.mikamanager.request.XTRetrofit;
import com.evvorix.mikamanager.widget.StoreListPopwindow;
import com.mn.tiger.request.TGRequestBodyBuilder;
import com.mn.tiger.utility.ToastUtils;
import com.mn.tiger.widget.recyclerview.TGRecyclerView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Response;

public class CollectionActivity extends BaseActivity implements TGRecyclerView.OnItemClickListener{

    /**
     * Used as the log tag for the warning in collection.
     */
    public static final String TAG= CollectionActivity.class.getName();

    @BindView(R.id.et_collection_amount)
    EditText mCollectionAmountET;

    @BindView(R.id.et_store_name)
    EditText mStoreNameET;

    @BindView(R.id.rl_store_container)
    RelativeLayout mStoreContainer;

    @BindView(R.id.rl_page_container)
    RelativeLayout mPageContainer;

    /**
     * Current selection, sent as storeId; it stays null until the store list loads with at least
     * one entry.
     */
    StoreInfo storeInfo;
    /**
     * Server list backing the popup; the selected flags on its items mark which store is current.
     */
    List<StoreInfo> storeList;

    /**
     * A new popup is built on every openStoreList call, and onItemClick dismisses the most recent
     * one.
     */
    StoreListPopwindow storeListPopwindow;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mika_collection_layout);
        getNavigationBar().setMiddleText(getString(R.string.mika_collection_setting));
        // Binding must come before requestStoreList, because its callback writes to mStoreNameET
        // and mStoreContainer.
        ButterKnife.bind(this);
        // Sent later as randomKey; it is null if the starting intent carried no "orderNo" extra.
        orderNo = getIntent().getStringExtra("orderNo");
        requestStoreList();
    }

    private void requestStoreList(){
        showLoadingDialog();
        Map<String,Object> param = new HashMap<>();
        // Only page 1 with a limit of 20 is fetched, so stores beyond the first 20 returned never
        // reach the popup.
        param.put("page",1);
        param.put("limit",20);

        // The mobile filter is added only when the user's mobile is non-empty; otherwise the
        // request carries just page and limit.
        if (!TextUtils.isEmpty(MikaAuthorization.getUserInfo(this).getMobile())) {
            param.put("mobile",MikaAuthorization.getUserInfo(this).getMobile());
        }

        JSONObject jsonObject = new JSONObject(param);
        RequestBody requestBody = TGRequestBodyBuilder.buildApplicationJson(jsonObject.toString());
        Call<StoreListInfoWrapper> call = XTRetrofit.getTargetService(StoreService.class).getMyStoreList(requestBody);
        enqueue(call, new SimpleCallback<StoreListInfoWrapper>(this) {
            @Override
            public void onRequestSuccess(Response<StoreListInfoWrapper> response, StoreListInfoWrapper result) {
                // A null at any level or an empty list counts as "no stores" and hides the store
                // row.
                if (result != null && result.getListPageWrapper() != null && result.getListPageWrapper().getStoreInfos() != null
                        && result.getListPageWrapper().getStoreInfos().size() != 0) {
                    storeList = result.getListPageWrapper().getStoreInfos();
                    // The last entry becomes the default, e.g. with 3 stores index 2 is
                    // preselected and its name is shown.
                    storeInfo = storeList.get(storeList.size()-1);
                    storeInfo.setSelected(true);
                    mStoreNameET.setText(storeInfo.getStoreName());
                    mStoreContainer.setVisibility(View.VISIBLE);
                }else {
                    mStoreContainer.setVisibility(View.GONE);
                }
                dismissLoadingDialog();
            }

            @Override
            public void onRequestError(int code, String message, Response<StoreListInfoWrapper> response) {
                dismissLoadingDialog();
                // On failure the row is hidden and storeInfo stays null, so a later confirm sends
                // no storeId.
                mStoreContainer.setVisibility(View.GONE);
            }
        });
    }

    @OnClick({R.id.rl_store_container,R.id.btn_confirm})
    public void onClick(View view){
        // Both ids come from the @OnClick binding; any other id falls through and does nothing.
        switch (view.getId()){
            case R.id.rl_store_container:
                openStoreList();
                break;
            case  R.id.btn_confirm:
                collection();
                break;
        }
    }

    private String orderNo;

    private void collection(){
        // Only emptiness is checked; the raw text is sent as payAmount without parsing, so format
        // checks are left to the server.
        if (TextUtils.isEmpty(mCollectionAmountET.getText().toString())) {
            ToastUtils.showToast(this ,"请输入收款额!");
            return;
        }
        // A missing store is only logged; the request still goes out, just without storeId.
        if (storeInfo == null) {
            Log.w(TAG ,"collection storeInfo == null");
        }

        showLoadingDialog();

        Map<String,Object> param = new HashMap<>();
        param.put("randomKey",orderNo);
        // storeId is included only when a store is selected and its id is non-empty.
        if (storeInfo != null && !TextUtils.isEmpty(storeInfo.getId())) {
            param.put("storeId",storeInfo.getId());
        }
        param.put("payAmount",mCollectionAmountET.getText().toString());

        JSONObject jsonObject = new JSONObject(param);
        RequestBody requestBody = TGRequestBodyBuilder.buildApplicationJson(jsonObject.toString());
        Call<CollectionResultWrapper> call = XTRetrofit.getTargetService(PayService.class).scanPay(requestBody);
        enqueue(call, new SimpleCallback<CollectionResultWrapper>(this) {
            @Override
            public void onRequestSuccess(Response<CollectionResultWrapper> response, CollectionResultWrapper result) {
                if (result == null) {
                    return;
                }
                // The entered amount travels as the "integral" extra, which the result page shows
                // as the income value.
                openCollectionSuccessPage(result.getOrderNum() ,mCollectionAmountET.getText().toString());
                dismissLoadingDialog();
            }

            @Override
            public void onRequestError(int code, String message, Response<CollectionResultWrapper> response) {
                // The base handling runs first, then the server message is toasted only when one
                // was supplied.
                super.onRequestError(code, message, response);
                if (!TextUtils.isEmpty(message)) {
                    ToastUtils.showToast(CollectionActivity.this ,message);
                }
                dismissLoadingDialog();
            }
        });
    }

    /**
     * Ending this activity after the start means going back from the result page skips this form.
     */
    public void openCollectionSuccessPage(String orderNum,String integral){
        Intent intent = new Intent(this,CollectionResultActivity.class);
        intent.putExtra("orderNum",orderNum);
        intent.putExtra("integral",integral);
        startActivity(intent);
        finish();
    }

    private void openStoreList(){
        // With no stores loaded, a toast is shown and no popup is created.
        if (storeList == null || storeList.size() == 0) {
            ToastUtils.showToast(this ,getString(R.string.mika_mine_no_store));
            return;
        }
        storeListPopwindow = new StoreListPopwindow(this,storeList);
        storeListPopwindow.setItemClickListener(this);
        // Anchored to the page container at the bottom with no offset.
        storeListPopwindow.showAtLocation(mPageContainer, Gravity.BOTTOM,0,0);
    }

    @Override
    public void onItemClick(RecyclerView parent, View view, int position, long id) {
        // The bounds check skips selection for a position past the end; every flag is reset first
        // so exactly one store stays selected.
        if (storeList != null && storeList.size() > position) {
            for (int i = 0; i < storeList.size(); i++) {
                storeList.get(i).setSelected(false);
            }
            storeInfo = storeList.get(position);
            storeList.get(position).setSelected(true);
            mStoreNameET.setText(storeInfo.getStoreName());
        }
        // The popup is dismissed whether or not the position was valid.
        storeListPopwindow.dismiss();
    }
}
