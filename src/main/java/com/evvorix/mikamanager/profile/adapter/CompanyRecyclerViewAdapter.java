package com.evvorix.mikamanager.profile.adapter;

import android.content.Context;

import com.evvorix.mikamanager.profile.company.data.CompanyInfo;
import com.mn.tiger.widget.recyclerview.TGRecyclerViewAdapter;

import java.util.List;

/**
 * Lists CompanyInfo items in a RecyclerView by handing the list and the CompanyViewHolder class to
 * the TGRecyclerViewAdapter base.
 */
public class CompanyRecyclerViewAdapter extends TGRecyclerViewAdapter<CompanyInfo> {

    public CompanyRecyclerViewAdapter(Context context, List<CompanyInfo> items) {
        super(context, items, CompanyViewHolder.class);
    }
}
