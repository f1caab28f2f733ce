/*
 * Adapts a SellerInfo list by handing the context, the items and SellerListViewHolder as the row
 * class to the TGRecyclerViewAdapter base, adding no behaviour of its own.
 */
package com.evvorix.mikamanager.home.adapter;

import android.content.Context;

import com.evvorix.mikamanager.home.data.SellerInfo;
import com.mn.tiger.widget.recyclerview.TGRecyclerViewAdapter;

import java.util.List;

/**
 * 卖家列表适配器
 */
public class SellerListRecyclerViewAdapter extends TGRecyclerViewAdapter<SellerInfo> {

    public SellerListRecyclerViewAdapter(Context context, List<SellerInfo> items) {
        super(context, items, SellerListViewHolder.class);
    }

}
