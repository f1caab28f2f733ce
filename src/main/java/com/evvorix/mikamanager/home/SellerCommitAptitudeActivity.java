/*
 * Screen where a seller or manager submits qualification details. The user picks a location, plus
 * a category for most roles or a manager role for role 1. Each pick comes back through
 * onActivityResult and calls requestTemplate. Once all required picks exist, that call fetches a
 * list of template items, and updateVew turns each one into a view in mItemContainer. On confirm,
 * commitForm checks the picks, collects the item values through getRequestParams, and posts them
 * to one of two endpoints chosen by role. On success it stores approve status 30 on the saved user
 * info and shows a dialog. The fields selectedZoneInfo, categoryInfo, chooseManagerInfo and
 * userInfo carry this state between the steps.
 */
package com.evvorix.mikamanager.home;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evvorix.mikamanager.R;
import com.evvorix.mikamanager.app.BaseActivity;
import com.evvorix.mikamanager.authorise.MikaAuthorization;
import com.evvorix.mikamanager.authorise.UserInfo;
import com.evvorix.mikamanager.data.ChooseManagerInfo;
import com.evvorix.mikamanager.home.data.CategoryInfo;
import com.evvorix.mikamanager.home.data.SelectedZoneInfo;
import com.evvorix.mikamanager.home.data.TemplateAptitudeWrapper;
import com.evvorix.mikamanager.home.manager.AptitudeService;
import com.evvorix.mikamanager.misc.ActivityRequestCode;
import com.evvorix.mikamanager.misc.ActivityResultCode;
import com.evvorix.mikamanager.profile.ChooseManagerActivity;
import com.evvorix.mikamanager.profile.addinfo.AddInfoActivity;
import com.evvorix.mikamanager.request.Result;
import com.evvorix.mikamanager.request.SimpleCallback;
import com.evvorix.mikamanager.request.XTRetrofit;
import com.evvorix.mikamanager.widget.dialog.TipsDialog;
import com.evvorix.mikamanager.widget.templet.ViewFactory;
import com.evvorix.mikamanager.widget.templet.data.BaseItemData;
import com.evvorix.mikamanager.widget.templet.view.BaseItemView;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.mn.tiger.request.TGRequestBodyBuilder;
import com.mn.tiger.utility.ToastUtils;

import java.util.HashMap;
import java.util.Map;

import okhttp3.RequestBody;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Response;

public class SellerCommitAptitudeActivity extends BaseActivity {
    public static final String TAG = SellerCommitAptitudeActivity.class.getName();
    @BindView(R.id.btn_confirm)
    Button mCommitBTN;
    @BindView(R.id.btn_save_draft)
    Button mSaveDraft;
    @BindView(R.id.ll_item_container)
    LinearLayout mItemContainer;
    @BindView(R.id.rl_btn_container)
    RelativeLayout mBtnContainer;
    @BindView(R.id.et_address_value)
    EditText mAddressET;
    @BindView(R.id.et_category_value)
    EditText mCategoryET;
    @BindView(R.id.tv_select_tips)
    TextView mSelectTips;
    @BindView(R.id.et_manager_category_value)
    EditText mCategroyET;

    @BindView(R.id.rl_commit_address_container)
    RelativeLayout mAddressContainer;
    @BindView(R.id.rl_commit_category_container)
    RelativeLayout mCategoryContainer;
    @BindView(R.id.rl_commit_manager_category_container)
    RelativeLayout mManagerCategoryContainer;

    private TemplateAptitudeWrapper templateAptitudeWrapper;
    private SelectedZoneInfo selectedZoneInfo;

    private String currentSoreId="-1";
    private CategoryInfo categoryInfo;
    private UserInfo userInfo;

    private ChooseManagerInfo chooseManagerInfo;

    /**
     * Built in initView and reused for every template item view, which makes each item full width
     * with wrap-content height.
     */
    LinearLayout.LayoutParams itemLayoutParams;

