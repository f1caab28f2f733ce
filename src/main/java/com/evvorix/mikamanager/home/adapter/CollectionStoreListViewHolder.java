/*
 * Renders one StoreInfo row in the collection store list. The store name goes into a TextView, and
 * the ImageView is shown only for items whose isSelected flag is true.
 */
package com.evvorix.mikamanager.home.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.evvorix.mikamanager.R;
import com.evvorix.mikamanager.home.data.StoreInfo;
import com.mn.tiger.widget.recyclerview.TGRecyclerViewHolder;

public class CollectionStoreListViewHolder extends TGRecyclerViewHolder<StoreInfo> {

    @BindView(R.id.tv_store_name)
    TextView mStoreNameTV;
    @BindView(R.id.iv_store_selected)
    ImageView mStoreIV;

    @Override
    public View initView(ViewGroup parent, int viewType) {
        return super.initView(parent, viewType);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.collection_store_list_item;
    }

    @Override
    public void fillData(StoreInfo itemData, int position, int viewType) {
        mStoreNameTV.setText(itemData.getStoreName());
        // Both branches set visibility explicitly because holders are reused. Without that, a row
        // last drawn for a selected store would keep its icon when it shows an unselected one.
        // GONE also frees the icon's space.
        if (itemData.isSelected()) {
            mStoreIV.setVisibility(View.VISIBLE);
        } else {
            mStoreIV.setVisibility(View.GONE);
        }
    }

}
