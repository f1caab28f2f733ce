/*
 * Lists ChooseManagerInfo roles, handing the base adapter ManagerChooseListViewHolder as the row
 * holder class; those holders expect the current manager and a checkbox listener among this
 * adapter's extras.
 */
package com.evvorix.mikamanager.profile.adapter;

import android.content.Context;

import com.evvorix.mikamanager.data.ChooseManagerInfo;
import com.mn.tiger.widget.recyclerview.TGRecyclerViewAdapter;

import java.util.List;

/**
 * @类 名：ManagerChooseListRecyclerViewAdapter
 *
 * @功能描述：卖家选择经纪人二维码邀请页面，经纪人 RecyclerViewAdapter
 */

public class ManagerChooseListRecyclerViewAdapter extends TGRecyclerViewAdapter<ChooseManagerInfo> {


    public ManagerChooseListRecyclerViewAdapter(Context context, List<ChooseManagerInfo> items) {
        super(context, items, ManagerChooseListViewHolder.class);
    }
}
