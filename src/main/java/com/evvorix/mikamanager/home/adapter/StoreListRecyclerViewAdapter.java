/*
 * Adapts a StoreInfo list by passing the context, the items and StoreListViewHolder as the row
 * class to the TGRecyclerViewAdapter base.
 */
package com.evvorix.mikamanager.home.adapter;

import android.content.Context;

import com.evvorix.mikamanager.home.data.StoreInfo;
import com.mn.tiger.widget.recyclerview.TGRecyclerViewAdapter;

import java.util.List;

public class StoreListRecyclerViewAdapter extends TGRecyclerViewAdapter<StoreInfo> {

    public StoreListRecyclerViewAdapter(Context context, List<StoreInfo> items) {
        super(context, items, StoreListViewHolder.class);
    }

}
