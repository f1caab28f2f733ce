/*
 * Adapter for a list of CategoryInfo items; it hands the context, the items and BankListViewHolder
 * as the row holder type to TGRecyclerViewAdapter.
 */
package com.evvorix.mikamanager.home.adapter;

import android.content.Context;

import com.evvorix.mikamanager.home.data.CategoryInfo;
import com.mn.tiger.widget.recyclerview.TGRecyclerViewAdapter;

import java.util.List;

public class BankListRecyclerViewAdapter extends TGRecyclerViewAdapter<CategoryInfo> {

    /**
     * Constructor.
     *
     * @param context {@link Context}.
     * @param items   the data.
     */
    public BankListRecyclerViewAdapter(Context context, List<CategoryInfo> items) {
        super(context, items, BankListViewHolder.class);
    }
}
