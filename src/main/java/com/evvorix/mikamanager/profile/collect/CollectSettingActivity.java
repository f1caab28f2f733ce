/*
 * A screen where a business picks online or offline collection for single cards and for nice
 * numbers. onCreate binds the views, requests the current SwitchInfo, and disables the radio
 * buttons. When the response arrives, updateView sets the checked buttons and either re-enables
 * them or locks them. The right navigation button sends the checked choices back, unless the
 * settings are locked or not yet loaded. switchInfo is the state shared by these steps and is null
 * until a fetch succeeds.
 */
package com.evvorix.mikamanager.profile.collect;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evvorix.mikamanager.R;
import com.evvorix.mikamanager.app.BaseActivity;
import com.evvorix.mikamanager.authorise.MikaAuthorization;
import com.evvorix.mikamanager.data.BaseResult;
import com.evvorix.mikamanager.profile.collect.data.SwitchInfo;
import com.evvorix.mikamanager.request.SimpleCallback;
import com.evvorix.mikamanager.request.XTRetrofit;
import com.evvorix.mikamanager.utils.AnimatorUtil;
import com.mn.tiger.request.TGRequestBodyBuilder;
import com.mn.tiger.utility.ToastUtils;

import java.util.HashMap;
import java.util.Map;

import okhttp3.RequestBody;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Response;

public class CollectSettingActivity extends BaseActivity {

    @BindView(R.id.rl_disable_tips_container)
    RelativeLayout mDisableTipsContainerRL;

    @BindView(R.id.rl_single_card_container)
    RelativeLayout singleCardContainer;

    @BindView(R.id.rg_single_card_container)
    RadioGroup mSingleContainerRG;

    @BindView(R.id.rb_online_single_card)
    RadioButton singleCardOnlineRB;

    @BindView(R.id.rb_offline_single_card)
    RadioButton singleCardOfflineRB;

    @BindView(R.id.rl_nice_number_container)
    RelativeLayout niceNumberContainer;

    @BindView(R.id.rg_merge_nice_num_container)
    RadioGroup mNicNumberRG;

    @BindView(R.id.rb_online_nice_number)
    RadioButton niceNumOnlineRB;

    @BindView(R.id.rb_offline_nice_number)
    RadioButton offlineNumOnlineRB;

