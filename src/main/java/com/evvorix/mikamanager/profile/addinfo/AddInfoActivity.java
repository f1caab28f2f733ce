/*
 * Shows a form built from a server-sent template, adds fixed area and channel-type rows, and posts
 * the filled values back. onCreate wires the navigation bar's save button, binds mItemContainer
 * and requests the template; the template response may set channelInfo and areaInfo, may start a
 * channel-type request for that city, and calls updateVew to rebuild the container. Area and type
 * are picked in other activities whose results come back through onActivityResult, which updates
 * areaInfo, channelInfo and baseListResult. Saving walks the container in getRequestParams, stops
 * at the first required empty row, and adds cityCode and companyType before posting JSON.
 */
package com.evvorix.mikamanager.profile.addinfo;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evvorix.mikamanager.R;
import com.evvorix.mikamanager.app.BaseActivity;
import com.evvorix.mikamanager.app.MikaApplication;
import com.evvorix.mikamanager.authorise.UserInfo;
import com.evvorix.mikamanager.home.TemplateAddInfoWrapper;
import com.evvorix.mikamanager.home.manager.AptitudeService;
import com.evvorix.mikamanager.misc.ActivityRequestCode;
import com.evvorix.mikamanager.misc.ActivityResultCode;
import com.evvorix.mikamanager.profile.addinfo.data.AreaInfo;
import com.evvorix.mikamanager.profile.addinfo.data.BaseListResult;
import com.evvorix.mikamanager.profile.addinfo.data.MyChannelInfo;
import com.evvorix.mikamanager.request.Result;
import com.evvorix.mikamanager.request.SimpleCallback;
import com.evvorix.mikamanager.request.XTRetrofit;
import com.evvorix.mikamanager.utils.SharedPreferencesUtils;
import com.evvorix.mikamanager.widget.templet.ViewFactory;
import com.evvorix.mikamanager.widget.templet.data.BaseItemData;
import com.evvorix.mikamanager.widget.templet.view.BaseItemView;
import com.mn.tiger.lbs.location.TGLocation;
import com.mn.tiger.request.TGRequestBodyBuilder;
import com.mn.tiger.utility.DisplayUtils;
import com.mn.tiger.utility.ToastUtils;

import java.util.HashMap;
import java.util.Map;

import okhttp3.RequestBody;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Response;

/**
 * 添加信息
 */