    /**
     * The request-code constants 2100 and 2110 equal the matching success result codes, and
     * onActivityResult compares the incoming result code against these request-code constants.
     */
    public static final int REQUEST_CODE_CHOOSE_PIC = 2100;
    public static final int REQUEST_CODE_CHOOSE_SELECT_VALUE = 2110;
    public static final int REQUEST_CODE_CHOOSE_DATETIME = 2120;
    public static final String CURRENT_ITEMDATA = "currentItemData";

    /**
     * The item view that receives data coming back from a picture or select-value screen. It must
     * be set through setCurrentBaseView before such a result arrives, because onActivityResult
     * uses it without a null check.
     */
    private  BaseItemView currentBaseView;

    public static final int RESULT_CODE_CHOOSE_PIC_SUCCESS = 2100;
    public static final int RESULT_CODE_CHOOSE_PIC_FAILED = 2101;
    public static final int RESULT_CODE_CHOOSE_PIC_CANCEL = 2102;

    public static final int RESULT_CODE_CHOOSE_SELECT_VALUE_SUCCESS = 2110;
    public static final int RESULT_CODE_CHOOSE_SELECT_VALUE_FAILED = 2111;
    public static final int RESULT_CODE_CHOOSE_SELECT_VALUE_CANCEL = 2112;

    public static final int RESULT_CODE_CHOOSE_DATETIME_SUCCESS = 2120;
    public static final int RESULT_CODE_CHOOSE_DATETIME_FAILED= 2121;
    public static final int RESULT_CODE_CHOOSE_DATETIME_CANCEL= 2122;

    public static final int RESULT_CODE_CHOOSE_CATEGORY_SUCCESS = 2200;
    public static final int RESULT_CODE_CHOOSE_CATEGORY_FAILED= 2201;

    public static final int RESULT_CODE_CHOOSE_MANAGER_SUCCESS = 2202;
    public static final int RESULT_CODE_CHOOSE_MANAGER_FAILED= 2203;


