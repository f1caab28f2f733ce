/*
 * Adapter for a list of ApproveStateInfo steps; it hands the context, the items and
 * CertificationSateViewHolder as the row holder type to TGRecyclerViewAdapter.
 */
package com.evvorix.mikamanager.home.adapter;

import android.content.Context;

import com.evvorix.mikamanager.home.data.ApproveStateInfo;
import com.mn.tiger.widget.recyclerview.TGRecyclerViewAdapter;

import java.util.List;

public class CertificationSateRecyclerViewAdapter extends TGRecyclerViewAdapter<ApproveStateInfo> {

    /**
     * Constructor.
     *
     * @param context {@link Context}.
     * @param items   the data.
     */
    public CertificationSateRecyclerViewAdapter(Context context, List<ApproveStateInfo> items) {
        super(context, items, CertificationSateViewHolder.class);
    }

}
