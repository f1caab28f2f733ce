/*
 * Shows one StoreInfo as a row in the my-stores list, writing the store name and its address into
 * two TextViews from the mika_my_store_list_item layout.
 */
package com.evvorix.mikamanager.home.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.evvorix.mikamanager.R;
import com.evvorix.mikamanager.home.data.StoreInfo;
import com.mn.tiger.widget.recyclerview.TGRecyclerViewHolder;

public class MyStoreListViewHolder extends TGRecyclerViewHolder<StoreInfo> {

    @BindView(R.id.tv_store_name)
    TextView mStoreNameTV;
    @BindView(R.id.tv_store_address)
    TextView mStoreAddressTV;

    @Override
    public View initView(ViewGroup parent, int viewType) {
        return super.initView(parent, viewType);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.mika_my_store_list_item;
    }

    @Override
    public void fillData(StoreInfo itemData, int position, int viewType) {
        // Both texts are set on every bind, so a reused row never keeps a previous store's name or
        // address.
        mStoreNameTV.setText(itemData.getStoreName());
        mStoreAddressTV.setText(itemData.getAddress());
    }
}
