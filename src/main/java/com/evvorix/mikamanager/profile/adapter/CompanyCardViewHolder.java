package com.evvorix.mikamanager.profile.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.evvorix.mikamanager.R;
import com.evvorix.mikamanager.profile.company.data.CompanyCardInfo;
import com.mn.tiger.widget.recyclerview.TGRecyclerViewHolder;

/**
 * Built by class reference, so it keeps a no-arg constructor.
 */
public class CompanyCardViewHolder extends TGRecyclerViewHolder<CompanyCardInfo> implements View.OnClickListener {

    @BindView(R.id.tv_company_name_value)
    TextView mCompanyNameTV;

    @BindView(R.id.tv_open_card_count_value)
    TextView mOpencardCountTV;

    @BindView(R.id.tv_open_card_commission_value)
    TextView mCardCommissionTV;

    public CompanyCardViewHolder() {
    }

    @Override
    protected int getLayoutId() {
        return R.layout.card_company_item_layout;
    }

    @Override
    public void fillData(CompanyCardInfo itemData, int position, int viewType) {
        mCompanyNameTV.setText(itemData.getCompanyName());
        mOpencardCountTV.setText(itemData.getCardCount());
        // setScale(1) without a rounding mode throws ArithmeticException if the commission has
        // more than one nonzero decimal. For example, 12.3 shows "12.3", while 12.34 throws.
        mCardCommissionTV.setText(itemData.getCommission().setScale(1).toString());
    }

    @Override
    public void onClick(View v) {

    }
}
