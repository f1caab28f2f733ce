/*
 * Builds the phone tab. The code button asks the server for an SMS code and starts a 60-second
 * countdown, and the login button checks number and code and passes them to LoginBaseFragment's
 * login with the mobile type. The sign-up link opens SignUpActivity for a result.
 */
package com.evvorix.mikamanager.authorise.login;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;

import com.evvorix.mikamanager.R;
import com.evvorix.mikamanager.authorise.IVerifyCallback;
import com.evvorix.mikamanager.authorise.MikaAuthorization;
import com.evvorix.mikamanager.authorise.register.SignUpActivity;
import com.evvorix.mikamanager.request.Result;
import com.evvorix.mikamanager.widget.CountDownTimeView;
import com.mn.tiger.utility.StringUtils;

/**
 * Tab "phone login" of LoginActivity: mobile number and the SMS code the server sends to it.
 */
public class MobileLoginFragment extends LoginBaseFragment {

    private EditText mobileET;
    private EditText codeET;
    private CountDownTimeView getCodeCTV;

    @Override
    protected View onCreateView(LayoutInflater inflater, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.login_mobile_fragment, null);
        mobileET = (EditText) view.findViewById(R.id.et_login_mobile);
        codeET = (EditText) view.findViewById(R.id.et_login_code);
        getCodeCTV = (CountDownTimeView) view.findViewById(R.id.ctv_login_get_code);
        getCodeCTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getVerifyCode();
            }
        });
        view.findViewById(R.id.btn_login_mobile).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both inputs are trimmed. The number is checked first, so a bad number shows only
                // its own message even when the code is also empty.
                String mobile = mobileET.getText().toString().trim();
                String code = codeET.getText().toString().trim();
                if (!StringUtils.isPhoneNumber(mobile)) {
                    showToast(R.string.sign_up_phone_format_error);
                } else if (StringUtils.isEmptyOrNull(code)) {
                    showToast(R.string.sign_up_verify_code_hint);
                } else {
                    login(mobile, code, MikaAuthorization.AUTHORIZE_TYPE_MOBILE);
                }
            }
        });
        // Started on the activity rather than on this fragment, so the result of request code 201
        // reaches the activity's onActivityResult, not this fragment's.
        view.findViewById(R.id.tv_login_sign_up).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // started from the activity, whose onActivityResult passes 1102 on
                getActivity().startActivityForResult(new Intent(getActivity(), SignUpActivity.class), 201);
            }
        });
        return view;
    }

    private void getVerifyCode() {
        String mobile = mobileET.getText().toString().trim();
        // A bad number returns before the countdown, so the button is not locked for an input that
        // was never sent.
        if (!StringUtils.isPhoneNumber(mobile)) {
            showToast(R.string.sign_up_phone_format_error);
            return;
        }
        // The countdown starts before the request and runs whatever the outcome, since neither
        // callback touches it.
        getCodeCTV.setDeltaTime(60 * 1000L, new CountDownTimeView.RetryTextListener());
        getCodeCTV.start();
        MikaAuthorization.getSingleInstance().getVerifyCode(getActivity(), mobile, new IVerifyCallback() {
            @Override
            public void onSuccess(Result result) {
                showToast(R.string.sign_up_verif_msg_has_send);
            }

            // Failure shows nothing here, and the countdown keeps running.
            @Override
            public void onError(int errorCode, String msg) {
            }
        });
    }
}
