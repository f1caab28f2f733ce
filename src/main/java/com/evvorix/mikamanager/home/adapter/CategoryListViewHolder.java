/*
 * Row holder that inflates mika_category_list_item and shows one CategoryInfo's category
 * description in its single text view.
 */
package com.evvorix.mikamanager.home.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.evvorix.mikamanager.R;
import com.evvorix.mikamanager.home.data.CategoryInfo;
import com.mn.tiger.widget.recyclerview.TGRecyclerViewHolder;

public class CategoryListViewHolder extends TGRecyclerViewHolder<CategoryInfo> {

    @BindView(R.id.tv_category_name)
    TextView mCategorDescTV;
    @Override
    public View initView(ViewGroup parent, int viewType) {
        return super.initView(parent, viewType);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.mika_category_list_item;
    }

    /**
     * mCategorDescTV must already be bound, and a null itemData throws NullPointerException here.
     */
    @Override
    public void fillData(CategoryInfo itemData, int position, int viewType) {
        mCategorDescTV.setText(itemData.getCategoryDesc());
    }
}
