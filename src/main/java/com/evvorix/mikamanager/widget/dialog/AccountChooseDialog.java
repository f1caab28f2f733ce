/*
 * A centered, full-width dialog listing up to three withdrawal accounts (wx, Alipay and bank card)
 * taken from a WithdrawInfo. initView inflates and binds the layout, sizes the window, and shows
 * only the rows whose account value is present. Tapping a row calls the matching
 * DialogItemClickListener method and then dismisses the dialog.
 */
package com.evvorix.mikamanager.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evvorix.mikamanager.R;
import com.evvorix.mikamanager.home.data.WithdrawInfo;
import com.mn.tiger.utility.DisplayUtils;

public class AccountChooseDialog extends Dialog {
    /**
     * Must be set through OnDialogClickListener before a row is tapped, because onClick calls it
     * without a null check.
     */
    private DialogItemClickListener dialogItemClickListener;
    private Context context;
    private WithdrawInfo withdrawInfo;
    @BindView(R.id.rl_wx_container)
    RelativeLayout mWXContainerRL;
    @Nullable
    @BindView(R.id.tv_wx_id_value)
    TextView mWXValue;
    @BindView(R.id.rl_alipay_container)
    RelativeLayout mAlipayContainerRL;
    @Nullable
    @BindView(R.id.tv_alipay_value)
    TextView mAlipayValue;
    @Nullable
    @BindView(R.id.tv_bank_card_value)
    TextView mBankValue;
    @BindView(R.id.rl_bank_card_container)
    RelativeLayout mBankCardContainerRL;

    public AccountChooseDialog(Context context, WithdrawInfo withdrawInfo) {
        super(context, R.style.MyDialogStyle);
        this.context = context;
        this.withdrawInfo = withdrawInfo;
        initView();
    }

    /**
     * Leaves withdrawInfo null, so initView hides every account row.
     */
    public AccountChooseDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
        initView();
    }


    /**
     * Runs from each constructor, so withdrawInfo must already be assigned when it is called, as
     * the first constructor does.
     */
    public void initView() {
        View view = LayoutInflater.from(context).inflate(R.layout.mika_choose_withdraw_account_dialog, null);
        Window window = getWindow();
        window.setGravity(Gravity.CENTER);
        setContentView(view);
        ButterKnife.bind(this, view);
        // Ten dp of horizontal padding on the decor view keeps the MATCH_PARENT-wide dialog away
        // from the screen edges.
        window.getDecorView().setPadding(DisplayUtils.dip2px(context, 10), 0, DisplayUtils.dip2px(context, 10),
                0);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
        if (withdrawInfo == null) {
            mWXContainerRL.setVisibility(View.GONE);
            mAlipayContainerRL.setVisibility(View.GONE);
            mBankCardContainerRL.setVisibility(View.GONE);
            return;
        }
        // A row shows only when its id is non-empty and not just whitespace. For example, a
        // wxpayId of three spaces hides the wx row.
        if (!TextUtils.isEmpty(withdrawInfo.getWxpayId()) && !TextUtils.isEmpty(withdrawInfo.getWxpayId().trim())) {
            mWXContainerRL.setVisibility(View.VISIBLE);
            mWXValue.setText(withdrawInfo.getWxpayId());
        } else {
            mWXContainerRL.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(withdrawInfo.getAlipayId()) && !TextUtils.isEmpty(withdrawInfo.getAlipayId().trim())) {
            mAlipayContainerRL.setVisibility(View.VISIBLE);
            mAlipayValue.setText(withdrawInfo.getAlipayId());
        } else {
            mAlipayContainerRL.setVisibility(View.GONE);
        }
        // The bank number is only checked for emptiness, not trimmed, so a value of a single space
        // still shows the bank row with that text.
        if (!TextUtils.isEmpty(withdrawInfo.getBankNumber())) {
            mBankCardContainerRL.setVisibility(View.VISIBLE);
            mBankValue.setText(withdrawInfo.getBankNumber());
        } else {
            mBankCardContainerRL.setVisibility(View.GONE);
        }
    }

    @OnClick({R.id.rl_wx_container, R.id.rl_alipay_container, R.id.rl_bank_card_container})
    void onClick(View view) {
        int id = view.getId();
        // Choosing by id lets one handler serve all three rows. An id outside them calls no
        // listener but still dismisses the dialog.
        switch (id) {
            case R.id.rl_wx_container:
                dialogItemClickListener.onWXItemClick();
                break;
            case R.id.rl_alipay_container:
                dialogItemClickListener.onAlipayItemClick();
                break;
            case R.id.rl_bank_card_container:
                dialogItemClickListener.onBankCardItemClick();
                break;
        }
        // Dismissal comes after the listener call, so the listener runs while the dialog is still
        // showing.
        dismiss();
    }

    /**
     * Stores the row-tap listener that onClick reads, replacing any earlier one.
     */
    public void OnDialogClickListener(DialogItemClickListener dialogItemClickListener) {
        this.dialogItemClickListener = dialogItemClickListener;
    }


    public interface DialogItemClickListener {
        void onWXItemClick();

        void onAlipayItemClick();

        void onBankCardItemClick();
    }
}
