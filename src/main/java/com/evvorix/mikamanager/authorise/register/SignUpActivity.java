/*
 * Hosts sign-up: onCreate shows the navigation bar with its title, inflates the layout and places
 * a new SignUpFormFragment into the container. The activity also holds phone, account, password
 * and validation strings that start null and change only through its public setters. It ends with
 * result 1102 on registration success or 1105 when back is pressed.
 */
package com.evvorix.mikamanager.authorise.register;

import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.os.Bundle;
import android.util.Log;

import butterknife.ButterKnife;

import com.evvorix.mikamanager.R;
import com.evvorix.mikamanager.app.BaseActivity;
import com.mn.tiger.authorize.TGAuthorizeResult;

/**
 * 注册Activity
 */
public class SignUpActivity extends BaseActivity {

    public static final String TAG = SignUpActivity.class.getSimpleName();
    private SignUpFormFragment formFragment;
    private String userPhone;//用户手机号
    private String userAccount;//用户账号
    private String userPWD;//用户密码
    private String userValidate;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        Log.e("SignUpActivity","onCreate........");
        super.onCreate(savedInstanceState);
        setNavigationBarVisible(true);
        getNavigationBar().getMiddleTextView().setText(getString(R.string.sign_up_txt));
        setContentView(R.layout.sign_up_activity);
        ButterKnife.bind(this);
        init();
    }

    private void init() {
        FragmentManager fragmentManager = getFragmentManager();
        FragmentTransaction trans = fragmentManager.beginTransaction();
        // replace removes whatever fragment already sits in the container, so after a recreation
        // any restored fragment gives way to a fresh form.
        trans.replace(R.id.rl_register_container,new SignUpFormFragment());
        trans.commit();

    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    public void onRegisterSuccess(TGAuthorizeResult authorization) {
        Log.d(TAG,"onRegisterSuccess.........");
		// 1102 is the code LoginActivity's onActivityResult treats as a successful login and
		// passes on to its own caller.
		setResult(1102);
        finish();
    }

    private void onBack(){
        // 1105 lets the caller tell a back press apart from the 1102 success.
        setResult(1105);
        finish();
    }

    @Override
    public void onBackPressed() {
        onBack();
    }

    public String getUserPhone() {
        return userPhone;
    }

    public String getUserAccount() {
        return userAccount;
    }

    public String getUserPWD() {
        return userPWD;
    }

    public void setUserPhone(String userPhone) {
        this.userPhone = userPhone;
    }

    public void setUserAccount(String userAccount) {
        this.userAccount = userAccount;
    }

    public void setUserPWD(String userPWD) {
        this.userPWD = userPWD;
    }

    public String getUserValidate() {
        return userValidate;
    }

    public void setUserValidate(String userValidate) {
        this.userValidate = userValidate;
    }
}
