/*
 * Lists CompanyInfo items as open-card channel rows, handing the base adapter
 * OpenCardChannelViewHolder as the holder class; it adds nothing beyond that constructor.
 */
package com.evvorix.mikamanager.profile.adapter;

import android.content.Context;

import com.evvorix.mikamanager.profile.company.data.CompanyInfo;
import com.mn.tiger.widget.recyclerview.TGRecyclerViewAdapter;

import java.util.List;

/**
 * @类 名：OpenCardChannelRecyclerViewAdapter
 */

public class OpenCardChannelRecyclerViewAdapter extends TGRecyclerViewAdapter<CompanyInfo> {



    public OpenCardChannelRecyclerViewAdapter(Context context, List<CompanyInfo> items) {
        super(context, items, OpenCardChannelViewHolder.class);
    }

}
