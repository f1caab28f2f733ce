/*
 * Edit form for one store, seeded from the StoreInfo passed as the "storeInfo" extra. onCreate
 * copies its category and location into categoryInfo and selectLocation and fills the four fields.
 * The address and category pickers are opened with request codes 1 and 2, and their replies
 * replace those objects and the matching field text. Save checks the inputs in order, writes them
 * into storeInfo, posts a JSON body through StoreService.update, and on success returns storeInfo
 * with RESULT_CODE_MODIFY_SUCCESS and finishes.
 */
package com.evvorix.mikamanager.home;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evvorix.mikamanager.R;
import com.evvorix.mikamanager.app.BaseActivity;
import com.evvorix.mikamanager.home.data.CategoryInfo;
import com.evvorix.mikamanager.home.data.StoreInfo;
import com.evvorix.mikamanager.home.manager.StoreService;
import com.evvorix.mikamanager.request.Result;
import com.evvorix.mikamanager.request.SimpleCallback;
import com.evvorix.mikamanager.request.XTRetrofit;
import com.evvorix.mikamanager.utils.CommonUtils;
import com.evvorix.mikamanager.utils.PhoneUtils;
import com.mn.tiger.lbs.location.TGLocation;
import com.mn.tiger.request.TGRequestBodyBuilder;
import com.mn.tiger.utility.ToastUtils;

import java.util.HashMap;

import okhttp3.RequestBody;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Response;

public class StoreDetailModifyActivity extends BaseActivity {

    private StoreInfo storeInfo;

    @BindView(R.id.et_store_name_value)
    EditText mNameET;
    @BindView(R.id.et_store_address_value)
    EditText mAddressET;
    @BindView(R.id.et_store_phone_value)
    EditText mPhoneET;
    @BindView(R.id.et_store_category_value)
    EditText mCategoryET;

    /**
     * categoryInfo supplies the "category" code and selectLocation the zone, address and
     * coordinates sent on save; the field text is only checked for emptiness.
     */
    private CategoryInfo categoryInfo;
    private TGLocation selectLocation;

