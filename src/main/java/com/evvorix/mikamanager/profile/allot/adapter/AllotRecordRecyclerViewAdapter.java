/*
 * Supplies a list of AllotRecordInfo to the shared base adapter and names AllotRecordViewHolder as
 * the class whose fillData draws each row.
 */
package com.evvorix.mikamanager.profile.allot.adapter;

import android.content.Context;

import com.evvorix.mikamanager.profile.allot.data.AllotRecordInfo;
import com.mn.tiger.widget.recyclerview.TGRecyclerViewAdapter;

import java.util.List;

public class AllotRecordRecyclerViewAdapter extends TGRecyclerViewAdapter<AllotRecordInfo> {
    public AllotRecordRecyclerViewAdapter(Context context, List<AllotRecordInfo> itemDatas) {
        super(context, itemDatas, AllotRecordViewHolder.class);
    }
}
