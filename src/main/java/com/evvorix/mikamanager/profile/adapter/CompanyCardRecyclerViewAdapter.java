package com.evvorix.mikamanager.profile.adapter;

import android.content.Context;

import com.evvorix.mikamanager.profile.company.data.CompanyCardInfo;
import com.mn.tiger.widget.recyclerview.TGRecyclerViewAdapter;

import java.util.List;

/**
 * Shows CompanyCardInfo items in a RecyclerView by passing the list and the CompanyCardViewHolder
 * class to the TGRecyclerViewAdapter base.
 */
public class CompanyCardRecyclerViewAdapter extends TGRecyclerViewAdapter<CompanyCardInfo> {

    public CompanyCardRecyclerViewAdapter(Context context, List<CompanyCardInfo> items) {
        super(context, items, CompanyCardViewHolder.class);
    }
}
