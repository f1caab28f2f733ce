/*
 * Lists MyChannelInfo items in a RecyclerView; the base adapter gets ChannelTypeListViewHolder as
 * a class and uses it to build and fill each row.
 */
package com.evvorix.mikamanager.profile.addinfo;

import android.content.Context;

import com.evvorix.mikamanager.profile.addinfo.data.MyChannelInfo;
import com.mn.tiger.widget.recyclerview.TGRecyclerViewAdapter;

import java.util.List;

/**
 * 频道类型列表适配器
 */
public class ChannelTypeListRecyclerViewAdapter extends TGRecyclerViewAdapter<MyChannelInfo> {

    public ChannelTypeListRecyclerViewAdapter(Context context, List<MyChannelInfo> items) {
        super(context, items, ChannelTypeListViewHolder.class);
    }
}
