/*
 * Passes a list of PoolNumberInfo to the base adapter, and NumberChooseViewHolder shows each
 * number as a checkbox row.
 */
package com.evvorix.mikamanager.profile.allot.adapter;

import android.content.Context;

import com.evvorix.mikamanager.profile.allot.data.PoolNumberInfo;
import com.mn.tiger.widget.recyclerview.TGRecyclerViewAdapter;

import java.util.List;

public class NumberChooseRecyclerViewAdapter extends TGRecyclerViewAdapter<PoolNumberInfo> {
    public NumberChooseRecyclerViewAdapter(Context context, List<PoolNumberInfo> itemDatas) {
        super(context, itemDatas, NumberChooseViewHolder.class);
    }
}
