/*
 * Shows one keyword string as the text of a row inflated from pool_number_search_item_layout, with
 * no formatting of its own.
 */
package com.evvorix.mikamanager.profile.allot.adapter;

import android.widget.TextView;

import butterknife.BindView;

import com.evvorix.mikamanager.R;
import com.mn.tiger.widget.recyclerview.TGRecyclerViewHolder;

public class KeywordViewHolder extends TGRecyclerViewHolder<String> {
    @BindView(R.id.tv_search_result)
    TextView mSearchTV;

    @Override
    protected int getLayoutId() {
        return R.layout.pool_number_search_item_layout;
    }

    @Override
    public void fillData(String itemData, int position, int viewType) {
        mSearchTV.setText(itemData);
    }
}
