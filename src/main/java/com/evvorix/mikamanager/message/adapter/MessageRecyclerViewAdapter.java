/*
 * A RecyclerView adapter over MessageInfo items that passes the list and the MessageViewHolder
 * class to TGRecyclerViewAdapter, which builds the row holders.
 */
package com.evvorix.mikamanager.message.adapter;

import android.content.Context;

import com.evvorix.mikamanager.message.data.MessageInfo;
import com.mn.tiger.widget.recyclerview.TGRecyclerViewAdapter;

import java.util.List;

public class MessageRecyclerViewAdapter extends TGRecyclerViewAdapter<MessageInfo> {

    public MessageRecyclerViewAdapter(Context context, List<MessageInfo> list) {
        super(context, list, MessageViewHolder.class);
    }

}
