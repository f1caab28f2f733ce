package com.evvorix.mikamanager.profile.adapter;

import android.widget.TextView;

import java.math.RoundingMode;

import butterknife.BindView;

import com.evvorix.mikamanager.R;
import com.evvorix.mikamanager.profile.company.data.CompanyInfo;
import com.mn.tiger.widget.recyclerview.TGRecyclerViewHolder;

/**
 * @类 名：OpenCardChannelViewHolder
 */

public class OpenCardChannelViewHolder extends TGRecyclerViewHolder<CompanyInfo> {


    @BindView(R.id.tv_channel_name_value)
    TextView mChannelNameTV;
    @BindView(R.id.tv_open_card_count_value)
    TextView mCardCountTV;
    @BindView(R.id.tv_open_card_commission_value)
    TextView mCommissionTV;

    @Override
    protected int getLayoutId() {
        return R.layout.open_card_channel_list_item_layout;
    }

    @Override
    public void fillData(CompanyInfo itemData, int position, int viewType) {
        // itemData is dereferenced here and on the next line, before the null check below.
        mChannelNameTV.setText(itemData.getCompanyName());
        mCardCountTV.setText(""+itemData.getCardCount());
        // A missing commission amount is shown as "0" rather than "0.00".
        if (itemData ==null || itemData.getCommAmount() == null) {
            mCommissionTV.setText(0+"");
        } else {
            // The value is shown with two decimal places, rounded half up when it has
            // more than two decimal places. For example, 1.5 is shown as "1.50".
            mCommissionTV.setText(""+itemData.getCommAmount().setScale(2, RoundingMode.HALF_UP));
        }

    }
}