public class AddInfoActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.add_info_layout);
        getNavigationBar().setMiddleText(getString(R.string.user_info_add_info));
        getNavigationBar().getRightNaviLayout().setVisibility(View.VISIBLE);
        getNavigationBar().getRightNaviButton().setText(getResources().getString(R.string.right_save_btn));
        getNavigationBar().getRightNaviButton().setTextColor(getResources().getColor(R.color.white));
        getNavigationBar().getRightNaviButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saveInfo();
            }
        });
        // Binding must follow setContentView so ll_item_container exists, and precede
        // requestTemplate, whose callback rebuilds mItemContainer.
        ButterKnife.bind(this);
        initView();
        requestTemplate();
    }

    private void initView() {
        userInfo = MikaApplication.getUserInfo(this);
        // One shared params object for every template row added in updateVew: full width, height
        // sized to content.
        itemLayoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }


    /**
     * Shows the loading dialog and fetches the template. On success with data the wrapper is kept;
     * if it carries a company type, channelInfo and a new AreaInfo (label = city name, value =
     * city code) are seeded from it and the channel types for that city are requested. The dialog
     * is dismissed in both callbacks; a null result or null data leaves the container as it was.
     */
    private void requestTemplate() {
        showLoadingDialog();
        Call<TemplateAddInfoWrapper> call = XTRetrofit.getTargetService(AptitudeService.class).getAddInfoTemplate();
        enqueue(call, new SimpleCallback<TemplateAddInfoWrapper>(this) {
            @Override
            public void onRequestSuccess(Response<TemplateAddInfoWrapper> response, TemplateAddInfoWrapper result) {
                if (result != null && result.getData() != null) {
                    templateAptitudeWrapper = result;
                    if (templateAptitudeWrapper.getData().getCompanyType() != null) {
                        channelInfo = templateAptitudeWrapper.getData().getCompanyType();
                        areaInfo = new AreaInfo();
                        areaInfo.setLabel(channelInfo.getCityName());
                        areaInfo.setValue(channelInfo.getCityCode());
                        requestChannelTypeList(channelInfo.getCityCode());
                    }
                    // Rebuilding after both fields are set lets appendChannelType show the city
                    // label and type name; it also creates typeET and mArrowIV, which
                    // updateChannelVew writes to.
                    updateVew();
                }
                dismissLoadingDialog();
            }

            @Override
            public void onRequestError(int code, String message, Response<TemplateAddInfoWrapper> response) {
                super.onRequestError(code, message, response);
                dismissLoadingDialog();
            }
        });
    }

    private void openChooseAreaPage() {
        Intent intent = new Intent(this, ChooseAreaActivity.class);
        // The chosen area comes back in onActivityResult under REQUEST_CODE_CHOOSE_AREA.
        startActivityForResult(intent, ActivityRequestCode.REQUEST_CODE_CHOOSE_AREA);
    }

    /**
     * An area must be known first; without one a toast is shown and nothing opens. With an area,
     * the picker opens only when the channel list for that city is loaded and non-empty, and that
     * list travels as the channel_list_data extra; otherwise the tap does nothing.
     */
    private void openChannelTypePage() {

        Intent intent = new Intent(this, ChooseChannelTypeActivity.class);
        if (areaInfo == null) {

            ToastUtils.showToast(this, R.string.channel_type_location);
            return;
        } else {
            if (baseListResult != null && baseListResult.getData() != null && baseListResult.getData().size() != 0) {
                intent.putExtra("channel_list_data", baseListResult);
                startActivityForResult(intent, ActivityRequestCode.REQUEST_CODE_CHOOSE_CHANNEL_TYPE);
            }
        }

    }

    /**
     * Clears the container and rebuilds it: one view per template item from ViewFactory, then the
     * area and type rows, then, when tips are non-empty, a divider and a tips text. Without a
     * template list only the area and type rows are added. Every rebuild re-inflates those rows,
     * so areaET, typeET and mArrowIV point to new views afterwards.
     */
    public void updateVew() {
        mItemContainer.removeAllViews();
        if (templateAptitudeWrapper != null && templateAptitudeWrapper.getData() != null
                && templateAptitudeWrapper.getData().getList() != null) {
            for (int i = 0; i < templateAptitudeWrapper.getData().getList().size(); i++) {
                mItemContainer.addView(ViewFactory.makeView(this, (BaseItemData) templateAptitudeWrapper.getData().getList().get(i)), itemLayoutParams);
            }
            appendChannelType();
            // The divider is 1 pixel high, not 1 dp.
            LinearLayout.LayoutParams lineLayoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1);
            LinearLayout.LayoutParams lastItemLayoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // The tips text gets a 10 dp margin on each of its four sides, converted to pixels for
            // this screen.
            lastItemLayoutParams.setMargins(DisplayUtils.dip2px(this, 10), DisplayUtils.dip2px(this, 10), DisplayUtils.dip2px(this, 10), DisplayUtils.dip2px(this, 10));
            if (!TextUtils.isEmpty(templateAptitudeWrapper.getData().getTips())) {
                View lineView = new View(this);
                lineView.setBackgroundColor(getResources().getColor(R.color.edit_hint_color));
                mItemContainer.addView(lineView, lineLayoutParams);
                TextView tipsTV = new TextView(this);
                tipsTV.setText(templateAptitudeWrapper.getData().getTips());
                tipsTV.setTextSize(15);
                tipsTV.setTextColor(getResources().getColor(R.color.color_val_333333));
                mItemContainer.addView(tipsTV, lastItemLayoutParams);
            }
        } else {
            appendChannelType();
        }
    }

    /**
     * 追加区域、频道类型选择项
     */
    private void appendChannelType() {
        // View.inflate with a parent attaches the layout to mItemContainer and returns the
        // container itself, so findViewById here searches the whole container and picks the first
        // matching id in it.
        View areaView = View.inflate(this, R.layout.channel_area_item_layout, mItemContainer);
        areaET = (EditText) areaView.findViewById(R.id.et_area);
        areaView.findViewById(R.id.rl_area_container).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openChooseAreaPage();
            }
        });

        View typeView = View.inflate(this, R.layout.channel_type_item_layout, mItemContainer);
        typeET = (EditText) typeView.findViewById(R.id.et_type);
        mArrowIV = (ImageView) typeView.findViewById(R.id.iv_type_arrow);
        typeView.findViewById(R.id.rl_type_container).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openChannelTypePage();
            }
        });
        // With no area label the area text is cleared and the type row shows channel_input_hint2;
        // with a label it shows the label and channel_input_hint.
        if (areaInfo == null || TextUtils.isEmpty(areaInfo.getLabel())) {
            areaET.setText("");
            typeET.setHint(getResources().getString(R.string.channel_input_hint2));
        } else {
            areaET.setText(areaInfo.getLabel());
            typeET.setHint(getResources().getString(R.string.channel_input_hint));
        }

        if (channelInfo != null) {
            typeET.setText(channelInfo.getTypeName());
        }
    }

    /**
     * 保存所有信息
     */
    private void saveInfo() {
        HashMap<String, Object> hashMap = getRequestParams();
        if (hashMap == null) {
            return;
        }
        showLoadingDialog();
        JSONObject jsonObject = new JSONObject(hashMap);
        RequestBody requestBody = TGRequestBodyBuilder.buildApplicationJson(jsonObject.toString());
        Call<Result> call = XTRetrofit.getTargetService(AptitudeService.class).commitAddInfo(requestBody);
        enqueue(call, new SimpleCallback<Result>(this) {
            @Override
            public void onRequestSuccess(Response<Result> response, Result result) {
                if (result != null) {
                    ToastUtils.showToast(AddInfoActivity.this, getResources().getString(R.string.save_success));
                }
                dismissLoadingDialog();
                finish();
            }

            @Override
            public void onRequestError(int code, String message, Response<Result> response) {
                super.onRequestError(code, message, response);
                dismissLoadingDialog();
            }

        });
    }

    /**
     * 获取请求参数
     */
    public HashMap<String, Object> getRequestParams() {

        // Children are scanned in order and only BaseItemView children count, so the area and type
        // rows and the tips views are skipped. A required row (isNotNull) with an empty value
        // fails: its hint becomes the toast, or, with no hint, mika_mi_fill_data formatted with
        // its label; the first failure returns null. Example: rows name="a" and phone=""
        // (required, hint "Enter phone") give a toast "Enter phone" and null.
        HashMap<String, Object> requestParams = new HashMap<>();
        for (int i = 0; i < mItemContainer.getChildCount(); i++) {
            if (mItemContainer.getChildAt(i) instanceof BaseItemView) {
                BaseItemView baseItemView = (BaseItemView) mItemContainer.getChildAt(i);
                if (TextUtils.isEmpty(baseItemView.getItemData().getRowValue()) && !TextUtils.isEmpty(baseItemView.getItemData().getRowHint())
                        && baseItemView.getItemData().isNotNull()) {
                    ToastUtils.showToast(this, baseItemView.getItemData().getRowHint());
                    return null;
                } else if (TextUtils.isEmpty(baseItemView.getItemData().getRowValue()) && !TextUtils.isEmpty(baseItemView.getItemData().getRowShow())
                        && baseItemView.getItemData().isNotNull()) {
                    ToastUtils.showToast(this, getResources().getString(R.string.mika_mi_fill_data, baseItemView.getItemData().getRowShow()));
                    return null;
                } else if (baseItemView.getItemData().getRowValue() != null) {

                    // Any non-null value is put under the row name, including an empty string from
                    // a required row with neither hint nor label; a repeated row name keeps the
                    // last value.
                    requestParams.put(baseItemView.getItemData().getRowName(), baseItemView.getItemData().getRowValue());
                }
            }
        }
        // These keys are put after the rows, so they replace any row that uses the same name.
        if (areaInfo != null && !TextUtils.isEmpty(areaInfo.getValue())) {
            requestParams.put("cityCode", areaInfo.getValue());
        }
        if (channelInfo != null && !TextUtils.isEmpty(channelInfo.getId())) {
            requestParams.put("companyType", channelInfo.getId());
        }
        return requestParams;
    }

    /**
     * 请求所选城市的频道类型列表
     *
     * @param cityCode
     */
    public void requestChannelTypeList(String cityCode) {
        // An empty city code returns before any dialog is shown. Otherwise {"cityCode": code} is
        // posted to getChannelType. A non-null result becomes baseListResult, the list
        // openChannelTypePage hands to the picker, and sets the type row's hint and arrow; a null
        // result leaves baseListResult as it was.
        if (TextUtils.isEmpty(cityCode)) {
            return;
        }


        showLoadingDialog();
        Map<String, Object> param = new HashMap<>();
        param.put("cityCode", cityCode);
        JSONObject jsonObject = new JSONObject(param);
        RequestBody requestBody = TGRequestBodyBuilder.buildApplicationJson(jsonObject.toString());
        Call<BaseListResult<MyChannelInfo>> call = XTRetrofit.getTargetService(AddInfoService.class).getChannelType(requestBody);
        enqueue(call, new SimpleCallback<BaseListResult<MyChannelInfo>>(this) {
            @Override
            public void onRequestSuccess(Response<BaseListResult<MyChannelInfo>> response, BaseListResult<MyChannelInfo> result) {
                if (result == null) {
                    return;
                }
                baseListResult = result;
                updateChannelVew(result);
                dismissLoadingDialog();
            }

            @Override
            public void onRequestError(int code, String message, Response<BaseListResult<MyChannelInfo>> response) {
                super.onRequestError(code, message, response);
                dismissLoadingDialog();
            }

        });

    }

    /**
     * The caller passes a non-null result. A missing or empty list hides the arrow and shows the
     * add_info_tip hint; any items show the arrow and channel_input_hint.
     */
    private void updateChannelVew(BaseListResult<MyChannelInfo> result) {
        if (result.getData() == null || result.getData().size() == 0) {
            mArrowIV.setVisibility(View.GONE);
            typeET.setHint(getResources().getString(R.string.add_info_tip));
        } else {
            typeET.setHint(getResources().getString(R.string.channel_input_hint));
            mArrowIV.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Only the two matching request/result code pairs are handled. For an area, areaInfo is
     * replaced at once, so a null extra leaves it null and later type taps only toast. A real area
     * is shown, saved as current_city in shared preferences as a TGLocation, and the previous
     * city's type text, channel list and channelInfo are cleared before the new city's list is
     * requested.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == ActivityRequestCode.REQUEST_CODE_CHOOSE_AREA && resultCode == ActivityResultCode.RESULT_CODE_CHOOSE_AREA) {
            areaInfo = (AreaInfo) data.getSerializableExtra("choose_area_data");
            if (areaInfo == null) {
                return;
            }
            areaET.setText(areaInfo.getLabel());
            TGLocation target = AreaInfo.convert2TGLocation(areaInfo);
            SharedPreferencesUtils.saveCommonData("current_city", target);
            typeET.setText("");
            // Until the new list arrives, openChannelTypePage finds no list and does not open the
            // picker.
            baseListResult = null;
            channelInfo = null;
            requestChannelTypeList(areaInfo.getValue());
        } else if (requestCode == ActivityRequestCode.REQUEST_CODE_CHOOSE_CHANNEL_TYPE && resultCode == ActivityResultCode.RESULT_CODE_CHOOSE_CATEGORY_SUCCESS) {
            // A chosen type replaces channelInfo; its id is sent as companyType on save.
            channelInfo = (MyChannelInfo) data.getSerializableExtra("channelInfo");
            if (channelInfo == null) {
                return;
            }
            typeET.setText(channelInfo.getTypeName());
        }

    }

    @BindView(R.id.ll_item_container)
    LinearLayout mItemContainer;
    private UserInfo userInfo;
    /**
     * Chosen channel type, seeded from the template or set by the picker; its type name is shown
     * in typeET and it is cleared when the area changes.
     */
    private MyChannelInfo channelInfo;
    /**
     * Chosen area; its label is shown in areaET and its value is the city code used for the
     * channel request and sent as cityCode.
     */
    private AreaInfo areaInfo;
    private LinearLayout.LayoutParams itemLayoutParams;
    /**
     * Last template with data; updateVew rebuilds the form from it.
     */
    private TemplateAddInfoWrapper templateAptitudeWrapper;
    /**
     * These three views are replaced on every rebuild by appendChannelType.
     */
    EditText areaET;
    EditText typeET;
    ImageView mArrowIV;
    /**
     * Channel types for the current city; null until loaded and again right after an area change.
     */
    BaseListResult<MyChannelInfo> baseListResult;
}