    /**
     * setContentView must run before ButterKnife.bind, because binding looks the views up in that
     * content. initView must run after bind, because it uses the bound fields.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mika_seller_commit_aptitude_actitiy);
        getNavigationBar().setMiddleText(getString(R.string.commit_aptitude));
        ButterKnife.bind(this);
        initView();
    }

    protected void initView() {
        // Fresco is initialized before any template item view exists, since those views are only
        // created later in updateVew.
        Fresco.initialize(this);
        itemLayoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT);

        userInfo= MikaAuthorization.getUserInfo(this);
        // Without stored user info, setup stops here. The role-based visibility and the default
        // manager info are then left unset.
        if(userInfo==null){
            return;
        }

        // Role 1 gets the manager-role picker and every other role gets the category picker with
        // its tips. This matches the picks that requestTemplate requires for each role.
        if(userInfo.getUserRole()== 1){
            mSelectTips.setVisibility(View.GONE);
            mCategoryContainer.setVisibility(View.GONE);
            mManagerCategoryContainer.setVisibility(View.VISIBLE);
        }else{
            mSelectTips.setVisibility(View.VISIBLE);
            mCategoryContainer.setVisibility(View.VISIBLE);
            mManagerCategoryContainer.setVisibility(View.GONE);
        }

        // If the caller passed no manager info, a default with manager role id "2" is used, so
        // role 1 can load a template without opening the manager picker first.
        chooseManagerInfo= (ChooseManagerInfo) getIntent().getSerializableExtra("managerInfo");
        if(chooseManagerInfo==null){
            chooseManagerInfo=new ChooseManagerInfo();
            chooseManagerInfo.setManagerRoleId("2");
            chooseManagerInfo.setRoleName(getResources().getString(R.string.channel_manager));
        }

        if(chooseManagerInfo!=null&&!TextUtils.isEmpty(chooseManagerInfo.getRoleName())){
            mCategroyET.setText(chooseManagerInfo.getRoleName());
        }

    }

    public void updateVew(){
        if(templateAptitudeWrapper==null||templateAptitudeWrapper.getData()==null){
            return;
        }
        // Clearing first keeps a re-fetched template from adding views after the previous ones.
        // Items are then added in template order.
        mItemContainer.removeAllViews();
        for(int i=0;i<templateAptitudeWrapper.getData().size();i++){
            mItemContainer.addView(ViewFactory.makeView(this, templateAptitudeWrapper.getData().get(i)),itemLayoutParams);
        }
        // The commit and draft buttons become usable only once a template has been shown.
        changeCommitBtnStatus(true);
    }

    /**
     * Fetches the item template once enough choices exist. It returns silently until a province is
     * chosen, plus a manager for role 1 or a category for every other role.
     */
    private void requestTemplate(){
        if(selectedZoneInfo==null||selectedZoneInfo.getProvinceInfo()==null){
            return;
        }
        if(categoryInfo==null&&userInfo.getUserRole()!= 1){
            return;
        }

        if(chooseManagerInfo==null&&userInfo.getUserRole()==1){
            return;
        }
        String city;
        // A city value takes priority, and a province-only selection falls back to the province
        // value.
        if(selectedZoneInfo.getCityInfo()==null){
            city=selectedZoneInfo.getProvinceInfo().getValue();
        }else{
            city=selectedZoneInfo.getCityInfo().getValue();
        }

        //城市编码需带前缀"8"
        if(!TextUtils.isEmpty(city)&&!city.startsWith("8")) {
            city = "8"+ city;
        }

        showLoadingDialog();
        Call<TemplateAptitudeWrapper> templateAptitudeWrapperCall;
        Map<String,Object> param = new HashMap<>();
        param.put("city",city);
        // Role 1 sends city and managerRoleId to getManagerList, and other roles send city and
        // category to getDynamicBackInfo. Both requests use a JSON body.
        if(userInfo.getUserRole()==1) {
            param.put("managerRoleId",chooseManagerInfo.getManagerRoleId());
            JSONObject jsonObject = new JSONObject(param);
            RequestBody requestBody = TGRequestBodyBuilder.buildApplicationJson(jsonObject.toString());
            templateAptitudeWrapperCall = XTRetrofit.getTargetService(AptitudeService.class).getManagerList(requestBody);
        }else {
            param.put("category",categoryInfo.getCategoryCode());
            JSONObject jsonObject = new JSONObject(param);
            RequestBody requestBody = TGRequestBodyBuilder.buildApplicationJson(jsonObject.toString());
            templateAptitudeWrapperCall = XTRetrofit.getTargetService(AptitudeService.class).getDynamicBackInfo(requestBody);
        }
        enqueue(templateAptitudeWrapperCall, new SimpleCallback<TemplateAptitudeWrapper>(this) {
            @Override
            public void onRequestSuccess(Response<TemplateAptitudeWrapper> response, TemplateAptitudeWrapper result) {
                // A response without data keeps the current template and form. The loading dialog
                // is dismissed either way.
                if (result != null && result.getData() != null) {
                    templateAptitudeWrapper = result;
                    mSelectTips.setVisibility(View.GONE);
                    updateVew();
                }
                dismissLoadingDialog();
            }

            @Override
            public void onRequestError(int code, String message, Response<TemplateAptitudeWrapper> response) {
                super.onRequestError(code, message, response);
                dismissLoadingDialog();
                // A failed fetch disables both buttons, so an older form cannot be submitted after
                // its picks have changed.
                changeCommitBtnStatus(false);

            }
        });


    }


    public BaseItemView getCurrentBaseView() {
        return currentBaseView;
    }

