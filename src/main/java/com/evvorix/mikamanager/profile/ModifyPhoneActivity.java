/*
 * Changes the user's phone number in two user-driven steps that share only the input fields.
 * Tapping the countdown view runs getVerifyCode: the number is checked, a one-minute countdown
 * starts and the number is sent as plain text to request a code. The commit button runs
 * modifyPhone: number and code are checked and posted together as JSON, and on success the number
 * is returned to the caller and the screen closes. Each step reads the number fresh from the
 * field.
 */
package com.evvorix.mikamanager.profile;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.evvorix.mikamanager.R;
import com.evvorix.mikamanager.app.BaseActivity;
import com.evvorix.mikamanager.authorise.MikaService;
import com.evvorix.mikamanager.misc.ActivityResultCode;
import com.evvorix.mikamanager.request.Result;
import com.evvorix.mikamanager.request.SimpleCallback;
import com.evvorix.mikamanager.request.XTRetrofit;
import com.evvorix.mikamanager.widget.CountDownTimeView;
import com.mn.tiger.request.TGRequestBodyBuilder;
import com.mn.tiger.utility.StringUtils;
import com.mn.tiger.utility.ToastUtils;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Changes the phone number: an SMS code is sent to the new number, then number and code are
 * posted; answers UserAccountActivity with 1503 and the number in "newPhone".
 */
public class ModifyPhoneActivity extends BaseActivity {

    private EditText mPhoneET;
    private EditText mVerifyCodeET;
    /**
     * Doubles as the code-request button; its countdown starts when a code is requested.
     */
    private CountDownTimeView mCountTimeCTV;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mika_modify_phone_layout);
        getNavigationBar().setMiddleText(getString(R.string.mika_modify_user_phone));
        mPhoneET = (EditText) findViewById(R.id.et_new_phone);
        mVerifyCodeET = (EditText) findViewById(R.id.et_new_phone_verify_code);
        mCountTimeCTV = (CountDownTimeView) findViewById(R.id.cdt_new_phone_code);
        mCountTimeCTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getVerifyCode();
            }
        });
        findViewById(R.id.btn_modify_phone_commit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                modifyPhone();
            }
        });
    }

    /**
     * Only success is handled here and no loading dialog is shown, so a failed request is left to
     * SimpleCallback's default handling.
     */
    private void getVerifyCode() {
        // Not trimmed, so the text must pass isPhoneNumber exactly as typed.
        String phone = mPhoneET.getText().toString();
        if (!StringUtils.isPhoneNumber(phone)) {
            ToastUtils.showToast(this, R.string.sign_up_phone_format_error);
            return;
        }
        // 60 * 1000L is 60000 ms; the countdown starts as soon as the number passes the check,
        // before any reply arrives.
        mCountTimeCTV.setDeltaTime(60 * 1000L, new CountDownTimeView.RetryTextListener());
        mCountTimeCTV.start();
        Call<Result> call = XTRetrofit.getTargetService(MikaService.class)
                .generateVerifyCode(TGRequestBodyBuilder.buildTextPlain(phone));
        enqueue(call, new SimpleCallback<Result>(this) {
            @Override
            public void onRequestSuccess(Response<Result> response, Result data) {
                ToastUtils.showToast(ModifyPhoneActivity.this, getString(R.string.sign_up_verif_msg_has_send));
            }
        });
    }

    /**
     * Checks run in order, number then code, and the first failure shows its toast and stops.
     */
    private void modifyPhone() {
        final String phone = mPhoneET.getText().toString();
        if (!StringUtils.isPhoneNumber(phone)) {
            ToastUtils.showToast(this, R.string.sign_up_phone_format_error);
            return;
        }
        String code = mVerifyCodeET.getText().toString();
        // Only emptiness is checked; any non-empty text is sent as the code.
        if (TextUtils.isEmpty(code)) {
            ToastUtils.showToast(this, R.string.sign_up_verify_code_hint);
            return;
        }
        // Shown only after both checks pass; both callbacks below close it.
        showLoadingDialog();
        // Serialized as a JSON object with keys "mobile" and "verifyCode"; HashMap fixes no key
        // order in the text.
        Map<String, Object> param = new HashMap<>();
        param.put("mobile", phone);
        param.put("verifyCode", code);
        Call<Result> call = XTRetrofit.getTargetService(MikaService.class)
                .modifyPhone(TGRequestBodyBuilder.buildApplicationJson(new JSONObject(param).toString()));
        enqueue(call, new SimpleCallback<Result>(this) {
            @Override
            public void onRequestSuccess(Response<Result> response, Result result) {
                dismissLoadingDialog();
                Intent data = new Intent();
                // The number returned is the one captured and sent before the request, not a fresh
                // read of the field.
                data.putExtra("newPhone", phone);
                setResult(ActivityResultCode.RESULT_CODE_MODIFY_PHONE_SUCCESS, data);
                finish();
            }

            @Override
            public void onRequestError(int code, String message, Response<Result> response) {
                // After the shared error handling, only the dialog is closed, so the entered
                // number and code stay for another attempt.
                super.onRequestError(code, message, response);
                dismissLoadingDialog();
            }
        });
    }
}
