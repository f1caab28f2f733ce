/*
 * Lists MiCoinDetailsInfo items by passing the list and MiCurrencyDetailViewHolder.class to the
 * base adapter. Each row's layout and content come from that holder.
 */
package com.evvorix.mikamanager.profile.micoin.adapter;

import android.content.Context;

import com.evvorix.mikamanager.profile.micoin.data.MiCoinDetailsInfo;
import com.mn.tiger.widget.recyclerview.TGRecyclerViewAdapter;

import java.util.List;

public class MiCurrencyDetailsRecyclerViewAdapter extends TGRecyclerViewAdapter<MiCoinDetailsInfo> {
    public MiCurrencyDetailsRecyclerViewAdapter(Context context, List<MiCoinDetailsInfo> datas) {
        super(context, datas, MiCurrencyDetailViewHolder.class);
    }
}
