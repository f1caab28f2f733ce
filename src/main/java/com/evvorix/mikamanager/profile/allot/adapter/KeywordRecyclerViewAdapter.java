/*
 * Passes a list of plain strings to the base adapter, and KeywordViewHolder shows each string as
 * one text row.
 */
package com.evvorix.mikamanager.profile.allot.adapter;

import android.content.Context;

import com.mn.tiger.widget.recyclerview.TGRecyclerViewAdapter;

import java.util.List;

public class KeywordRecyclerViewAdapter extends TGRecyclerViewAdapter<String> {
    public KeywordRecyclerViewAdapter(Context context, List<String> itemDatas) {
        super(context, itemDatas, KeywordViewHolder.class);
    }
}
