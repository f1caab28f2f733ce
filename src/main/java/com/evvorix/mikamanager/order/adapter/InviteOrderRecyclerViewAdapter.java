/*
 * Adapter for a RecyclerView list of invite orders; it hands the base adapter the context, the
 * item list and InviteOrderViewHolder as the class for each row.
 */
package com.evvorix.mikamanager.order.adapter;

import android.content.Context;

import com.evvorix.mikamanager.order.data.InviteOrderInfo;
import com.mn.tiger.widget.recyclerview.TGRecyclerViewAdapter;

import java.util.List;

public class InviteOrderRecyclerViewAdapter extends TGRecyclerViewAdapter<InviteOrderInfo> {
    public InviteOrderRecyclerViewAdapter(Context context, List<InviteOrderInfo> dataList) {
        super(context, dataList, InviteOrderViewHolder.class);
    }
}