    public void setCurrentBaseView(BaseItemView currentBaseView) {
        this.currentBaseView = currentBaseView;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(resultCode==REQUEST_CODE_CHOOSE_PIC||resultCode==REQUEST_CODE_CHOOSE_SELECT_VALUE){
            BaseItemData baseItemData= (BaseItemData) data.getSerializableExtra(CURRENT_ITEMDATA);
            currentBaseView.updateView(baseItemData);
        } else if(resultCode == 20){
            // Result code 20 is how the category picker's result is recognised here.
            categoryInfo= (CategoryInfo) data.getSerializableExtra("categoryInfo");
            mCategoryET.setText(categoryInfo.getCategoryDesc());
            requestTemplate();
        }else if(resultCode == ActivityResultCode.RESULT_CODE_CHOOSE_CITY_SUCCESS){
            selectedZoneInfo= (SelectedZoneInfo) data.getSerializableExtra("selectedZoneInfo");
            // The address field shows the city label if there is one, otherwise the province
            // label.
            if(selectedZoneInfo!=null&&selectedZoneInfo.getCityInfo()!=null){
                mAddressET.setText(selectedZoneInfo.getCityInfo().getLabel());
            }else if(selectedZoneInfo!=null&&selectedZoneInfo.getCityInfo()==null){
                mAddressET.setText(selectedZoneInfo.getProvinceInfo().getLabel());
            }
            requestTemplate();
        }else if(resultCode==RESULT_CODE_CHOOSE_MANAGER_SUCCESS){
            chooseManagerInfo= (ChooseManagerInfo) data.getSerializableExtra("managerInfo");
            if(chooseManagerInfo!=null&&!TextUtils.isEmpty(chooseManagerInfo.getRoleName())){
                mCategroyET.setText(chooseManagerInfo.getRoleName());
            }
            requestTemplate();
        }
    }

    public RelativeLayout getmBtnContainer() {
        return mBtnContainer;
    }

    /**
     * Both buttons are always switched together.
     */
    public void changeCommitBtnStatus(boolean isEnable){
        mSaveDraft.setEnabled(isEnable);
        mCommitBTN.setEnabled(isEnable);
    }

    @OnClick({R.id.btn_confirm,R.id.btn_save_draft,R.id.rl_commit_address_container,R.id.rl_commit_category_container,R.id.rl_commit_manager_category_container})
    public void onClick(View v){
        switch (v.getId()){
            case R.id.btn_confirm:
                commitForm();
                break;
            // The draft button only closes the screen; nothing is sent or stored here.
            case R.id.btn_save_draft:
                finish();
                break;
            case R.id.rl_commit_address_container:
                openChooseCity();
                break;
            case R.id.rl_commit_category_container:
                openChooseCategory();
                break;
            case R.id.rl_commit_manager_category_container:
                openChooseManagerCategory();
                break;
            default:
                break;
        }
    }


    public void openChooseCity(){
        Intent intent=new Intent(this,ChooseZoneActivity.class);
        // cityOnly is passed to the zone picker. Its result returns with
        // RESULT_CODE_CHOOSE_CITY_SUCCESS.
        intent.putExtra("cityOnly",true);
        startActivityForResult(intent,0);
    }

    public void openChooseCategory(){
        Intent intent=new Intent(this, ChooseCategoryActivity.class);
        startActivityForResult(intent,0);
    }

    public void openChooseManagerCategory(){
        Intent intent=new Intent(this, ChooseManagerActivity.class);
        // The current manager info is sent along so the picker can start from the existing choice.
        intent.putExtra("managerInfo",chooseManagerInfo);
        startActivityForResult(intent,0);
    }

