/*
 * A password reset screen where the user enters a phone number, requests a verification code,
 * types the code and the new password twice, and submits. onCreate binds the views and uses the
 * stored user info to decide whether the phone field is prefilled and locked or left editable.
 * Clicks go through onClick to getVerifyCode or resetPwd. Both validate the input, then enqueue a
 * Retrofit call to one of two endpoints, chosen by whether userInfo was null when the screen was
 * created. The countdown widget calls back into the OnTimeChangedListener methods to show the
 * seconds left and keep the code button disabled for the 60 second window. A successful reset sets
 * a result code and finishes the activity.
 */
package com.evvorix.mikamanager.authorise.reset;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.evvorix.mikamanager.R;
import com.evvorix.mikamanager.misc.ActivityResultCode;
import com.evvorix.mikamanager.app.BaseActivity;
import com.evvorix.mikamanager.authorise.MikaAuthorization;
import com.evvorix.mikamanager.authorise.MikaService;
import com.evvorix.mikamanager.authorise.UserInfo;
import com.evvorix.mikamanager.profile.manager.ProfileService;
import com.evvorix.mikamanager.request.Result;
import com.evvorix.mikamanager.request.SimpleCallback;
import com.evvorix.mikamanager.request.XTRetrofit;
import com.evvorix.mikamanager.widget.CountDownTimeView;
import com.mn.tiger.request.TGRequestBodyBuilder;
import com.mn.tiger.utility.StringUtils;
import com.mn.tiger.utility.ToastUtils;

import java.util.HashMap;
import java.util.Map;

import okhttp3.RequestBody;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Response;

public class ResetPasswordActivity extends BaseActivity implements CountDownTimeView.OnTimeChangedListener {

    @BindView(R.id.ctv_get_verify_code)
    CountDownTimeView mCountTimeCTV;

    @BindView(R.id.et_reset_phone)
    EditText mPhoneET;

    @BindView(R.id.et_reset_verify_code)
    EditText mVerifyCodeET;

    @BindView(R.id.et_reset_new_pwd)
    EditText mNewPwdET;

    @BindView(R.id.et_reset_again_new_pwd)
    EditText mAgainPwdET;

    @BindView(R.id.btn_reset_finish)
    Button mFinishBtn;

    @BindView(R.id.iv_reset_phone_clear)
    ImageView mClearIV;

    /**
     * Read once in onCreate. Null means no logged-in user, and that case picks the not-logged-in
     * endpoint in both network requests.
     */
    private UserInfo userInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setNavigationBarVisible(true);
        getNavigationBar().getMiddleTextView().setText(getString(R.string.reset_password));
        // The layout must be set before ButterKnife.bind, or the bound views would not exist.
        setContentView(R.layout.verify_code_get_layout);

        ButterKnife.bind(this);

        userInfo = MikaAuthorization.getUserInfo(this);

