/*
 * Adapter for a RecyclerView list of card-opening orders; it gives the base adapter the context,
 * the item list and OpenCardOrderViewHolder as the class for each row.
 */
package com.evvorix.mikamanager.order.adapter;

import android.content.Context;

import com.evvorix.mikamanager.order.data.OpenCardOrderInfo;
import com.mn.tiger.widget.recyclerview.TGRecyclerViewAdapter;

import java.util.List;

public class OpenCardOrderRecyclerViewAdapter extends TGRecyclerViewAdapter<OpenCardOrderInfo> {
    public OpenCardOrderRecyclerViewAdapter(Context context, List<OpenCardOrderInfo> dataList) {
        super(context, dataList, OpenCardOrderViewHolder.class);
    }
}
