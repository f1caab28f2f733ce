/*
 * Renders one CompanyCardInfo as a card row. getLayoutId names the row layout, and fillData writes
 * the company name, the opened-card count and the rounded commission into the bound text views.
 */
package com.evvorix.mikamanager.profile.adapter;

import android.view.View;
import android.widget.TextView;

import java.math.RoundingMode;

import butterknife.BindView;

import com.evvorix.mikamanager.R;
import com.evvorix.mikamanager.profile.company.data.CompanyCardInfo;
import com.mn.tiger.widget.recyclerview.TGRecyclerViewHolder;

public class CompanyCardViewHolder extends TGRecyclerViewHolder<CompanyCardInfo> implements View.OnClickListener {

    /**
     * The fields are package-private so the binder class in the same package can assign and clear
     * them.
     */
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
        // setScale(1) with HALF_UP rounds the commission to one decimal. For example, 12.3 shows
        // "12.3", and 12.34 shows "12.3".
        mCardCommissionTV.setText(itemData.getCommission().setScale(1, RoundingMode.HALF_UP).toString());
    }

    @Override
    public void onClick(View v) {

    }
}
