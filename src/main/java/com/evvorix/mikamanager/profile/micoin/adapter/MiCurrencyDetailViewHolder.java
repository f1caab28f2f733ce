/*
 * Fills one row of the coin transaction list from a MiCoinDetailsInfo. fillData picks a label, an
 * icon and a sign for the amount from the transaction type, formats the creation time, and picks a
 * result label and color from the exchange status. MiCurrencyDetailViewHolder$$ViewBinder sets the
 * view fields beforehand from the ids in the layout named by getLayoutId. Every branch writes the
 * amount, icon, label, time and result text and color, so a recycled row keeps nothing from its
 * previous item.
 */
package com.evvorix.mikamanager.profile.micoin.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.evvorix.mikamanager.R;
import com.evvorix.mikamanager.profile.micoin.data.MiCoinDetailsInfo;
import com.mn.tiger.utility.ClickUtils;
import com.mn.tiger.utility.DateUtils;
import com.mn.tiger.widget.recyclerview.TGRecyclerViewHolder;

import java.math.BigDecimal;

public class MiCurrencyDetailViewHolder extends TGRecyclerViewHolder<MiCoinDetailsInfo> implements View.OnClickListener {

    @BindView(R.id.tv_im_currency_trans_type_text)
    TextView mTransTypeTV;
    @BindView(R.id.tv_im_currency_trans_time_text)
    TextView mTransTimeTV;
    @BindView(R.id.tv_im_currency_trans_amount_text)
    TextView mTransAmountTV;
    @BindView(R.id.tv_im_currency_trans_result_text)
    TextView mTransResult;
    @BindView(R.id.iv_mi_currency_detail_icon)
    ImageView mCurrencyIcon;

    @Override
    public View initView(ViewGroup parent, int viewResource) {
        return super.initView(parent, viewResource);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.mika_mine_mi_currency_detail_item_layout;
    }

    @Override
    public void fillData(MiCoinDetailsInfo item, int position, int viewType) {

        int transTypeResId;
        // This icon is kept only for conversions and unknown types, because the rebate and
        // gathering cases replace it.
        int transIconResId = R.drawable.mika_mi_currency_detail_icon;
        // Only types 1, 2 and 3 have their own case. Types 4, 5 and 6, and the field's default of
        // -1 when the data has no commissionType, fall to default and show the error label.
        switch (item.getMicoinType()) {
            case MiCoinDetailsInfo.TRANS_TYPE_REBATE:
                transTypeResId = R.string.mika_mine_mi_currency_trans_type_rebate;
                // Scale 0 with ROUND_HALF_DOWN drops the decimals and rounds ties toward zero:
                // 12.5 shows "+12" and 12.6 shows "+13". getExchangeNum() is read without a null
                // check, so every item needs an amount.
                mTransAmountTV.setText("+" + item.getExchangeNum().setScale(0, BigDecimal.ROUND_HALF_DOWN).toString());
                transIconResId = R.drawable.mika_mi_currency_withdraw_icon;
                break;
            case MiCoinDetailsInfo.TRANS_TYPE_GATHERING:
                mTransAmountTV.setText("+" + item.getExchangeNum().setScale(0, BigDecimal.ROUND_HALF_DOWN).toString());
                transTypeResId = R.string.mika_mine_mi_currency_trans_type_gathering;
                transIconResId = R.drawable.mika_mi_currency_withdraw_icon;
                break;
            case MiCoinDetailsInfo.TRANS_TYPE_CONVERT_FROM_MICOIN:
                transTypeResId = R.string.mika_mine_mi_currency_trans_type_convert;
                // No sign is added here, so the amount keeps the sign it has in the data: -3.5
                // shows "-3" and 3.5 shows "3".
                mTransAmountTV.setText(item.getExchangeNum().setScale(0, BigDecimal.ROUND_HALF_DOWN).toString());
                break;
            default:
                mTransAmountTV.setText(item.getExchangeNum().setScale(0, BigDecimal.ROUND_HALF_DOWN).toString());
                transTypeResId = R.string.mika_mine_mi_currency_trans_type_error;
        }
        mCurrencyIcon.setBackgroundResource(transIconResId);
        mTransTypeTV.setText(transTypeResId);

        // createDate must hold the decimal digits of a long. If it is null or other text,
        // Long.parseLong throws and the rest of the row is not filled. The parsed value goes to
        // DateUtils.date2String with a fixed 24-hour pattern.
        mTransTimeTV.setText(DateUtils.date2String(Long.parseLong(item.getCreateDate()), "yyyy-MM-dd HH:mm:ss"));

        int transResultResId;
        // Status 1 shows success in color_4dcbbb and 0 shows unfinished. Every other value, 2
        // included, shows failed. Unfinished and failed both use color_val_f76222.
        if (MiCoinDetailsInfo.EXCHANGE_STATUS_SUCCESS == item.getExchangeStatus()) {
            transResultResId = R.string.mika_mine_mi_currency_trans_result_success;
            mTransResult.setTextColor(getColor(R.color.color_4dcbbb));
        } else if (item.getExchangeStatus() == MiCoinDetailsInfo.EXCHANGE_STATUS_UNFINISHED) {
            transResultResId = R.string.mika_mine_mi_currency_trans_result_unfinished;
            mTransResult.setTextColor(getColor(R.color.color_val_f76222));
        } else {
            transResultResId = R.string.mika_mine_mi_currency_trans_result_failed;
            mTransResult.setTextColor(getColor(R.color.color_val_f76222));
        }
        mTransResult.setText(transResultResId);
    }

    private String convertTime(String transTime) {
        return transTime;
    }

    @Override
    public void onClick(View view) {
        if (ClickUtils.isReClick(view.getId())) return;
    }
}