    /**
     * 提交资料
     */
    private void commitForm(){
        // Submitting needs a city, not just a province, even though a province alone is enough to
        // load a template.
        if(selectedZoneInfo==null||selectedZoneInfo.getCityInfo()==null){
            ToastUtils.showToast(this,getResources().getString(R.string.commit_address_hint));
            return;
        }
        // Only role 0 is checked for a category here. Other roles rely on the template's own
        // required items.
        if(userInfo.getUserRole()==0&&categoryInfo==null){
            ToastUtils.showToast(this,getResources().getString(R.string.commit_categroy_hint));
            return;
        }

        HashMap<String,Object> requestParams = getRequestParams();
        // null means getRequestParams has already shown a toast for the first missing required
        // item.
        if(requestParams==null){
            return;
        }
        showLoadingDialog();
        JSONObject jsonObject = new JSONObject(requestParams);
        RequestBody requestBody = TGRequestBodyBuilder.buildApplicationJson(jsonObject.toString());
        Call<Result> commitCall;
        String city;
        if(selectedZoneInfo.getCityInfo()==null){
            city=selectedZoneInfo.getProvinceInfo().getValue();
        }else{
            city=selectedZoneInfo.getCityInfo().getValue();
        }

        //城市编码需带前缀"8"
        if(!TextUtils.isEmpty(city)&&!city.startsWith("8")) {
            city = "8"+city;
        }
        // For role 1 the city is added and the body is rebuilt to include it. Other roles send the
        // body built above, which has no city.
        if(userInfo.getUserRole()==1) {
            requestParams.put("city", city);
            requestBody = TGRequestBodyBuilder.buildApplicationJson(new JSONObject(requestParams).toString());
            commitCall= XTRetrofit.getTargetService(AptitudeService.class).commitManageInfo(requestBody);
        }else {
            commitCall= XTRetrofit.getTargetService(AptitudeService.class).commitSellerInfo(requestBody);
        }
        enqueue(commitCall, new SimpleCallback<Result>(this) {
            @Override
            public void onRequestSuccess(Response<Result> response, Result result) {
                // The stored user info is re-read, and approve status 30 is saved before the
                // result is checked, so it is stored even when the body is null.
                UserInfo userInfo= MikaAuthorization.getUserInfo(SellerCommitAptitudeActivity.this);
                userInfo.setApproveStatus(30);
                MikaAuthorization.saveUserInfo(SellerCommitAptitudeActivity.this,userInfo);
                if (result != null) {
                    showCommitSuccessDialog();
                }
            }

            @Override
            public void onRequestError(int code, String message, Response<Result> response) {
                super.onRequestError(code, message, response);

            }
        });
    }

    /**
     * 提交资料成功
     */
    public void showCommitSuccessDialog(){
        TipsDialog dialog=new TipsDialog(this);
        dialog.onDialogClickListener(new TipsDialog.OnDialogClickListener() {
            @Override
            public void onConfirmClick() {
                dialog.dismiss();
                // Role 1 users are sent on to AddInfoActivity. Every role then has this screen
                // finished.
                if(userInfo!=null&&userInfo.getUserRole()==1){
                    openAddInfoPage();
                }
                finish();
            }
        });
        dialog.show();
    }

    public void openAddInfoPage(){
        Intent intent=new Intent(this, AddInfoActivity.class);
        startActivityForResult(intent,ActivityRequestCode.REQUEST_CODE_OPEN_ADD_INFO);

    }

    /**
     * 获取参数
     */
    public HashMap<String,Object> getRequestParams(){
        HashMap<String,Object> requestParams=new HashMap<>();
        // Children are checked in layout order, and the first empty required item stops the walk.
        // An empty required item shows its hint if it has one, otherwise the mika_mi_fill_data
        // text built from its display label. A required item with neither text falls through, and
        // its value is added when it is non-null, including an empty string. Items with a null
        // value are skipped. If two items share a row name, the later one overwrites the earlier.
        for(int i=0;i<mItemContainer.getChildCount();i++){
            if(mItemContainer.getChildAt(i) instanceof BaseItemView){
                BaseItemView itemView= (BaseItemView) mItemContainer.getChildAt(i);
                if(TextUtils.isEmpty(itemView.getItemData().getRowValue())&&!TextUtils.isEmpty(itemView.getItemData().getRowHint())&&itemView.getItemData().isNotNull()){
                    ToastUtils.showToast(this,itemView.getItemData().getRowHint());
                    return null;
                }else if(TextUtils.isEmpty(itemView.getItemData().getRowValue())&&!TextUtils.isEmpty(itemView.getItemData().getRowShow())&&itemView.getItemData().isNotNull()){
                    ToastUtils.showToast(this,getResources().getString(R.string.mika_mi_fill_data,itemView.getItemData().getRowShow()));
                    return null;
                }else if(itemView.getItemData().getRowValue()!=null){
                    requestParams.put(itemView.getItemData().getRowName(),itemView.getItemData().getRowValue());
                }
            }
        }
        // managerRoleId is added whenever manager info exists, which includes the default "2" set
        // in initView for users of any role.
        if(chooseManagerInfo!=null){
            requestParams.put("managerRoleId",chooseManagerInfo.getManagerRoleId());
        }
        return requestParams;
    }


}
