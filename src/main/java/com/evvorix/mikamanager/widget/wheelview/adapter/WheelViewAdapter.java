package com.evvorix.mikamanager.widget.wheelview.adapter;

import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;

/**
 * View-based source of wheel items. Views may be recycled through convertView, and observers are
 * told when the data set changes.
 */
public interface WheelViewAdapter {

    /**
     * Returns the number of items in the adapter. this value must be >= 0
     *
     * @return the count of available wheel items
     */
    public int getItemsCount();

    /**
     * Returns a wheel item by index
     *
     * @param index the item index
     * @param convertView the old view to reuse if possible
     * @param parent the parent that this view will eventually attached to
     * @return the wheel item view
     */
    public View getItem(int index, View convertView, ViewGroup parent);

    /**
     * Returns an empty item
     *
     * @param convertView the old view to reuse if possible
     * @param parent the parent that this view will eventually attached to
     * @return the empty item view
     */
    public View getEmptyItem(View convertView, ViewGroup parent);

    /**
     * 注册数据集观察者
     * 可以调用 unregisterDataSetObserver 方法注销
     *
     * @param observer 将要被注册的observer
     */
    public void registerDataSetObserver(DataSetObserver observer);

    /**
     * Unregister an observer from the set of the observers notified when the data changes.
     *
     * @param observer the observer to unregister
     *
     * @see #registerDataSetObserver(android.database.DataSetObserver)
     */
    public void unregisterDataSetObserver(DataSetObserver observer);

}
