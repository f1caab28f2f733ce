/*
 * Adapter for a list of ZoneInfo city entries; it hands the context, the items and
 * CityListViewHolder as the row holder type to TGRecyclerViewAdapter.
 */
package com.evvorix.mikamanager.home.adapter;

import android.content.Context;

import com.evvorix.mikamanager.home.data.ZoneInfo;
import com.mn.tiger.widget.recyclerview.TGRecyclerViewAdapter;

import java.util.List;

public class CityListRecyclerViewAdapter extends TGRecyclerViewAdapter<ZoneInfo> {

    /**
     * Constructor.
     *
     * @param context {@link Context}.
     * @param items   the data.
     */
    public CityListRecyclerViewAdapter(Context context, List<ZoneInfo> items) {
        super(context, items, CityListViewHolder.class);
    }
}
