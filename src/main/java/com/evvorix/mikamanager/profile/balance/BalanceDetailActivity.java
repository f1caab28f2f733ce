/*
 * Shows the details of a single balance record, either a conversion or a withdrawal. onCreate
 * inflates the layout, binds the views, reads a serializable BalanceDetailsInfo from the
 * "detailsItemInfo" intent extra and hands it to updateView. updateView picks the visible group by
 * commission type and fills it. requestBalanceDetail fetches a record by id through BalanceService
 * and feeds a non-empty reply to the same updateView, so both sources share one rendering path.
 */
package com.evvorix.mikamanager.profile.balance;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evvorix.mikamanager.R;
import com.evvorix.mikamanager.app.BaseActivity;
import com.evvorix.mikamanager.profile.balance.data.BalanceDetailsInfo;
import com.evvorix.mikamanager.profile.balance.data.BalanceDetailsInfoWrapper;
import com.evvorix.mikamanager.request.SimpleCallback;
import com.evvorix.mikamanager.request.XTRetrofit;
import com.mn.tiger.utility.DateUtils;

import retrofit2.Call;
import retrofit2.Response;

public class BalanceDetailActivity extends BaseActivity
{
    @BindView(R.id.ll_withdraw_container)
    LinearLayout mWithdrawContainer;
    @BindView(R.id.tv_withdraw_account_type_value)
    TextView mAccountTypeTV;
    @BindView(R.id.tv_balance_time_value)
    TextView mTimeValueTV;
    @BindView(R.id.tv_withdraw_account_value)
    TextView mAccountValueTV;
    @BindView(R.id.tv_withdraw_money_value)
    TextView mMoneyValueTV;
    @BindView(R.id.tv_withdraw_id_value)
    TextView mIDValueTV;
    @BindView(R.id.tv_withdraw_state_value)
    TextView mStateValueTV;
    @BindView(R.id.tv_mi_withdraw_remark_value)
    TextView mRemarkValueTV;
    @BindView(R.id.rl_account_type_container)
    RelativeLayout mAccountTypeContainerRL;
    @BindView(R.id.rl_account_value_container)
    RelativeLayout mAccountValueContainerRL;

    @BindView(R.id.ll_convert_container)
    LinearLayout mConvertContainer;
    @BindView(R.id.tv_mika_mi_balance_convert_value)
    TextView mBalanceConvert;
    @BindView(R.id.tv_mika_mi_balance_date_value)
    TextView mBalanceDate;
    @BindView(R.id.tv_mika_mi_balance_id_value)
    TextView mBalanceID;


