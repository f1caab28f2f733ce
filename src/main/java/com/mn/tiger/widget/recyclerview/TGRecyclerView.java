/*
 * RecyclerView that installs a vertical linear layout in every constructor and accepts only
 * TGRecyclerViewAdapter adapters. The item-click listener may be set before or after the adapter,
 * since each setter hands it to the other.
 */
package com.mn.tiger.widget.recyclerview;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;

public class TGRecyclerView extends RecyclerView {

	private OnItemClickListener onItemClickListener;

	public TGRecyclerView(Context context) {
		super(context);
		setOrientation(LinearLayoutManager.VERTICAL);
	}

	public TGRecyclerView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(LinearLayoutManager.VERTICAL);
	}

	public TGRecyclerView(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
		setOrientation(LinearLayoutManager.VERTICAL);
	}

	/**
	 * Builds a fresh non-reversed LinearLayoutManager, replacing any earlier layout manager.
	 */
	public void setOrientation(int orientation) {
		setLayoutManager(new LinearLayoutManager(getContext(), orientation, false));
	}
	
	@Override
	public void setLayoutManager(LayoutManager layout) {
		super.setLayoutManager(layout);
	}
	
	@Override
	public void setAdapter(Adapter adapter) {
		// A null adapter also fails instanceof, so passing null throws instead of detaching the
		// current adapter.
		if (!(adapter instanceof TGRecyclerViewAdapter)) {
			throw new RuntimeException("adapter must be an instance of TGRecyclerAdapter");
		}
		// A null listener is not pushed here, so the incoming adapter keeps whatever listener it
		// already had.
		if (onItemClickListener != null) {
			((TGRecyclerViewAdapter) adapter).setOnItemClickListener(onItemClickListener);
		}
		super.setAdapter(adapter);
	}
	
	public void setOnItemClickListener(OnItemClickListener l) {
		onItemClickListener = l;
		Adapter adapter = getAdapter();
		if (adapter != null) {
			((TGRecyclerViewAdapter) adapter).setOnItemClickListener(onItemClickListener);
		}
	}
	
	public interface OnItemClickListener {
		void onItemClick(RecyclerView parent, View view, int position, long id);
	}

}
