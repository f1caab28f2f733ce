/*
 * Passes a list of RecordDetailInfo to the base adapter, and NumberResultViewHolder shows each
 * number next to its allotment result.
 */
package com.evvorix.mikamanager.profile.allot.adapter;

import android.content.Context;

import com.evvorix.mikamanager.profile.allot.data.RecordDetailInfo;
import com.mn.tiger.widget.recyclerview.TGRecyclerViewAdapter;

import java.util.List;

public class NumberResultRecyclerViewAdapter extends TGRecyclerViewAdapter<RecordDetailInfo> {
    public NumberResultRecyclerViewAdapter(Context context, List<RecordDetailInfo> itemDatas) {
        super(context, itemDatas, NumberResultViewHolder.class);
    }
}
