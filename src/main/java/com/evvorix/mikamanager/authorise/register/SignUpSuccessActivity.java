/*
 * Shows the post-registration screen and logs the new user in automatically with the mobile and
 * pwd extras from the starting Intent. When authorization succeeds, the enter button appears and a
 * Handler counts down from 5, one message per second, then opens the main activity. On error or
 * cancel it shows a failure toast and goes to re-login instead. Both paths finish this activity,
 * and onDestroy drops any queued countdown messages.
 */
package com.evvorix.mikamanager.authorise.register;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evvorix.mikamanager.R;
import com.evvorix.mikamanager.app.BaseActivity;
import com.evvorix.mikamanager.authorise.MikaAuthorization;
import com.mn.tiger.authorize.IAuthorizeCallback;
import com.mn.tiger.authorize.TGAuthorizeResult;
import com.mn.tiger.utility.ToastUtils;

/**
 *  注册成功页面
 */

public class SignUpSuccessActivity extends BaseActivity {

    public static final String TAG = SignUpSuccessActivity.class.getSimpleName();
    @BindView(R.id.tv_account_info)
    TextView mAccountInfoTV;
    @BindView(R.id.tv_login_text)
    TextView mLoginTextTV;
    @BindView(R.id.btn_enter_main)
    Button mEnterBtn;

    /**
     * This is where the countdown starts. The button label is formatted from it, so the label
     * reads 5 before the first tick.
     */
    private int seconds = 5;

    private String mobile;
    private String pwd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        Log.i("SignUpSuccessActivity","onCreate........");
        super.onCreate(savedInstanceState);
        setNavigationBarVisible(true);
        getNavigationBar().getMiddleTextView().setText(getString(R.string.sign_up_success_txt));
        setContentView(R.layout.sign_up_success_activity);
        ButterKnife.bind(this);
        init();
    }

    private void init() {
        mobile = getIntent().getStringExtra("mobile");
        pwd = getIntent().getStringExtra("pwd");

        mAccountInfoTV.setText(getResources().getString(R.string.sign_up_acount_info,mobile));
        mEnterBtn.setText(getResources().getString(R.string.sign_up_success_btn_text,seconds));

        // Login starts only after the labels are filled, so the button already shows 5 by the time
        // it is made visible.
        doLogin(mobile,pwd);
    }

    Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            // Worked trace: starting at 5, the ticks at 1, 2, 3 and 4 seconds show 4, 3, 2 and 1.
            // The fifth tick reaches 0 and opens the main activity, about five seconds after login
            // succeeds.
            seconds--;
            if (seconds > 0){
                mEnterBtn.setText(getResources().getString(R.string.sign_up_success_btn_text,seconds));
                // Queues the next tick; a message still queued is removed when this activity is
                // destroyed.
                handler.sendEmptyMessageDelayed(0,1000);
            }else {
                mainActivity();
            }
        }
    };

    // 注册后自动登录，成功后开始倒计时进入首页
    private void doLogin(String mobile, String pwd){
        //登录
        MikaAuthorization.getSingleInstance().setAccount(mobile);
        MikaAuthorization.getSingleInstance().setPassword(pwd);
        MikaAuthorization.getSingleInstance().setAuthorizeType(MikaAuthorization.AUTHORIZE_TYPE_ACCOUNT);
        // The loading dialog shown here is dismissed in each of the three callbacks.
        showLoadingDialog();
        MikaAuthorization.getSingleInstance().authorize(this, new IAuthorizeCallback() {
            @Override
            public void onAuthorizeSuccess(TGAuthorizeResult authorizeResult) {
                mEnterBtn.setVisibility(View.VISIBLE);
                mLoginTextTV.setVisibility(View.GONE);
                ToastUtils.showToast(SignUpSuccessActivity.this, getString(R.string.auto_login_sucess));

                // The countdown is scheduled only on this path, so a failed or cancelled login
                // never posts a tick.
                handler.sendEmptyMessageDelayed(0, 1000);
                dismissLoadingDialog();
            }

            @Override
            public void onAuthorizeError(int code, String message, String detail) {
                ToastUtils.showToast(SignUpSuccessActivity.this, getString(R.string.auto_login_failed));
                // reLogin already calls finish, so the dialog is dismissed afterwards on a
                // finishing activity.
                reLogin();
                dismissLoadingDialog();


            }

            @Override
            public void onAuthorizeCancel() {
                ToastUtils.showToast(SignUpSuccessActivity.this, getString(R.string.auto_login_failed));
                reLogin();
                dismissLoadingDialog();
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Passing null removes every pending message and callback, so a countdown still queued
        // cannot open the main activity after this screen is gone.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    private void mainActivity(){
        MikaAuthorization.startMainActivity(this);
        // Finishing after starting the main activity keeps back from the main screen from
        // returning here.
        finish();
    }

    private void reLogin(){
        MikaAuthorization.reLogin(this);
        finish();
    }

}
