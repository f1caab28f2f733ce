/*
 * Renders one balance-transaction row in a list. The five view fields are filled by the generated
 * binder from ids in the layout given by getLayoutId, and they must be bound before fillData runs.
 * fillData chooses a label, an icon and the amount text from the commission type. It then formats
 * the creation time, and chooses a result label and color from the exchange status.
 */
package com.evvorix.mikamanager.profile.balance.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.evvorix.mikamanager.R;
import com.evvorix.mikamanager.profile.balance.data.BalanceDetailsInfo;
import com.mn.tiger.utility.ClickUtils;
import com.mn.tiger.utility.DateUtils;
import com.mn.tiger.widget.recyclerview.TGRecyclerViewHolder;

import java.math.BigDecimal;

public class BalanceDetailViewHolder extends TGRecyclerViewHolder<BalanceDetailsInfo> implements View.OnClickListener {

    @BindView(R.id.iv_balance_detail_icon)
    ImageView mTransTypeIV;

    @BindView(R.id.tv_balance_type_text)
    TextView mTransTypeTV;

    @BindView(R.id.tv_balance_time_text)
    TextView mTransTimeTV;

    @BindView(R.id.tv_balance_amount_text)
    TextView mTransAmountTV;

    @BindView(R.id.tv_balance_result_text)
    TextView mTransResult;


    @Override
    public View initView(ViewGroup parent, int viewType) {
        View convertView = super.initView(parent, viewType);
        return convertView;
    }

    @Override
    protected int getLayoutId() {
        // This layout must contain all five ids the binder looks up, because each one is fetched
        // with findRequiredView.
        return R.layout.mika_mine_balance_detail_item_layout;
    }

    @Override
    public void fillData(BalanceDetailsInfo data, int position, int viewType) {
        int resultId;
        int typeId;
        int iconId;
        int resultColor;

        // Only types 4, 5 and 6 have their own branch. Rebate, gathering, conversion from coin and
        // the -1 default all reach the default branch, which shows the error label.
        switch(data.getCommissionType()) {
            case BalanceDetailsInfo.TRANS_TYPE_CONVERT_TO_WALLET:
            // 转入钱包
                typeId = R.string.mika_balance_convert;
                iconId = R.drawable.mika_mi_currency_detail_icon;
                // The amount is rounded to a whole number with half-down rounding, so 12.5 shows
                // as +12 and 12.51 shows as +13. exchangeNum must not be null here.
                mTransAmountTV.setText("+" + data.getExchangeNum().setScale(0, BigDecimal.ROUND_HALF_DOWN));
                break;
            case BalanceDetailsInfo.TRANS_TYPE_WITHDRAW:
            // 提现
                typeId = R.string.mika_balance_withdraw;
                iconId = R.drawable.mika_mi_currency_withdraw_icon;
                // No plus sign is added for withdrawals, so the rounded value is shown with
                // whatever sign it already has.
                mTransAmountTV.setText(data.getExchangeNum().setScale(0, BigDecimal.ROUND_HALF_DOWN).toString());
                break;
            case BalanceDetailsInfo.TRANS_TYPE_WITHDRAW_FAILED:
            // 提现失败退款
                typeId = R.string.mika_balance_refund;
                iconId = R.drawable.mika_mi_currency_withdraw_icon;
                mTransAmountTV.setText("+" + data.getExchangeNum().setScale(0, BigDecimal.ROUND_HALF_DOWN));
                break;
            default:
                typeId = R.string.mika_mine_mi_currency_trans_type_error;
                iconId = R.drawable.mika_mi_currency_withdraw_icon;
                mTransAmountTV.setText(data.getExchangeNum().setScale(0, BigDecimal.ROUND_HALF_DOWN).toString());
        }
        mTransTypeIV.setBackgroundResource(iconId);
        mTransTypeTV.setText(typeId);
        // createDate must hold a decimal integer string. Long.parseLong throws
        // NumberFormatException on null or non-numeric text, and that stops the rest of fillData.
        mTransTimeTV.setText(DateUtils.date2String(Long.parseLong(data.getCreateDate()), "yyyy-MM-dd HH:mm:ss"));
        // Status 0 reads as unfinished and 1 reads as success. Every other value, including 2,
        // reads as failed. Unfinished and failed use the same color resource.
        if (data.getExchangeStatus() == BalanceDetailsInfo.EXCHANGE_STATUS_UNFINISHED) {
            resultId = R.string.mika_mine_mi_currency_trans_result_unfinished;
            resultColor = getContext().getResources().getColor(R.color.color_val_ff5b5f);
        } else if (BalanceDetailsInfo.EXCHANGE_STATUS_SUCCESS == data.getExchangeStatus()) {
            resultId = R.string.mika_mine_mi_currency_trans_result_success;
            resultColor = getContext().getResources().getColor(R.color.color_4dcbbb);
        } else {
            resultId = R.string.mika_mine_mi_currency_trans_result_failed;
            resultColor = getContext().getResources().getColor(R.color.color_val_ff5b5f);
        }
        mTransResult.setText(resultId);
        mTransResult.setTextColor(resultColor);
    }

    private String convertTime(String data) {
        return data;
    }


    @Override
    public void onClick(View view) {
        if (ClickUtils.isReClick(view.getId())) {
            return;
        }
    }
}
