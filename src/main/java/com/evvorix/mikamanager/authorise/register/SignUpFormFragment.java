/*
 * Validates the sign-up form and hands it to MikaAuthorization. The code button requests a
 * registration SMS code and starts a 60-second countdown. Submit checks phone then code, maps the
 * checked radio button to a userRole, stores phone and code on the host SignUpActivity and calls
 * register. Success goes to the activity's onRegisterSuccess, while an error only closes its
 * loading dialog.
 */
package com.evvorix.mikamanager.authorise.register;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;

import com.evvorix.mikamanager.R;
import com.evvorix.mikamanager.app.BaseFragment;
import com.evvorix.mikamanager.authorise.IVerifyCallback;
import com.evvorix.mikamanager.authorise.MikaAuthorization;
import com.evvorix.mikamanager.request.Result;
import com.evvorix.mikamanager.widget.CountDownTimeView;
import com.mn.tiger.authorize.IRegisterCallback;
import com.mn.tiger.authorize.TGAuthorizeResult;
import com.mn.tiger.utility.StringUtils;

/**
 * The sign-up form of SignUpActivity: mobile, SMS code and role. On success MikaAuthorization
 * opens SignUpSuccessActivity with the password the server generated.
 */
public class SignUpFormFragment extends BaseFragment {

    /** userRole sent for each role choice: customer manager, individual merchant, store. */
    private static final int ROLE_MANAGER = 1;
    private static final int ROLE_INDIVIDUAL = 0;
    /**
     * Store sends 2, which UserInfo's userRole reads as neither manager nor individual merchant.
     */
    private static final int ROLE_STORE = 2;

    private EditText phoneET;
    private EditText codeET;
    private RadioGroup roleRG;
    private CountDownTimeView getCodeCTV;

    @Override
    protected View onCreateView(LayoutInflater inflater, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.sign_up_form_fragment, null);
        phoneET = (EditText) view.findViewById(R.id.et_sign_up_phone);
        codeET = (EditText) view.findViewById(R.id.et_sign_up_code);
        roleRG = (RadioGroup) view.findViewById(R.id.rg_sign_up_role);
        getCodeCTV = (CountDownTimeView) view.findViewById(R.id.ctv_sign_up_get_code);
        getCodeCTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getVerifyCode();
            }
        });
        view.findViewById(R.id.btn_sign_up_submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                register();
            }
        });
        return view;
    }

    private void getVerifyCode() {
        String phone = phoneET.getText().toString().trim();
        // The number is checked before the countdown starts, so a rejected number never locks the
        // button.
        if (!StringUtils.isPhoneNumber(phone)) {
            showToast(R.string.sign_up_phone_format_error);
            return;
        }
        // This is the same 60 000 ms countdown as the phone login tab, started before the request
        // whatever its outcome.
        getCodeCTV.setDeltaTime(60 * 1000L, new CountDownTimeView.RetryTextListener());
        getCodeCTV.start();
        // Uses the registration variant of the code request, not the login one.
        MikaAuthorization.getSingleInstance().getRegisterVerifyCode(getActivity(), phone, new IVerifyCallback() {
            @Override
            public void onSuccess(Result result) {
                showToast(R.string.sign_up_verif_msg_has_send);
            }

            @Override
            public void onError(int errorCode, String msg) {
            }
        });
    }

    private void register() {
        String phone = phoneET.getText().toString().trim();
        String code = codeET.getText().toString().trim();
        // The checks run phone, then code, and each failure shows its own toast and returns before
        // anything is stored.
        if (!StringUtils.isPhoneNumber(phone)) {
            showToast(R.string.sign_up_phone_format_error);
            return;
        }
        if (StringUtils.isEmptyOrNull(code)) {
            showToast(R.string.sign_up_verify_code_hint);
            return;
        }
        int checked = roleRG.getCheckedRadioButtonId();
        // getCheckedRadioButtonId gives -1 when nothing is checked, which, like the manager
        // button, falls through to ROLE_MANAGER. Checking the store button gives 2, the individual
        // button 0.
        int userRole = checked == R.id.rb_sign_up_individual ? ROLE_INDIVIDUAL
                : checked == R.id.rb_sign_up_store ? ROLE_STORE : ROLE_MANAGER;
        // The cast requires the fragment to sit in SignUpActivity, and any other host throws
        // ClassCastException here.
        final SignUpActivity activity = (SignUpActivity) getActivity();
        // Phone and code go on the activity before the request, so they are already there when
        // onRegisterSuccess runs.
        activity.setUserPhone(phone);
        activity.setUserValidate(code);
        MikaAuthorization.getSingleInstance().register(activity, phone, null, new IRegisterCallback() {
            @Override
            public void onRegisterError(int error, String detail) {
                // The error code and detail are not shown from here; only the activity's loading
                // dialog is closed.
                activity.dismissLoadingDialog();
            }

            @Override
            public void onRegisterSuccess(TGAuthorizeResult result) {
                activity.onRegisterSuccess(result);
            }
        }, userRole, phone, code);
    }
}
