/*
 * Shows ProxyInfo items by passing the list and MyProxyViewHolder.class to the base adapter. That
 * holder supplies each row's content.
 */
package com.evvorix.mikamanager.profile.proxy;

import android.content.Context;

import com.evvorix.mikamanager.profile.proxy.data.ProxyInfo;
import com.mn.tiger.widget.recyclerview.TGRecyclerViewAdapter;

import java.util.List;

public class MyProxyRecyclerViewAdapter extends TGRecyclerViewAdapter<ProxyInfo> {
    public MyProxyRecyclerViewAdapter(Context context, List<ProxyInfo> dataList) {
        super(context, dataList, MyProxyViewHolder.class);
    }
}
