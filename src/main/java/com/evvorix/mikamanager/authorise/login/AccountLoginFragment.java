/*
 * Builds the account tab's view. On the login button it checks the inputs and hands account and
 * password to LoginBaseFragment's login with the account type, and the forget-password link opens
 * the reset screen.
 */
package com.evvorix.mikamanager.authorise.login;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;

import com.evvorix.mikamanager.R;
import com.evvorix.mikamanager.authorise.MikaAuthorization;
import com.evvorix.mikamanager.authorise.reset.ResetPasswordActivity;
import com.mn.tiger.utility.StringUtils;

/**
 * Tab "account login" of LoginActivity: account (or mobile) and password.
 */
public class AccountLoginFragment extends LoginBaseFragment {

    private EditText accountET;
    private EditText passwordET;

    @Override
    protected View onCreateView(LayoutInflater inflater, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.login_account_fragment, null);
        accountET = (EditText) view.findViewById(R.id.et_login_account);
        passwordET = (EditText) view.findViewById(R.id.et_login_password);
        view.findViewById(R.id.btn_login_account).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the account is trimmed. The password is sent exactly as typed, so leading
                // or trailing spaces count as characters.
                String account = accountET.getText().toString().trim();
                String password = passwordET.getText().toString();
                if (StringUtils.isEmptyOrNull(account)) {
                    showToast(R.string.login_account_hint);
                } else if (MikaAuthorization.checkPasswordValid(getActivity(), password)) {
                    login(account, password, MikaAuthorization.AUTHORIZE_TYPE_ACCOUNT);
                }
            }
        });
        view.findViewById(R.id.tv_login_forget_pwd).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), ResetPasswordActivity.class));
            }
        });
        return view;
    }
}
