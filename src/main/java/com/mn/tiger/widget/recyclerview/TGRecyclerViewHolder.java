/*
 * Base for row controllers. The adapter creates one per row view and calls attach to give it the
 * context and adapter. It then calls initView once to inflate getLayoutId and bind annotated
 * fields, and calls fillData on every bind.
 */
package com.mn.tiger.widget.recyclerview;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

/**
 * Per-row controller made by TGRecyclerViewAdapter: builds the row's view and fills it with an item.
 */
public abstract class TGRecyclerViewHolder<T> {

    private Context context;

    private TGRecyclerViewAdapter<T> adapter;

    /**
     * Until this is called, getContext and getAdapter return null and initView cannot inflate.
     */
    void attach(Context context, TGRecyclerViewAdapter<T> adapter) {
        this.context = context;
        this.adapter = adapter;
    }

    public View initView(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(getLayoutId(), parent, false);
        // ButterKnife fills this holder's annotated view fields from the new row, so each holder
        // keeps its own row's views.
        ButterKnife.bind(this, view);
        return view;
    }

    protected abstract int getLayoutId();

    public abstract void fillData(T itemData, int position, int viewType);

    public Context getContext() {
        return context;
    }

    public TGRecyclerViewAdapter<T> getAdapter() {
        return adapter;
    }

    public int getColor(int resId) {
        return ContextCompat.getColor(context, resId);
    }

    public Drawable getDrawable(int resId) {
        return ContextCompat.getDrawable(context, resId);
    }
}
