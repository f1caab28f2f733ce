/*
 * Supplies ActiviteItemInfo rows to a recycler list, handing ActiviteViewHolder to the base
 * adapter as the holder class for each row.
 */
package com.evvorix.mikamanager.profile.invite.adapter;

import android.content.Context;

import com.evvorix.mikamanager.profile.invite.data.ActiviteItemInfo;
import com.mn.tiger.widget.recyclerview.TGRecyclerViewAdapter;

import java.util.List;

public class ActiviteRecyclerViewAdapter extends TGRecyclerViewAdapter<ActiviteItemInfo>{
    public ActiviteRecyclerViewAdapter(Context context, List<ActiviteItemInfo> list) {
        super(context, list, ActiviteViewHolder.class);
    }
}
