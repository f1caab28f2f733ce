/*
 * Shows a list of balance records by passing BalanceDetailViewHolder to the base adapter as the
 * holder class it builds for each row.
 */
package com.evvorix.mikamanager.profile.balance.adapter;

import android.content.Context;

import com.evvorix.mikamanager.profile.balance.data.BalanceDetailsInfo;
import com.mn.tiger.widget.recyclerview.TGRecyclerViewAdapter;

import java.util.List;

public class BalanceDetailsRecyclerViewAdapter extends TGRecyclerViewAdapter<BalanceDetailsInfo> {

    public BalanceDetailsRecyclerViewAdapter(Context context, List<BalanceDetailsInfo> dataList) {
        super(context, dataList, BalanceDetailViewHolder.class);
    }
}
