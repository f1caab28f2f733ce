/*
 * A popup that lists stores through CollectionStoreListAdapter in a TGRecyclerView. It is full
 * width, wraps its height and is dismissed by an outside touch. The caller passes the store list
 * at construction and can add a row click listener afterwards, which goes straight to the list.
 */
package com.evvorix.mikamanager.widget;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.evvorix.mikamanager.R;
import com.evvorix.mikamanager.home.adapter.CollectionStoreListAdapter;
import com.evvorix.mikamanager.home.data.StoreInfo;
import com.mn.tiger.widget.recyclerview.TGRecyclerView;

import java.util.List;

/**
 * Bottom list of the user's stores on the collection screen; the selected store is ticked and a
 * tapped row goes to the item click listener.
 */
public class StoreListPopwindow extends PopupWindow {

    private TGRecyclerView mStoreListRV;

    public StoreListPopwindow(Context context, List<StoreInfo> stores) {
        super(context);
        View view = View.inflate(context, R.layout.mika_store_list_popwindow, null);
        mStoreListRV = (TGRecyclerView) view.findViewById(R.id.rv_store_list);
        mStoreListRV.setAdapter(new CollectionStoreListAdapter(context, stores));
        this.setContentView(view);
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Focusable, so the popup receives touch and key events, including back to close it.
        this.setFocusable(true);
        this.setOutsideTouchable(true);
        // 0xB0000000 is black at alpha 0xB0, which is 176 of 255 or about 69 percent, giving a dim
        // backdrop. Having a background also lets outside touches close the popup.
        this.setBackgroundDrawable(new ColorDrawable(0xB0000000));
    }

    public void setItemClickListener(TGRecyclerView.OnItemClickListener listener) {
        mStoreListRV.setOnItemClickListener(listener);
    }
}
