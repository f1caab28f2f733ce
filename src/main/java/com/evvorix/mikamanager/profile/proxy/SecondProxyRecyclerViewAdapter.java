/*
 * Shows SecondProxyInfo items by passing the list and SecondProxyViewHolder.class to the base
 * adapter, which draws each row through that holder.
 */
package com.evvorix.mikamanager.profile.proxy;

import android.content.Context;

import com.evvorix.mikamanager.profile.proxy.data.SecondProxyInfo;
import com.mn.tiger.widget.recyclerview.TGRecyclerViewAdapter;

import java.util.List;

public class SecondProxyRecyclerViewAdapter extends TGRecyclerViewAdapter<SecondProxyInfo> {
    public SecondProxyRecyclerViewAdapter(Context context, List<SecondProxyInfo> dataList) {
        super(context, dataList, SecondProxyViewHolder.class);
    }
}
