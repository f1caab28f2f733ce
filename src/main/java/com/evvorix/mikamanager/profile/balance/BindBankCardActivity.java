/*
 * Collects a bank card number, a bank picked on a separate list screen, a phone number and a
 * verification code, then submits them to change the bound card. The bank choice comes back
 * through onActivityResult under request code 409 and is kept in bankInfo, which bindCard needs
 * before it sends anything. Requesting a code starts a 60-second countdown on the code view, and
 * the listener callbacks below keep that view disabled until the countdown ends or stops. On
 * success the card details are written into the stored user info, and the screen finishes with
 * result 1001.
 */
package com.evvorix.mikamanager.profile.balance;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evvorix.mikamanager.R;
import com.evvorix.mikamanager.app.BaseActivity;
import com.evvorix.mikamanager.authorise.IVerifyCallback;
import com.evvorix.mikamanager.authorise.MikaAuthorization;
import com.evvorix.mikamanager.authorise.UserInfo;
import com.evvorix.mikamanager.home.SelectBankListActivity;
import com.evvorix.mikamanager.home.data.BankInfoWrapper;
import com.evvorix.mikamanager.home.data.CategoryInfo;
import com.evvorix.mikamanager.home.manager.BankService;
import com.evvorix.mikamanager.request.Result;
import com.evvorix.mikamanager.request.SimpleCallback;
import com.evvorix.mikamanager.request.XTRetrofit;
import com.evvorix.mikamanager.widget.CountDownTimeView;
import com.mn.tiger.utility.StringUtils;
import com.mn.tiger.utility.ToastUtils;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Implements the countdown listener so the timer callbacks can relabel and enable or disable the
 * get-code view.
 */
