/*
 * Row holder that inflates mika_select_bank_item and shows one CategoryInfo's category description
 * in the bank name text view.
 */
package com.evvorix.mikamanager.home.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.evvorix.mikamanager.R;
import com.evvorix.mikamanager.home.data.CategoryInfo;
import com.mn.tiger.widget.recyclerview.TGRecyclerViewHolder;

public class BankListViewHolder extends TGRecyclerViewHolder<CategoryInfo> {
    @BindView(R.id.tv_bank_name)
    TextView mBankNameTV;

    @Override
    public View initView(ViewGroup parent, int viewType) {
        return super.initView(parent, viewType);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.mika_select_bank_item;
    }

    /**
     * mBankNameTV must be bound before this runs, and a null itemData throws NullPointerException
     * here.
     */
    @Override
    public void fillData(CategoryInfo itemData, int position, int viewType) {
        mBankNameTV.setText(itemData.getCategoryDesc());
    }
}
