/*
 * Loads the user's withdraw accounts into three fields on start and saves the edited values back.
 * It picks the manager or the merchant endpoint of WithdrawService by the role read once in
 * onCreate. requestWithdrawInfo fills the fields only when the answer carries accounts.
 * saveWithdrawInfo builds a WithdrawInfo from the trimmed fields, sends the same three values as a
 * JSON body and, on success, returns that object to the caller and finishes. Both calls show the
 * loading dialog and dismiss it on success and on error, where SimpleCallback's own handling runs
 * first.
 */
package com.evvorix.mikamanager.home;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.evvorix.mikamanager.R;
import com.evvorix.mikamanager.app.BaseActivity;
import com.evvorix.mikamanager.authorise.MikaAuthorization;
import com.evvorix.mikamanager.authorise.UserInfo;
import com.evvorix.mikamanager.home.data.WithdrawInfo;
import com.evvorix.mikamanager.home.data.WithdrawInfoWrapper;
import com.evvorix.mikamanager.home.manager.WithdrawService;
import com.evvorix.mikamanager.profile.balance.MiWalletActivity;
import com.evvorix.mikamanager.request.Result;
import com.evvorix.mikamanager.request.SimpleCallback;
import com.evvorix.mikamanager.request.XTRetrofit;
import com.mn.tiger.request.TGRequestBodyBuilder;
import com.mn.tiger.utility.ToastUtils;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Sets the withdraw accounts (WeChat, Alipay, bank card) through the manager or the merchant
 * endpoints by role, and hands the saved accounts back under "withdrawInfo" with
 * MiWalletActivity.RESULT_OK_WITHDRAW.
 */
public class WithdrawActivity extends BaseActivity {

    private EditText mWxET;
    private EditText mAlipayET;
    private EditText mBankET;
    /**
     * True only for a signed-in user whose role is 1. Missing user info, or any other role,
     * selects the merchant endpoints for both loading and saving.
     */
    private boolean isManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mika_withdraw_account_layout);
        getNavigationBar().setMiddleText(getString(R.string.setting_withdraw_account));
        mWxET = (EditText) findViewById(R.id.et_withdraw_wx);
        mAlipayET = (EditText) findViewById(R.id.et_withdraw_alipay);
        mBankET = (EditText) findViewById(R.id.et_withdraw_bank_card);
        findViewById(R.id.btn_withdraw_account_commit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saveWithdrawInfo();
            }
        });
        UserInfo userInfo = MikaAuthorization.getUserInfo(this);
        isManager = userInfo != null && userInfo.getUserRole() == 1;
        // Must come after the role check above, because requestWithdrawInfo chooses its endpoint
        // from isManager.
        requestWithdrawInfo();
    }

    private void requestWithdrawInfo() {
        showLoadingDialog();
        WithdrawService service = XTRetrofit.getTargetService(WithdrawService.class);
        Call<WithdrawInfoWrapper> call = isManager ? service.getManagerWithdarwInfo() : service.getSellerWithdarwInfo();
        enqueue(call, new SimpleCallback<WithdrawInfoWrapper>(this) {
            @Override
            public void onRequestSuccess(Response<WithdrawInfoWrapper> response, WithdrawInfoWrapper result) {
                dismissLoadingDialog();
                // A null wrapper or null data leaves the three fields untouched instead of writing
                // nulls into them.
                WithdrawInfo info = result == null ? null : result.getWithdrawInfo();
                if (info != null) {
                    mWxET.setText(info.getWxpayId());
                    mAlipayET.setText(info.getAlipayId());
                    mBankET.setText(info.getBankNumber());
                }
            }

            @Override
            public void onRequestError(int code, String message, Response<WithdrawInfoWrapper> response) {
                // The base handling runs first and the dialog is dismissed afterwards, so the
                // dialog closes on a failed load as well as a successful one.
                super.onRequestError(code, message, response);
                dismissLoadingDialog();
            }
        });
    }

    private void saveWithdrawInfo() {
        // Final so the success callback can return it. It holds only the three account strings;
        // the amount, the way and the card stay unset here.
        final WithdrawInfo info = new WithdrawInfo();
        info.setWxpayId(mWxET.getText().toString().trim());
        info.setAlipayId(mAlipayET.getText().toString().trim());
        info.setBankNumber(mBankET.getText().toString().trim());
        // The JSON keys equal WithdrawInfo's field names. Empty strings are sent as they are, so
        // clearing a field sends an empty value rather than leaving the key out.
        Map<String, Object> param = new HashMap<>();
        param.put("wxpayId", info.getWxpayId());
        param.put("alipayId", info.getAlipayId());
        param.put("bankNumber", info.getBankNumber());
        WithdrawService service = XTRetrofit.getTargetService(WithdrawService.class);
        String body = new JSONObject(param).toString();
        Call<Result> call = isManager
                ? service.modifyManagerWithdrawInfo(TGRequestBodyBuilder.buildApplicationJson(body))
                : service.modifySellerWithdrawInfo(TGRequestBodyBuilder.buildApplicationJson(body));
        // The dialog is shown only after the call is built, just before it is queued.
        showLoadingDialog();
        enqueue(call, new SimpleCallback<Result>(this) {
            @Override
            public void onRequestSuccess(Response<Result> response, Result result) {
                dismissLoadingDialog();
                ToastUtils.showToast(WithdrawActivity.this, getString(R.string.update_sucess));
                Intent data = new Intent();
                // The returned object is the one built locally from the fields, not a copy
                // reloaded from the server.
                data.putExtra("withdrawInfo", info);
                setResult(MiWalletActivity.RESULT_OK_WITHDRAW, data);
                finish();
            }

            @Override
            public void onRequestError(int code, String message, Response<Result> response) {
                super.onRequestError(code, message, response);
                dismissLoadingDialog();
            }
        });
    }
}