        // Runs alongside the bound onTextChanged below: this watcher only shows the clear icon
        // while the field has text and hides it when the field is empty.
        mPhoneET.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.length() > 0) {
                    mClearIV.setVisibility(View.VISIBLE);
                } else {
                    mClearIV.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        //when login, init the phone number and can not input
        if (userInfo == null || TextUtils.isEmpty(userInfo.getMobile())) {
            mPhoneET.setFocusableInTouchMode(true);
            mPhoneET.setFocusable(true);
            mPhoneET.requestFocus();
        } else {
            // setText fires both watchers. The icon is made visible, and the code button is
            // enabled if the stored number passes the phone check. Making the field unfocusable
            // then keeps the user from editing the number.
            mPhoneET.setText(userInfo.getMobile());
            mPhoneET.setFocusable(false);
            mPhoneET.setFocusableInTouchMode(false);
        }

        // Hides the icon in both branches, including after the prefill above made it visible.
        mClearIV.setVisibility(View.GONE);
    }

    /**
     * Enables the get-code button only while the text passes StringUtils.isPhoneNumber. Emptying
     * the field through the clear icon, for example, fires this and disables the button again.
     */
    @OnTextChanged(R.id.et_reset_phone)
    public void onTextChanged(CharSequence text, int start, int before, int count) {
        if (text == null) {
            mCountTimeCTV.setEnabled(false);
        }
        if (StringUtils.isPhoneNumber(text.toString())) {
            mCountTimeCTV.setEnabled(true);
        } else {
            mCountTimeCTV.setEnabled(false);
        }
    }

    @OnClick({R.id.iv_reset_phone_clear, R.id.ctv_get_verify_code, R.id.btn_reset_finish})
    void onClick(View view) {
        int viewId = view.getId();
        switch (viewId) {
            case R.id.iv_reset_phone_clear:
                mPhoneET.setText("");
                break;
            case R.id.ctv_get_verify_code:
                getVerifyCode();
                break;
            case R.id.btn_reset_finish:
                resetPwd();
                break;
        }
    }

    private void getVerifyCode() {
        String strPhoneNum = mPhoneET.getText().toString();
        // Checked again here because the countdown button re-enables itself when its timer ends or
        // stops, whatever the field holds.
        if (!StringUtils.isPhoneNumber(strPhoneNum)) {
            ToastUtils.showToast(this, R.string.sign_up_phone_format_error);
            return;
        }

        // The countdown starts before the request is sent and runs whatever the outcome; on
        // failure only a toast is added.
        mCountTimeCTV.setDeltaTime(60 * 1000L, this);
        mCountTimeCTV.start();

        Map<String, String> param = new HashMap<>();
        param.put("mobile", strPhoneNum);

        // This plain-text body is used only in the logged-in branch. The other branch passes the
        // number string directly to verifyCode.
        RequestBody requestBody = TGRequestBodyBuilder.buildTextPlain(strPhoneNum);
        Call<Result> call;
        if (userInfo == null) {
            call = XTRetrofit.getTargetService(MikaService.class).verifyCode(strPhoneNum);
        } else {
            call = XTRetrofit.getTargetService(MikaService.class).generateVerifyCode(requestBody);
        }

        enqueue(call, new SimpleCallback<Result>(this) {

            @Override
            public void onRequestSuccess(Response<Result> response, Result data) {
                // The success toast appears only when the parsed body is non-null.
                if (data != null) {
                    ToastUtils.showToast(ResetPasswordActivity.this, getString(R.string.sign_up_verif_msg_has_send));
                }
            }

            @Override
            public void onFailure(Call<Result> call, Throwable t) {
                // super keeps SimpleCallback's own failure handling before the failure toast is
                // added.
                super.onFailure(call, t);
                ToastUtils.showToast(ResetPasswordActivity.this, getString(R.string.sign_up_verif_msg_has_send_failed));
            }
        });
    }

    /**
     * Checks run in order: phone format, non-empty code, MikaAuthorization.checkPasswordValid,
     * then that both password entries match. The first check that fails returns without sending
     * anything.
     */
    private void resetPwd() {
        String strPhoneNum = mPhoneET.getText().toString();

        if (!StringUtils.isPhoneNumber(strPhoneNum)) {
            ToastUtils.showToast(this, R.string.sign_up_phone_format_error);
            return;
        }

        String strCode = mVerifyCodeET.getText().toString();
        if (StringUtils.isEmptyOrNull(strCode)) {
            ToastUtils.showToast(this, R.string.sign_up_verify_code_hint);
            return;
        }

        String strNewPwd = mNewPwdET.getText().toString();
        String strAgainNewPwd = mAgainPwdET.getText().toString();

        if (!MikaAuthorization.checkPasswordValid(this, strNewPwd)) {
            return;
        }
        if (!strNewPwd.equals(strAgainNewPwd)) {
            ToastUtils.showToast(this, R.string.sign_up_pwd_not_same);
            return;
        }

        // The loading dialog appears only once every check has passed.
        showLoadingDialog();

        Map<String, Object> param = new HashMap<>();
        param.put("mobile", strPhoneNum);
        param.put("password", strNewPwd);
        param.put("verifyCode", strCode);

        // The map becomes a JSON object with mobile, password and verifyCode keys, sent as an
        // application/json body.
        JSONObject jsonObject = new JSONObject(param);
        RequestBody requestBody = TGRequestBodyBuilder.buildApplicationJson(jsonObject.toString());

        Call<Result> call;
        if (userInfo == null) {
            call = XTRetrofit.getTargetService(ProfileService.class).onResetPWDWithOutLogin(requestBody);
        } else {
            call = XTRetrofit.getTargetService(ProfileService.class).onResetPWD(requestBody);
        }

        enqueue(call, new SimpleCallback<Result>(this) {
            @Override
            public void onRequestSuccess(Response<Result> response, Result data) {
                ToastUtils.showToast(ResetPasswordActivity.this, getString(R.string.reset_password_success));
                // The result code lets the activity that started this one for a result detect a
                // successful change once this one finishes.
                setResult(ActivityResultCode.RESULT_CODE_MODIFY_PWD_SUCCESS);
                ResetPasswordActivity.this.finish();
            }
        });
    }

    @Override
    public void onTimeStart(View view, long lastTimeInMillis) {
        // Integer division turns milliseconds into whole seconds, for example 59500 becomes 59,
        // which is placed before the retry text.
        String textStr = lastTimeInMillis / 1000 + getResources().getString(R.string.sign_up_verify_retry);
        ((TextView) view).setText(textStr);
        view.setEnabled(false);
    }

    @Override
    public void onTimeChanged(View view, long lastTimeInMillis) {
        String textStr = lastTimeInMillis / 1000 + getResources().getString(R.string.sign_up_verify_retry);
        ((TextView) view).setText(textStr);
        // Disabled again on every tick so a tap cannot request a second code before the window
        // ends.
        view.setEnabled(false);
    }

    @Override
    public void onTimeEnd(View view) {
        // Shows the retry prompt and re-enables the button, so a new code can be requested.
        String textStr = getResources().getString(R.string.sign_up_verify_to_retry);
        ((TextView) view).setText(textStr);
        ((TextView) view).setEnabled(true);
    }

    @Override
    public void onStop(View view, long lastTimeInMillis) {
        // Ignores lastTimeInMillis, always shows the full 60 seconds and re-enables the button.
        String textStr = 60 + getResources().getString(R.string.sign_up_verify_retry);
        ((TextView) view).setText(textStr);
        ((TextView) view).setEnabled(true);
    }
}
