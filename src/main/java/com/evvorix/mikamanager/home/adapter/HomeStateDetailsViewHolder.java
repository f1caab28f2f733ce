/*
 * Holds the views for one approval-step row. The constructor binds all five annotated fields from
 * the inflated item view, so they are set before HomeStateDetailsRecyclerViewAdapter fills them.
 */
package com.evvorix.mikamanager.home.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evvorix.mikamanager.R;

public class HomeStateDetailsViewHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.v_state_line_left)
    View mLeftLineV;
    @BindView(R.id.v_state_line_right)
    View mRightLineV;
    @BindView(R.id.tv_state_bg)
    TextView mStateBgTV;
    @BindView(R.id.tv_state_txt)
    TextView mStateTV;
    @BindView(R.id.tv_state_desc)
    TextView mStateDescTV;

    public HomeStateDetailsViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }
}