public class BindBankCardActivity extends BaseActivity implements CountDownTimeView.OnTimeChangedListener {
    @BindView(R.id.et_bank_card_num)
    EditText mCardnumET;
    @BindView(R.id.et_bank_name)
    EditText mCardNameT;
    @BindView(R.id.et_bank_phone)
    EditText mPhoneET;
    @BindView(R.id.et_bank_verify_code)
    EditText mVerifyCodeET;
    @BindView(R.id.cdt_get_valiate_code)
    CountDownTimeView mCountTimeCTV;
    /**
     * Set only from the bank list screen's result, and reset to null when a pick is cancelled.
     * bindCard refuses to submit while it is null.
     */
    private CategoryInfo bankInfo;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mika_mine_bank_card_layout);
        getNavigationBar().setMiddleText(getString(R.string.mika_mine_mi_currency_bind_bank_card));
        // Runs after setContentView, because the views must exist before fields and click handlers
        // can be bound.
        ButterKnife.bind(this);
    }

    @OnClick({                         R.id.btn_bind_card_commit_btn,
            R.id.rl_card_name_container,
            R.id.cdt_get_valiate_code
            })
    public void onClick(View view) {
        // One handler serves the three views listed in the annotation above.
        switch (view.getId()) {

            case R.id.btn_bind_card_commit_btn:
                bindCard();
                break;
            case R.id.cdt_get_valiate_code:
                getVerifyCode();
                break;
            case R.id.rl_card_name_container:
                chooseBank();
                break;
            default:
                break;
        }

    }

    private void chooseBank() {
        Intent intent=new Intent(this,SelectBankListActivity.class);
        // Request code 409 must match the check in onActivityResult, or the picked bank is never
        // received.
        startActivityForResult(intent,409);
    }

    private void bindCard() {
        // Checks run in order: card number, bank, phone, then code. The first one that fails shows
        // its message and returns, so only one toast appears.
        if (TextUtils.isEmpty(mCardnumET.getText().toString()) ) {
            ToastUtils.showToast(this, getResources().getString(R.string.bind_card_num_tips));
            return;
        }
        // The bank needs both the picked object and the field text. The field is only filled from
        // bankInfo, so the two normally agree.
        if (null == bankInfo || TextUtils.isEmpty(mCardNameT.getText().toString())) {
            ToastUtils.showToast(this, getResources().getString(R.string.bind_card_name_tips));
            return;
        }
        if (TextUtils.isEmpty(mPhoneET.getText().toString())
                || !StringUtils.isPhoneNumber(mPhoneET.getText().toString())) {
            ToastUtils.showToast(this, getResources().getString(R.string.bind_card_phone_tips));
            return;
        }
        if (TextUtils.isEmpty(mVerifyCodeET.getText().toString())) {
            ToastUtils.showToast(this, getResources().getString(R.string.sign_up_nick_name_is_empty));
            return;
        }
        // The loading dialog is shown before the request is sent, and each of the two callbacks
        // dismisses it.
        showLoadingDialog();
        // The bank argument is the displayed bank description from the field, not the category id
        // held in bankInfo.
        Call<BankInfoWrapper> call = XTRetrofit.getTargetService(BankService.class).
                changeBindCard(mCardnumET.getText().toString(), mCardNameT.getText().toString(),
                        mPhoneET.getText().toString(), mVerifyCodeET.getText().toString());
        enqueue(call, new SimpleCallback<BankInfoWrapper>(this) {

            @Override
            public void onRequestSuccess(Response<BankInfoWrapper> response, BankInfoWrapper data) {
                ToastUtils.showToast(BindBankCardActivity.this, getString(R.string.bind_card_success));
                dismissLoadingDialog();
                // The stored profile takes the id and description from bankInfo and the card
                // number as it is in the field now. It is then saved so that later reads see the
                // new card.
                UserInfo userInfo = MikaAuthorization.getUserInfo(BindBankCardActivity.this);
                userInfo.setBankCode(bankInfo.getCategoryId());
                userInfo.setBankNumber(mCardnumET.getText().toString());
                userInfo.setBelongBank(bankInfo.getCategoryDesc());
                MikaAuthorization.saveUserInfo(BindBankCardActivity.this, userInfo);
                // Result 1001 tells the calling screen that a card was bound.
                setResult(1001);
                finish();
            }

            @Override
            public void onRequestError(int errorCode, String errorMessage, Response<BankInfoWrapper> response) {
                // The base callback's error handling runs first, then the failure toast is shown.
                super.onRequestError(errorCode, errorMessage, response);
                ToastUtils.showToast(BindBankCardActivity.this, getString(R.string.bind_card_failed));
                dismissLoadingDialog();
            }
        });
    }

    private void getVerifyCode() {
        // Uses the same phone check as bindCard, so a code is only requested for a number that
        // passes it.
        if (TextUtils.isEmpty(mPhoneET.getText().toString())
                || !StringUtils.isPhoneNumber(mPhoneET.getText().toString())) {
            ToastUtils.showToast(this, getResources().getString(R.string.bind_card_phone_tips));
            return;
        }
        // The countdown starts before the code request is sent. The view therefore stays disabled
        // for the full 60 seconds even if the request fails, because onError only shows the
        // message.
        mCountTimeCTV.setDeltaTime(60 * 1000L, this);
        mCountTimeCTV.start();
        MikaAuthorization authorization = MikaAuthorization.getSingleInstance();
        authorization.getVerifyCode(this, mPhoneET.getText().toString(), new IVerifyCallback() {
            @Override
            public void onSuccess(Result result) {
                ToastUtils.showToast(BindBankCardActivity.this, getString(R.string.sign_up_verif_msg_has_send));
            }

            @Override
            public void onError(int errorCode, String errorMessage) {
                ToastUtils.showToast(BindBankCardActivity.this, errorMessage);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(requestCode == 409){
            // Only result 1305 with data counts as a pick. Any other result, such as backing out,
            // clears the previous choice so a stale bank cannot be submitted.
            if( resultCode==1305 && data !=null){
                bankInfo=(CategoryInfo) data.getSerializableExtra("bankInfo");
                mCardNameT.setText(bankInfo.getCategoryDesc());
            }else{
                bankInfo=null;
                mCardNameT.setText("");
            }
        }
    }

    @Override
    public void onTimeStart(View target, long lastTime) {
        // lastTime is in milliseconds, and integer division gives whole seconds. For example,
        // 59500 / 1000 gives 59, which is shown before the retry text.
        String string = lastTime / 1000
                + getResources().getString(R.string.sign_up_verify_retry);
        ((TextView) target).setText(string);
        // Keeps the view disabled on every tick so repeated taps cannot start another request.
        target.setEnabled(false);
    }

    @Override
    public void onTimeChanged(View target, long lastTime) {
        String string = lastTime / 1000
                + getResources().getString(R.string.sign_up_verify_retry);
        ((TextView) target).setText(string);
        target.setEnabled(false);

    }

    @Override
    public void onTimeEnd(View target) {
        String string = getResources().getString(
                R.string.sign_up_verify_to_retry);
        ((TextView) target).setText(string);
        // Ending the countdown restores the retry label and lets the user ask for a new code.
        target.setEnabled(true);
    }

    @Override
    public void onStop(View target, long lastTime) {
        String string = getResources().getString(
                R.string.sign_up_verify_to_retry);
        ((TextView) target).setText(string);
        // A stopped countdown resets the view the same way a finished one does.
        target.setEnabled(true);

    }
}
