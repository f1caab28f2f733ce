/*
 * Lets the user enter a new account name and submit it. onCreate hooks the commit button to
 * modifyAccount, which trims and checks the text, shows the loading dialog and enqueues the
 * request. On success the trimmed name goes back to the caller as the result and the screen
 * closes. On error the base callback's handling runs, the dialog closes and the user stays to
 * retry.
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
import com.mn.tiger.utility.ToastUtils;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Changes the account name; answers UserAccountActivity with 1500 and the new name in
 * "newAccount".
 */
public class ModifyAccountActivity extends BaseActivity {

    /**
     * Input for the new name; read once per submit in modifyAccount.
     */
    private EditText mAccountET;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mika_modify_account_layout);
        getNavigationBar().setMiddleText(getString(R.string.mika_modify_user_account));
        mAccountET = (EditText) findViewById(R.id.et_new_account);
        findViewById(R.id.btn_modify_account_commit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                modifyAccount();
            }
        });
    }

    private void modifyAccount() {
        // Trimmed, so "  abc " is sent as "abc", and input of only spaces becomes empty and is
        // rejected below.
        final String newAccount = mAccountET.getText().toString().trim();
        if (TextUtils.isEmpty(newAccount)) {
            ToastUtils.showToast(this, getString(R.string.mika_modify_user_account_hint));
            return;
        }
        // Both callbacks below dismiss this dialog; any new way out of the request must too, or
        // the dialog stays up.
        showLoadingDialog();
        Call<Result> call = XTRetrofit.getTargetService(MikaService.class).modifyAccount(newAccount);
        enqueue(call, new SimpleCallback<Result>(this) {
            @Override
            public void onRequestSuccess(Response<Result> response, Result result) {
                dismissLoadingDialog();
                Intent data = new Intent();
                // Uses the value captured before the request, so edits made while it runs do not
                // change what is returned.
                data.putExtra("newAccount", newAccount);
                setResult(ActivityResultCode.RESULT_CODE_MODIFY_ACCOUNT_SUCCESS, data);
                finish();
            }

            @Override
            public void onRequestError(int code, String message, Response<Result> response) {
                // The base error handling runs first; the dialog is then closed and the screen
                // kept open.
                super.onRequestError(code, message, response);
                dismissLoadingDialog();
            }
        });
    }
}