    private SwitchInfo switchInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.collect_setting_activity);
        getNavigationBar().setMiddleText(getString(R.string.collect_type_titile));
        getNavigationBar().getRightNaviButton().setVisibility(View.VISIBLE);
        getNavigationBar().getRightNaviButton().setText(getResources().getString(R.string.reset_finish));
        getNavigationBar().getRightNaviButton().setTextColor(Color.WHITE);
        // The listener reads switchInfo only when clicked. A click before the fetch succeeds finds
        // null and shows the lock toast instead of submitting.
        getNavigationBar().getRightNaviButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Saving is allowed only when settings have loaded and isLock is not the string
                // "1". A null isLock counts as unlocked.
                if (switchInfo != null && !"1".equals(switchInfo.getIsLock())) {
                    updateSwithState();
                } else {
                    ToastUtils.showToast(CollectSettingActivity.this, R.string.lock_tips);
                }
            }
        });

        // Binding must come before requestSwithState and initView, because both lead to code that
        // uses the bound radio buttons.
        ButterKnife.bind(this);
        requestSwithState();
        initView();
    }

    private void requestSwithState() {
        Map<String, Object> param = new HashMap<>();
        // The body is a JSON object with only businessId. getUserInfo must return a user, or getId
        // throws.
        param.put("businessId", MikaAuthorization.getUserInfo(this).getId());
        JSONObject jsonObject = new JSONObject(param);
        RequestBody requestBody = TGRequestBodyBuilder.buildApplicationJson(jsonObject.toString());
        Call<BaseResult<SwitchInfo>> call = XTRetrofit.getTargetService(CollectService.class).getCollectState(requestBody);
        enqueue(call, new SimpleCallback<BaseResult<SwitchInfo>>(CollectSettingActivity.this) {
            @Override
            public void onRequestSuccess(Response<BaseResult<SwitchInfo>> response, BaseResult<SwitchInfo> result) {
                // A null result changes nothing. A result with null data makes updateView return
                // early, so the radios stay disabled.
                if (result != null) {
                    switchInfo = result.getData();
                    updateView();
                }
                dismissLoadingDialog();
            }

            @Override
            public void onRequestError(int errorCode, String errorMsg, Response<BaseResult<SwitchInfo>> originalResponse) {
                super.onRequestError(errorCode, errorMsg, originalResponse);
                dismissLoadingDialog();
            }
        });

    }

    private void updateView() {
        if (switchInfo == null) {
            return;
        }
        // The view is first reset to the unlocked state and only then locked if needed, so each
        // call reflects the latest switchInfo and not an earlier lock.
        mDisableTipsContainerRL.setVisibility(View.GONE);
        singleCardOnlineRB.setEnabled(true);
        singleCardOfflineRB.setEnabled(true);
        niceNumOnlineRB.setEnabled(true);
        offlineNumOnlineRB.setEnabled(true);
        if ("1".equals(switchInfo.getIsLock())) {
            showDisableStyle();
        }

        // Only the string "1" selects online. Any other value, null included, checks the offline
        // button.
        if ("1".equals(switchInfo.getSingleCardPay())) {
            singleCardOnlineRB.setChecked(true);
            singleCardOfflineRB.setChecked(false);
        } else {
            singleCardOnlineRB.setChecked(false);
            singleCardOfflineRB.setChecked(true);
        }
        if ("1".equals(switchInfo.getNicenumPay())) {
            niceNumOnlineRB.setChecked(true);
            offlineNumOnlineRB.setChecked(false);
        } else {
            niceNumOnlineRB.setChecked(false);
            offlineNumOnlineRB.setChecked(true);
        }
    }

    private void showDisableStyle() {
        // The tip container's height is animated over 500 milliseconds, and the container is made
        // visible.
        AnimatorUtil.animHeightToView(CollectSettingActivity.this, mDisableTipsContainerRL, true, 500L);
        mDisableTipsContainerRL.setVisibility(View.VISIBLE);
        singleCardOnlineRB.setEnabled(false);
        singleCardOfflineRB.setEnabled(false);
        niceNumOnlineRB.setEnabled(false);
        offlineNumOnlineRB.setEnabled(false);
    }

    private void updateSwithState() {

        // Without loaded settings there is no id to send, so the user is told about a data error
        // and no request is made.
        if (switchInfo == null) {
            ToastUtils.showToast(this, R.string.data_error);
            return;
        }
        // The loading dialog shown here is dismissed in both the success and the error callback.
        showLoadingDialog();
        Map<String, Object> param = new HashMap<>();
        param.put("id", switchInfo.getId());
        param.put("businessId", MikaAuthorization.getUserInfo(this).getId());
        // Each online button is written back as "1" when checked and "0" otherwise, the same
        // encoding that updateView reads.
        param.put("singleCardPay", singleCardOnlineRB.isChecked() ? "1" : "0");
        // Both wideband flags are always sent as "1", whatever the screen shows.
        param.put("singleWidebandPay", "1");
        param.put("widebandPay", "1");
        param.put("nicenumPay", niceNumOnlineRB.isChecked() ? "1" : "0");

        JSONObject jsonObject = new JSONObject(param);
        RequestBody requestBody = TGRequestBodyBuilder.buildApplicationJson(jsonObject.toString());
        Call<BaseResult<String>> call = XTRetrofit.getTargetService(CollectService.class).updateSwithState(requestBody);
        enqueue(call, new SimpleCallback<BaseResult<String>>(CollectSettingActivity.this) {
            @Override
            public void onRequestSuccess(Response<BaseResult<String>> response, BaseResult<String> result) {
                // The update counts as successful only when the data equals "1". Then the screen
                // closes. Any other value shows a failure toast and keeps the screen open.
                if ("1".equals(result.getData())) {
                    ToastUtils.showToast(CollectSettingActivity.this, R.string.update_sucess);
                    finish();
                } else {
                    ToastUtils.showToast(CollectSettingActivity.this, R.string.update_failed);
                }
                dismissLoadingDialog();
            }

            @Override
            public void onRequestError(int errorCode, String errorMsg, Response<BaseResult<String>> originalResponse) {
                super.onRequestError(errorCode, errorMsg, originalResponse);
                dismissLoadingDialog();
            }
        });

    }

    private void initView() {
        // The radios start disabled so that no choice can be made before updateView loads the
        // current settings.
        singleCardOnlineRB.setEnabled(false);
        singleCardOfflineRB.setEnabled(false);
        niceNumOnlineRB.setEnabled(false);
        offlineNumOnlineRB.setEnabled(false);

    }

    @OnClick({})
    void onClick(View view) {
        switch (view.getId()) {
            default:
                break;
        }
    }
}
