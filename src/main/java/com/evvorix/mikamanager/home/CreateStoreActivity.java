/*
 * Collects a new store's fields, gets city and category from picker activities, checks them and
 * posts them as a JSON body to StoreService.createStore. Picks arrive in onActivityResult and are
 * kept in the two fields that createStore requires. The loading dialog shown before the call is
 * closed in both callbacks, and success closes the screen.
 */
package com.evvorix.mikamanager.home;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.evvorix.mikamanager.R;
import com.evvorix.mikamanager.app.BaseActivity;
import com.evvorix.mikamanager.home.data.CategoryInfo;
import com.evvorix.mikamanager.home.data.SelectedZoneInfo;
import com.evvorix.mikamanager.home.data.StoreInfoWrapper;
import com.evvorix.mikamanager.home.manager.StoreService;
import com.evvorix.mikamanager.misc.ActivityResultCode;
import com.evvorix.mikamanager.request.SimpleCallback;
import com.evvorix.mikamanager.request.XTRetrofit;
import com.mn.tiger.request.TGRequestBodyBuilder;
import com.mn.tiger.utility.ToastUtils;

import org.json.JSONObject;

import java.util.HashMap;

import okhttp3.RequestBody;
import retrofit2.Call;
import retrofit2.Response;

/**
 * Creates a store the user could not find among the stores to claim: name, city, category,
 * address and phone go to the store insert call.
 */
public class CreateStoreActivity extends BaseActivity implements View.OnClickListener {

    private EditText mNameET;
    private TextView mCityTV;
    private TextView mCategoryTV;
    private EditText mAddressET;
    private EditText mPhoneET;

    /**
     * These hold the last picks and stay null until the matching picker answers, which blocks
     * saving.
     */
    private SelectedZoneInfo selectedZoneInfo;
    private CategoryInfo categoryInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mika_create_store_layout);
        getNavigationBar().setMiddleText(getString(R.string.mika_create_store));
        mNameET = (EditText) findViewById(R.id.et_create_store_name);
        mCityTV = (TextView) findViewById(R.id.tv_create_store_city);
        mCategoryTV = (TextView) findViewById(R.id.tv_create_store_category);
        mAddressET = (EditText) findViewById(R.id.et_create_store_address);
        mPhoneET = (EditText) findViewById(R.id.et_create_store_phone);
        mCityTV.setOnClickListener(this);
        mCategoryTV.setOnClickListener(this);
        findViewById(R.id.btn_create_store_save).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_create_store_city:
                Intent zoneIntent = new Intent(this, ChooseZoneActivity.class);
                // Asks the zone picker for a city-level pick, and its label and value are later
                // read from getCityInfo.
                zoneIntent.putExtra("cityOnly", true);
                // Both pickers use request code 0, so onActivityResult tells them apart only by
                // result code.
                startActivityForResult(zoneIntent, 0);
                break;
            case R.id.tv_create_store_category:
                startActivityForResult(new Intent(this, ChooseCategoryActivity.class), 0);
                break;
            case R.id.btn_create_store_save:
                createStore();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // No Intent means no answer, and the earlier pick and its label stay as they were.
        if (data == null) {
            return;
        }
        // The pickers answer 22 with the zone and 20 with the category.
        if (resultCode == ActivityResultCode.RESULT_CODE_CHOOSE_CITY_SUCCESS) {
            selectedZoneInfo = (SelectedZoneInfo) data.getSerializableExtra("selectedZoneInfo");
            // A zone without city info is still stored but leaves the label unchanged, and
            // createStore refuses it.
            if (selectedZoneInfo != null && selectedZoneInfo.getCityInfo() != null) {
                mCityTV.setText(selectedZoneInfo.getCityInfo().getLabel());
            }
        } else if (resultCode == 20) {
            categoryInfo = (CategoryInfo) data.getSerializableExtra("categoryInfo");
            if (categoryInfo != null) {
                mCategoryTV.setText(categoryInfo.getCategoryDesc());
            }
        }
    }

    private void createStore() {
        // The checks run name, city, category and phone, and stop at the first failure with its
        // own toast. Address is not required and may be sent empty.
        if (TextUtils.isEmpty(mNameET.getText().toString())) {
            ToastUtils.showToast(this, getString(R.string.input_store_name_tips));
            return;
        }
        if (selectedZoneInfo == null || selectedZoneInfo.getCityInfo() == null) {
            ToastUtils.showToast(this, getString(R.string.commit_address_hint));
            return;
        }
        if (categoryInfo == null) {
            ToastUtils.showToast(this, getString(R.string.choose_store_category_tips));
            return;
        }
        if (TextUtils.isEmpty(mPhoneET.getText().toString())) {
            ToastUtils.showToast(this, getString(R.string.input_store_phone_tips));
            return;
        }

        // City codes carry the leading "8" the store list is filtered by.
        String city = selectedZoneInfo.getCityInfo().getValue();
        // The value 4401 becomes 84401, 84401 stays as it is, and an empty value is sent
        // unchanged.
        if (!TextUtils.isEmpty(city) && !city.startsWith("8")) {
            city = "8" + city;
        }
        // Map keys are the field names of the insert call's JSON body, and the text values are
        // sent untrimmed.
        HashMap<String, Object> param = new HashMap<>();
        param.put("name", mNameET.getText().toString());
        param.put("city", city);
        param.put("category", categoryInfo.getCategoryCode());
        param.put("address", mAddressET.getText().toString());
        param.put("mobile", mPhoneET.getText().toString());
        RequestBody requestBody = TGRequestBodyBuilder.buildApplicationJson(new JSONObject(param).toString());

        // Shown before enqueue, so each callback below must dismiss it or it stays up.
        showLoadingDialog();
        Call<StoreInfoWrapper> call = XTRetrofit.getTargetService(StoreService.class).createStore(requestBody);
        enqueue(call, new SimpleCallback<StoreInfoWrapper>(this) {
            @Override
            public void onRequestSuccess(Response<StoreInfoWrapper> response, StoreInfoWrapper result) {
                dismissLoadingDialog();
                ToastUtils.showToast(CreateStoreActivity.this, getString(R.string.mika_create_store_success));
                // Finishing returns to the caller without setting a result.
                finish();
            }

            @Override
            public void onRequestError(int code, String message, Response<StoreInfoWrapper> response) {
                // SimpleCallback's own error handling runs first, then the dialog closes. The
                // screen stays open with its inputs, so saving can be tried again.
                super.onRequestError(code, message, response);
                dismissLoadingDialog();
            }
        });
    }
}
