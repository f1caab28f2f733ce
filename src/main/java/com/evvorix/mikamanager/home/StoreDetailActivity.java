/*
 * Shows one store's name, address, phone and category, fetched from StoreService using the id of
 * the StoreInfo passed as the "storeInfo" extra. The labels are filled only from the server reply,
 * not from the extra itself. Without a "sellerInfo" extra the navigation bar's right button opens
 * StoreDetailModifyActivity with the current storeInfo. A RESULT_CODE_MODIFY_SUCCESS reply
 * replaces storeInfo and refreshes the labels without another request.
 */
package com.evvorix.mikamanager.home;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evvorix.mikamanager.R;
import com.evvorix.mikamanager.app.BaseActivity;
import com.evvorix.mikamanager.home.data.StoreInfo;
import com.evvorix.mikamanager.home.data.StoreInfoWrapper;
import com.evvorix.mikamanager.home.manager.StoreService;
import com.evvorix.mikamanager.request.SimpleCallback;
import com.evvorix.mikamanager.request.XTRetrofit;

import retrofit2.Call;
import retrofit2.Response;

public class StoreDetailActivity extends BaseActivity {

    /**
     * Holds the extra at first, then the server copy, then any copy returned by the modify screen.
     * The modify button always sends whichever copy is current.
     */
    private StoreInfo storeInfo;
    @BindView(R.id.tv_store_name_value)
    TextView mNameTV;
    @BindView(R.id.tv_store_address_value)
    TextView mAddressTV;
    @BindView(R.id.tv_store_phone_value)
    TextView mPhoneTV;
    @BindView(R.id.tv_store_category_value)
    TextView mCategoryTV;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.mika_my_store_detail_layout);
        getNavigationBar().setMiddleText(getString(R.string.mika_money_collected_record_detail));

        storeInfo = (StoreInfo) getIntent().getSerializableExtra("storeInfo");
        // Only the presence of "sellerInfo" matters; its value is never read.
        if(getIntent().getSerializableExtra("sellerInfo") == null){
            getNavigationBar().getRightNaviButton().setVisibility(View.VISIBLE);
            getNavigationBar().getRightNaviButton().setText(getResources().getString(R.string.my_store_modify));
            getNavigationBar().getRightNaviButton().setTextColor(getResources().getColor(R.color.white));
            getNavigationBar().getRightNaviButton().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(StoreDetailActivity.this, StoreDetailModifyActivity.class);
                    intent.putExtra("storeInfo", storeInfo);
                    // onActivityResult checks only the result code, so request code 0 is not
                    // matched against anything.
                    startActivityForResult(intent, 0);
                }
            });
        }else{
            getNavigationBar().getRightNaviButton().setVisibility(View.GONE);
        }

        // Must run before requestStoreDetail, because updateView writes to the bound fields and
        // they are null until bind.
        ButterKnife.bind(this);


        // With no "storeInfo" extra nothing is fetched and the labels keep their layout text.
        if (storeInfo == null) {
            return;
        }

        requestStoreDetail();

    }

    private void requestStoreDetail() {
        Call<StoreInfoWrapper> call = XTRetrofit.getTargetService(StoreService.class).getStoreDetail(storeInfo.getId());
        enqueue(call, new SimpleCallback<StoreInfoWrapper>(this) {

            @Override
            public void onRequestSuccess(Response<StoreInfoWrapper> response, StoreInfoWrapper result) {
                // A null wrapper or a wrapper without a store leaves storeInfo and the labels
                // unchanged.
                if (result == null || result.getStoreInfo() == null) {
                    return;
                }
                storeInfo = result.getStoreInfo();
                updateView(storeInfo);
                dismissLoadingDialog();
            }

            @Override
            public void onRequestError(int code, String message, Response<StoreInfoWrapper> response) {
                // The SimpleCallback's own error handling runs first, then the dialog is closed.
                super.onRequestError(code, message, response);
                dismissLoadingDialog();
            }
        });
    }

    public void updateView(StoreInfo result) {
        // A null store leaves every label as it was.
        if (result != null) {
            mNameTV.setText(result.getStoreName());
            mAddressTV.setText(result.getAddress());
            mPhoneTV.setText(result.getMobilephone());
            mCategoryTV.setText(result.getTypeIndexName());
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Code 101 comes from StoreDetailModifyActivity; the reply's "storeInfo" extra becomes the
        // new state, and the intent is read without a null check.
        if(resultCode == StoreDetailModifyActivity.RESULT_CODE_MODIFY_SUCCESS){
            storeInfo = (StoreInfo) data.getSerializableExtra("storeInfo");
            updateView(storeInfo);
        }

    }
}