    private BalanceDetailsInfo detailsInfo;
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mika_mine_balance_detail_layout);
        getNavigationBar().setMiddleText(getString(R.string.mika_balance_deatils));
        // Binding has to follow setContentView, because the views it looks up exist only after
        // inflation; the fields are null before this call.
        ButterKnife.bind(this);

        detailsInfo = (BalanceDetailsInfo) getIntent()
                .getSerializableExtra("detailsItemInfo");
        // Without the extra, the screen keeps the layout exactly as inflated.
        if (detailsInfo == null)
        {
            return;
        }

        updateView(detailsInfo);
    }

    public void updateView(BalanceDetailsInfo detailsInfo){
        if (detailsInfo == null){
            return;
        }

        // Both account rows are made visible first, so that a call with type 1 to 3 restores them
        // after an earlier call hid them.
        mAccountTypeContainerRL.setVisibility(View.VISIBLE);
        mAccountValueContainerRL.setVisibility(View.VISIBLE);

        // Types 1, 2 and 3 each pick an account-type label. Any other value, such as 0, hides both
        // account rows.
        if (detailsInfo.getWithdrawalType() == 1){
            mAccountTypeTV.setText(R.string.mika_balance_withdraw_wx);
        }else if (detailsInfo.getWithdrawalType() == 2){
            mAccountTypeTV.setText(R.string.mika_balance_withdraw_alipay);
        }else if (detailsInfo.getWithdrawalType() == 3){
            mAccountTypeTV.setText(R.string.mika_balance_withdraw_bank_card);
        }else {
            mAccountTypeContainerRL.setVisibility(View.GONE);
            mAccountValueContainerRL.setVisibility(View.GONE);
        }

        // An empty account or remark leaves whatever text the view already had.
        if (!TextUtils.isEmpty(detailsInfo.getFinanceAccount())){
            mAccountValueTV.setText(detailsInfo.getFinanceAccount());
        }

        if (!TextUtils.isEmpty(detailsInfo.getAuditLog())){
            mRemarkValueTV.setText(detailsInfo.getAuditLog());
        }



        // Commission type 4 shows only the conversion group. Every other type shows the withdrawal
        // group with its audit state.
        if (detailsInfo.getCommissionType() == 4){
            mConvertContainer.setVisibility(View.VISIBLE);
            mWithdrawContainer.setVisibility(View.GONE);
            // setScale(2, 5) uses rounding mode 5, BigDecimal.ROUND_HALF_DOWN, so 12.345 becomes
            // 12.34 and 12.346 becomes 12.35 before the yuan suffix is appended.
            mBalanceConvert.setText(detailsInfo.getExchangeNum().setScale(2,5).toString() + "元");
            // createDate holds a numeric timestamp as text, and Long.parseLong throws
            // NumberFormatException if it is null or not numeric.
            mBalanceDate.setText(DateUtils.date2String(Long.parseLong(detailsInfo.getCreateDate()),"yyyy-MM-dd HH:mm:ss"));
            mBalanceID.setText(detailsInfo.getTradeNo());


        }else {
            mConvertContainer.setVisibility(View.GONE);
            mWithdrawContainer.setVisibility(View.VISIBLE);


            mTimeValueTV.setText(DateUtils.date2String(Long.parseLong(detailsInfo.getCreateDate()),"yyyy-MM-dd HH:mm:ss"));
            mMoneyValueTV.setText(detailsInfo.getExchangeNum().setScale(2,5).toString() + "元");
            mIDValueTV.setText(detailsInfo.getTradeNo());
            // Audit statuses 0, 1 and 2 each set a label and a color, with 0 and 1 sharing the
            // same color. Any other value leaves the state view unchanged.
            if (detailsInfo.getAuditStatus() == 0){
                mStateValueTV.setText(getResources().getString(R.string.mika_mine_mi_currency_trans_result_approved));
                mStateValueTV.setTextColor(getResources().getColor(R.color.color_4dcbbb));
            }else if (detailsInfo.getAuditStatus() == 1){
                mStateValueTV.setText(getResources().getString(R.string.mika_mine_mi_currency_trans_result_pass));
                mStateValueTV.setTextColor(getResources().getColor(R.color.color_4dcbbb));
            }else if (detailsInfo.getAuditStatus() == 2){
                mStateValueTV.setText(getResources().getString(R.string.mika_mine_mi_currency_trans_result_rejected));
                mStateValueTV.setTextColor(getResources().getColor(R.color.color_val_f13c6b));

            }
        }

    }

    /**
     * Fetches one balance record by id and renders it through updateView when the reply carries a
     * payload.
     */
    private void requestBalanceDetail(String id){
        Call<BalanceDetailsInfoWrapper> call = XTRetrofit.getTargetService(BalanceService.class)
                .getBalanceDetail(id);
        enqueue(call, new SimpleCallback<BalanceDetailsInfoWrapper>(this)
        {
            @Override
            public void onRequestSuccess(
                    Response<BalanceDetailsInfoWrapper> response,
                    BalanceDetailsInfoWrapper data)
            {
                // A missing body or payload leaves the current view untouched instead of clearing
                // it.
                if (data == null || data.getBalanceDetailsInfo() == null)
                {
                    return;
                }
                updateView(data.getBalanceDetailsInfo());
            }

            @Override
            public void onRequestError(
                    int code, String message,
                    Response<BalanceDetailsInfoWrapper> response)
            {
                // Errors are left entirely to SimpleCallback's default handling.
                super.onRequestError(code, message, response);
            }
        });
    }
}
