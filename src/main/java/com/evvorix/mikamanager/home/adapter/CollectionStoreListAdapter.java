/*
 * Lists StoreInfo items by handing the context, the items and CollectionStoreListViewHolder as the
 * row class to the TGRecyclerViewAdapter base.
 */
package com.evvorix.mikamanager.home.adapter;

import android.content.Context;

import com.evvorix.mikamanager.home.data.StoreInfo;
import com.mn.tiger.widget.recyclerview.TGRecyclerViewAdapter;

import java.util.List;

public class CollectionStoreListAdapter extends TGRecyclerViewAdapter<StoreInfo> {

    public CollectionStoreListAdapter(Context context, List<StoreInfo> items) {
        super(context, items, CollectionStoreListViewHolder.class);
    }

}
