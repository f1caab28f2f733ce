/*
 * Adapts a StoreInfo list for the my-stores screen by handing the context, the items and
 * MyStoreListViewHolder as the row class to TGRecyclerViewAdapter.
 */
package com.evvorix.mikamanager.home.adapter;

import android.content.Context;

import com.evvorix.mikamanager.home.data.StoreInfo;
import com.mn.tiger.widget.recyclerview.TGRecyclerViewAdapter;

import java.util.List;

/**
 * 我的门店列表适配器
 */
public class MyStoreListRecyclerViewAdapter extends TGRecyclerViewAdapter<StoreInfo> {

    public MyStoreListRecyclerViewAdapter(Context context, List<StoreInfo> items) {
        super(context, items, MyStoreListViewHolder.class);
    }

}
