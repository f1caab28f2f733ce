/*
 * Shows one SellerInfo as a row: the seller's mobile number as given, and the related date turned
 * into text through DateUtils.
 */
package com.evvorix.mikamanager.home.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.evvorix.mikamanager.R;
import com.evvorix.mikamanager.home.data.SellerInfo;
import com.mn.tiger.utility.DateUtils;
import com.mn.tiger.widget.recyclerview.TGRecyclerViewHolder;

public class SellerListViewHolder extends TGRecyclerViewHolder<SellerInfo> {

    @BindView(R.id.tv_seller_mobile_value)
    TextView mMobileTV;
    @BindView(R.id.tv_seller_related_date_value)
    TextView mDateTV;

    @Override
    public View initView(ViewGroup parent, int viewType) {
        return super.initView(parent, viewType);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.mika_my_seller_list_item;
    }

    @Override
    public void fillData(SellerInfo itemData, int position, int viewType) {
        mMobileTV.setText(itemData.getSellerMobile());
        // The pattern gives a four-digit year, two-digit month and day, then 24-hour time with
        // seconds, all in fixed-width fields separated by dashes and colons.
        mDateTV.setText(DateUtils.date2String(itemData.getRelatedDate(), "yyyy-MM-dd HH:mm:ss"));
    }

}
