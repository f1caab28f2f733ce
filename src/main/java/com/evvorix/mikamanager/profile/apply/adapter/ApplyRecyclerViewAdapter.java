/*
 * Adapter for ApplyCardInfo lists that only hands the context, the list and ApplyCardViewHolder,
 * as the row holder class, to TGRecyclerViewAdapter.
 */
package com.evvorix.mikamanager.profile.apply.adapter;

import android.content.Context;

import com.evvorix.mikamanager.profile.apply.data.ApplyCardInfo;
import com.mn.tiger.widget.recyclerview.TGRecyclerViewAdapter;

import java.util.List;

public class ApplyRecyclerViewAdapter extends TGRecyclerViewAdapter<ApplyCardInfo> {
    public ApplyRecyclerViewAdapter(Context context, List<ApplyCardInfo> itemList) {
        super(context, itemList, ApplyCardViewHolder.class);
    }
    
    
    
}
