/*
 * Row holder for one CompanyInfo in the company list: getLayoutId gives the row layout, and
 * fillData puts the company name into the bound text view.
 */
package com.evvorix.mikamanager.profile.adapter;

import android.widget.TextView;

import butterknife.BindView;

import com.evvorix.mikamanager.R;
import com.evvorix.mikamanager.profile.company.data.CompanyInfo;
import com.mn.tiger.widget.recyclerview.TGRecyclerViewHolder;

public class CompanyViewHolder extends TGRecyclerViewHolder<CompanyInfo> {

    @BindView(R.id.company_name)
    TextView mCompanyNameTV;

    public CompanyViewHolder() {
    }

    @Override
    protected int getLayoutId() {
        return R.layout.company_item_layout;
    }

    @Override
    public void fillData(CompanyInfo itemData, int position, int viewType) {
        // itemData must be non-null. The name is rewritten on every bind, so a reused holder never
        // keeps an earlier company's name.
        mCompanyNameTV.setText(itemData.getCompanyName());

        String cardNum = getContext().getResources().getString(R.string.card_remain);
        cardNum += "<font color='#ff5a5f'>" + itemData.getCardCount() + "</font>"
                +"/"+ itemData.getCardTotal();
    }
}
