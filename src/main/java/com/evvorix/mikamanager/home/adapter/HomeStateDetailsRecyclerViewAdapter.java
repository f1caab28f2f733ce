/*
 * Draws a row of numbered approval steps from a list of ApproveStateInfo. Each row is inflated
 * from one layout into a HomeStateDetailsViewHolder. onBindViewHolder picks line colours, badge
 * background and number visibility from the item's view type, then hides the outer connecting line
 * on the first and last steps. updateData replaces the list's contents in place and redraws
 * everything.
 */
package com.evvorix.mikamanager.home.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.evvorix.mikamanager.R;
import com.evvorix.mikamanager.home.data.ApproveStateInfo;

import java.util.ArrayList;
import java.util.List;

public class HomeStateDetailsRecyclerViewAdapter extends
        RecyclerView.Adapter<HomeStateDetailsViewHolder> {

    /**
     * Never null after construction, because a null argument becomes an empty ArrayList. A
     * non-null argument is kept as the same object, so updateData's clear and addAll change the
     * caller's list as well.
     */
    private List<ApproveStateInfo> items = null;
    /**
     * Created once from the constructor context and reused for every row inflation.
     */
    private final LayoutInflater mLayoutInflater;
    private Context mContext;

    public HomeStateDetailsRecyclerViewAdapter(Context context, List<ApproveStateInfo> items) {
        this.items = items == null ? new ArrayList<ApproveStateInfo>() : items;
        mContext = context;
        mLayoutInflater = LayoutInflater.from(context);
    }

    @Override
    public HomeStateDetailsViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false so RecyclerView attaches the row itself; parent is passed only so
        // the layout parameters resolve against it.
        return new HomeStateDetailsViewHolder(
                mLayoutInflater.inflate(R.layout.home_aptitude_state_item,
                        parent, false));
    }

    @Override
    public void onBindViewHolder(final HomeStateDetailsViewHolder holder, int position) {
        final ApproveStateInfo itemData = items.get(position);
        // Only -1, 0 and 1 set a style. Any other value skips the switch, so the reused holder
        // keeps whatever colours and visibility it had last.
        int viewType = itemData.getViewType();
        switch (viewType) {
            // Type -1: both lines and the number text use color_val_d7d7d7, the badge uses the
            // unpass background, and the number is shown.
            case -1:
                holder.mLeftLineV.setBackgroundColor(
                        mContext.getResources().getColor(R.color.color_val_d7d7d7));
                holder.mRightLineV.setBackgroundColor(
                        mContext.getResources().getColor(R.color.color_val_d7d7d7));
                holder.mStateBgTV.setBackgroundResource(R.drawable.home_aptitude_state_unpass_bg);
                holder.mStateTV.setVisibility(View.VISIBLE);
                holder.mStateTV.setTextColor(
                        mContext.getResources().getColor(R.color.color_val_d7d7d7));
                break;
            // Type 0: the left line uses color_42d8b2 and the right line color_val_d7d7d7, the
            // badge uses the disable background, and the number is shown in white.
            case 0:
                holder.mLeftLineV.setBackgroundColor(
                        mContext.getResources().getColor(R.color.color_42d8b2));
                holder.mRightLineV.setBackgroundColor(
                        mContext.getResources().getColor(R.color.color_val_d7d7d7));
                holder.mStateBgTV.setBackgroundResource(R.drawable.home_aptitude_state_bg_disable);
                holder.mStateTV.setVisibility(View.VISIBLE);
                holder.mStateTV.setTextColor(
                        mContext.getResources().getColor(R.color.white));
                break;
            // Type 1: both lines use color_42d8b2, the badge uses the normal background, and the
            // number is hidden.
            case 1:
                holder.mLeftLineV.setBackgroundColor(
                        mContext.getResources().getColor(R.color.color_42d8b2));
                holder.mRightLineV.setBackgroundColor(
                        mContext.getResources().getColor(R.color.color_42d8b2));
                holder.mStateBgTV.setBackgroundResource(R.drawable.home_aptitude_state_bg);
                holder.mStateTV.setVisibility(View.GONE);
                holder.mStateTV.setTextColor(
                        mContext.getResources().getColor(R.color.color_val_d7d7d7));
                break;
        }
        // The step number is 1-based: position 0 shows "1" and position 2 shows "3".
        holder.mStateTV.setText(position + 1 + "");
        holder.mStateDescTV.setText(itemData.getStateName());
        // Position 0 is tested before the last position. In a one-item list (size 1, position 0),
        // only the left line is hidden and the right one stays visible.
        if (position == 0) {
            // left disable
            holder.mLeftLineV.setVisibility(View.INVISIBLE);
            holder.mRightLineV.setVisibility(View.VISIBLE);
        } else if (position == (items.size() - 1)) {
            // right disable
            holder.mLeftLineV.setVisibility(View.VISIBLE);
            holder.mRightLineV.setVisibility(View.INVISIBLE);
        } else {
            holder.mLeftLineV.setVisibility(View.VISIBLE);
            holder.mRightLineV.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public int getItemCount() {
        return (items == null) ? 0 : items.size();
    }

    /**
     * Null data is ignored without a redraw. Passing the adapter's own list skips the copy but
     * still notifies, which refreshes after in-place edits. clear must run before addAll, or old
     * entries would remain ahead of the new ones.
     */
    public final void updateData(List<ApproveStateInfo> data) {
        if (data != null) {
            if (items != data) {
                items.clear();
                items.addAll(data);
            }
            notifyDataSetChanged();
        }
    }
}
