/*
 * Adapter for a list of CategoryInfo items; it hands the context, the items and
 * CategoryListViewHolder as the row holder type to TGRecyclerViewAdapter.
 */
package com.evvorix.mikamanager.home.adapter;

import android.content.Context;

import com.evvorix.mikamanager.home.data.CategoryInfo;
import com.mn.tiger.widget.recyclerview.TGRecyclerViewAdapter;

import java.util.List;

public class CategoryListRecyclerViewAdapter extends TGRecyclerViewAdapter<CategoryInfo> {

    /**
     * Constructor.
     *
     * @param context {@link Context}.
     * @param items   the data.
     */
    public CategoryListRecyclerViewAdapter(Context context, List<CategoryInfo> items) {
        super(context, items, CategoryListViewHolder.class);
    }
}
