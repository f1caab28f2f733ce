/*
 * Lists ChooseManagerInfo roles for the manager upgrade page, handing the base adapter
 * ManagerUpdateListViewHolder as the row holder class; its holders read no adapter extras.
 */
package com.evvorix.mikamanager.profile.adapter;

import android.content.Context;

import com.evvorix.mikamanager.data.ChooseManagerInfo;
import com.mn.tiger.widget.recyclerview.TGRecyclerViewAdapter;

import java.util.List;

/**
 * @类 名：ManagerUpdateListRecyclerViewAdapter
 *
 * @功能描述：经纪人升级页面 RecyclerViewAdapter
 */

public class ManagerUpdateListRecyclerViewAdapter extends TGRecyclerViewAdapter<ChooseManagerInfo> {



    public ManagerUpdateListRecyclerViewAdapter(Context context, List<ChooseManagerInfo> items) {
        super(context, items, ManagerUpdateListViewHolder.class);
    }

}
