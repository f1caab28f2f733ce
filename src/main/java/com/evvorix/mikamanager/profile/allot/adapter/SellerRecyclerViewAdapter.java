/*
 * Passes a list of AllotSellerInfo to the base adapter, and SellerViewHolder shows each seller's
 * details in its own row.
 */
package com.evvorix.mikamanager.profile.allot.adapter;

import android.content.Context;

import com.evvorix.mikamanager.profile.allot.data.AllotSellerInfo;
import com.mn.tiger.widget.recyclerview.TGRecyclerViewAdapter;

import java.util.List;

public class SellerRecyclerViewAdapter extends TGRecyclerViewAdapter<AllotSellerInfo> {
    public SellerRecyclerViewAdapter(Context context, List<AllotSellerInfo> itemDatas) {
        super(context, itemDatas, SellerViewHolder.class);
    }
}
