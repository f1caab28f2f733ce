/*
 * Fills a seller row from choose_seller_item_layout with the name, registration time, registration
 * mobile, number pool name and number count.
 */
package com.evvorix.mikamanager.profile.allot.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.evvorix.mikamanager.R;
import com.evvorix.mikamanager.profile.allot.data.AllotSellerInfo;
import com.mn.tiger.utility.DateUtils;
import com.mn.tiger.widget.recyclerview.TGRecyclerViewHolder;

public class SellerViewHolder extends TGRecyclerViewHolder<AllotSellerInfo> implements View.OnClickListener {
    @BindView(R.id.tv_name_value)
    TextView mSellerName;
    @BindView(R.id.tv_register_time_value)
    TextView mRegisterTimeTV;
    @BindView(R.id.tv_register_mobile_value)
    TextView mRegisterMobileTV;
    @BindView(R.id.tv_num_pool_name_value)
    TextView mNumPoolNameTV;
    @BindView(R.id.tv_num_pool_count_value)
    TextView mNumCountTV;

    @Override
    protected int getLayoutId() {
        return R.layout.choose_seller_item_layout;
    }

    @Override
    public void onClick(View view) {

    }

    @Override
    public void fillData(AllotSellerInfo itemData, int position, int viewType) {
        mSellerName.setText(itemData.getName());
        // The creation date is shown to the second as year-month-day and 24-hour time.
        mRegisterTimeTV.setText(DateUtils.date2String(itemData.getCreateDate(), "yyyy-MM-dd HH:mm:ss"));
        mRegisterMobileTV.setText(itemData.getRegisterMobile());
        // The pool nickname is used first. TextUtils.isEmpty treats both null and an empty string
        // as missing, and either case falls back to the pool name.
        if(TextUtils.isEmpty(itemData.getPoolNickName())) {
            mNumPoolNameTV.setText(itemData.getPoolName());
        }else{
            mNumPoolNameTV.setText(itemData.getPoolNickName());
        }

        // Adding an empty string turns the count into text, so setText uses the CharSequence
        // version and does not treat the number as a string resource id.
        mNumCountTV.setText(itemData.getNumCount() + "");
    }
}