    /**
     * StoreDetailActivity compares against this value to take the returned store.
     */
    public final static int RESULT_CODE_MODIFY_SUCCESS = 101;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.mika_my_store_detail_modify_layout);
        getNavigationBar().setMiddleText(getString(R.string.my_store_modify));

        storeInfo = (StoreInfo) getIntent().getSerializableExtra("storeInfo");

        // Binding comes before updateView, which writes into the bound EditTexts.
        ButterKnife.bind(this);


        // Without the extra, categoryInfo and selectLocation stay null and the fields stay empty.
        if (storeInfo == null) {
            return;
        }
        categoryInfo = new CategoryInfo();
        categoryInfo.setCategoryCode(storeInfo.getTypeIndex());
        categoryInfo.setCategoryDesc(storeInfo.getTypeIndexName());

        selectLocation = new TGLocation();
        selectLocation.setAdCode(storeInfo.getZone());
        selectLocation.setAddress(storeInfo.getAddress());
        selectLocation.setLatitude(storeInfo.getLatitude());
        selectLocation.setLongitude(storeInfo.getLongitude());

        updateView(storeInfo);

    }

    /**
     * The three ids match the click views that the binder wires to this method.
     */
    @OnClick({R.id.rl_store_address_container, R.id.rl_store_category_container, R.id.btn_save})
    public void onClick(View view){
        switch (view.getId()){
            case R.id.rl_store_address_container:
                openSetLocationPage();
                break;
            case R.id.rl_store_category_container:
                openCategoryPage();
                break;
            case R.id.btn_save:
                saveStoreDetail();
                break;
            default:
                break;
        }
    }

    private void openSetLocationPage(){
        Intent intent = new Intent(this, SetLocationActivity.class);
        // Request code 1 selects the location branch in onActivityResult.
        startActivityForResult(intent, 1);
    }

    private void openCategoryPage(){
        Intent intent = new Intent(this, ChooseCategoryActivity.class);
        // Request code 2 selects the category branch in onActivityResult.
        startActivityForResult(intent, 2);
    }

    /**
     * Checks run in order: name, address text, location, phone (empty, then format), category
     * text, category object. The first failure shows its toast and stops. Values that pass are
     * written into storeInfo before the later checks, so a failed save can leave storeInfo partly
     * changed in memory.
     */
    private void saveStoreDetail(){
        if(TextUtils.isEmpty(mNameET.getText())){
            ToastUtils.showToast(this, getText(R.string.input_store_name_tips).toString());
            return;
        }

        storeInfo.setStoreName(mNameET.getText().toString());


        if(TextUtils.isEmpty(mAddressET.getText().toString())){
            ToastUtils.showToast(this, getText(R.string.choose_store_address_tips).toString());
            return;
        }

        storeInfo.setAddress(mAddressET.getText().toString());

        if(selectLocation == null){
            ToastUtils.showToast(this, getText(R.string.store_address_tips).toString());
            return;
        }else{
            storeInfo.setZone(selectLocation.getAdCode());
        }


        if(TextUtils.isEmpty(mPhoneET.getText())){
            ToastUtils.showToast(this, getText(R.string.input_store_phone_tips).toString());
            return;
        }else if(!(PhoneUtils.isPhone(mPhoneET.getText().toString())
                || PhoneUtils.isFixedLine(mPhoneET.getText().toString()))){
            ToastUtils.showToast(this, getText(R.string.input_store_correct_phone_tips).toString());
            return;
        }

        storeInfo.setMobilephone(mPhoneET.getText().toString());

        if(TextUtils.isEmpty(mCategoryET.getText())){
            ToastUtils.showToast(this, getText(R.string.choose_store_category_tips).toString());
            return;
        }

        if (storeInfo == null) {
            return;
        }
        if(categoryInfo == null){
            ToastUtils.showToast(this, getText(R.string.store_category_tips).toString());
            return;
        }
        // The chosen category's description and code are copied into storeInfo, so the returned
        // store shows the new category.
        storeInfo.setTypeIndexName(categoryInfo.getCategoryDesc());
        storeInfo.setTypeIndex(categoryInfo.getCategoryCode());

        showLoadingDialog();

        HashMap<String,Object> storeDetailMap = new HashMap<>();
        storeDetailMap.put("id", storeInfo.getId());
        storeDetailMap.put("name", storeInfo.getStoreName());
        storeDetailMap.put("category", categoryInfo.getCategoryCode());
        // Without an area code, province and city codes are derived from storeInfo's province and
        // city through CommonUtils, and no "zone" key is sent.
        if(TextUtils.isEmpty(selectLocation.getAdCode())){
            storeDetailMap.put("province", CommonUtils.getProvinceCode(storeInfo.getProvince()));
            storeDetailMap.put("city", CommonUtils.getCityCode(storeInfo.getCity()));
        }else{
            storeDetailMap.put("zone", selectLocation.getAdCode());

            // The zone is always sent with a leading "8": "123456" becomes "8123456", while
            // "8123456" is sent as it is.
            if(!TextUtils.isEmpty(selectLocation.getAdCode()) && !selectLocation.getAdCode().startsWith("8")){
                storeDetailMap.put("zone", "8" + selectLocation.getAdCode());
            }else{
                storeDetailMap.put("zone", selectLocation.getAdCode());
            }

        }

        // Address and coordinates come from selectLocation, which a picker reply keeps in step
        // with mAddressET.
        storeDetailMap.put("address", selectLocation.getAddress());
        storeDetailMap.put("longitude", selectLocation.getLongitude());
        storeDetailMap.put("latitude", selectLocation.getLatitude());
        storeDetailMap.put("mobile", mPhoneET.getText().toString());

        // The map's keys become the JSON field names of the update request body.
        JSONObject jsonObject = new JSONObject(storeDetailMap);

        RequestBody requestBody = TGRequestBodyBuilder.buildApplicationJson(jsonObject.toString());

        Call<Result> call = XTRetrofit.getTargetService(StoreService.class).update(requestBody);
        enqueue(call, new SimpleCallback<Result>(StoreDetailModifyActivity.this) {

            @Override
            public void onRequestSuccess(Response<Result> response, final Result result) {
                // With a null result the screen stays open and no result is set.
                if (result == null) {
                    return;
                }
                ToastUtils.showToast(StoreDetailModifyActivity.this, getResources().getString(R.string.modify_success));
                if(storeInfo != null){
                    Intent intent = new Intent();
                    intent.putExtra("storeInfo", storeInfo);
                    // The caller receives the storeInfo updated during validation, not a copy
                    // re-read from the server.
                    setResult(RESULT_CODE_MODIFY_SUCCESS, intent);
                }
                finish();

                dismissLoadingDialog();
            }

            @Override
            public void onRequestError(int code, String message, Response<Result> response) {
                super.onRequestError(code, message, response);
                dismissLoadingDialog();
            }
        });
    }

    public void updateView(StoreInfo result) {
        if (result != null) {
            mNameET.setText(result.getStoreName());
            mAddressET.setText(result.getAddress());
            mPhoneET.setText(result.getMobilephone());
            mCategoryET.setText(result.getTypeIndexName());
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A picker closed without reply data changes nothing.
        if(data == null){
            return;
        }

        switch (requestCode){
            case 1:
                if(resultCode == SetLocationActivity.RESULT_CODE_LOCATION){
                    // Replacing selectLocation makes the next save use the picked zone, address
                    // and coordinates.
                    selectLocation = (TGLocation) data.getSerializableExtra("location");
                    mAddressET.setText(selectLocation.getAddress());
                }
                break;
            case 2:
                // Only result code 20 is taken as a category choice; any other code leaves the
                // current category.
                if(resultCode == 20){
                    categoryInfo = (CategoryInfo) data.getSerializableExtra("categoryInfo");
                    mCategoryET.setText(categoryInfo.getCategoryDesc());
                }
                break;
            default:
                break;
        }

    }



}
