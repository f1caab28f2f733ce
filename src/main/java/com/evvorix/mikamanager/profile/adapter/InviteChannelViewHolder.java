/*
 * Shows one CompanyInfo as an invite channel row: getLayoutId names the row layout, and fillData
 * writes the company name into the bound TextView, ignoring position and view type.
 */
package com.evvorix.mikamanager.profile.adapter;

import android.widget.TextView;

import butterknife.BindView;

import com.evvorix.mikamanager.R;
import com.evvorix.mikamanager.profile.company.data.CompanyInfo;
import com.mn.tiger.widget.recyclerview.TGRecyclerViewHolder;

/**
 * @类 名：InviteChannelViewHolder
 *
 * @功能描述：邀请渠道 ViewHolder
 */

public class InviteChannelViewHolder extends TGRecyclerViewHolder<CompanyInfo> {


    @BindView(R.id.tv_channel_name)
    TextView mChannelNameTV;


    @Override
    protected int getLayoutId() {
        return R.layout.invite_channel_item_layout;
    }


    @Override
    public void fillData(CompanyInfo itemData, int position, int viewType) {
        mChannelNameTV.setText(itemData.getCompanyName());
    }
}
