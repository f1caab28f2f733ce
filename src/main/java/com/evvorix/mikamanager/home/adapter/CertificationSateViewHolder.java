package com.evvorix.mikamanager.home.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.evvorix.mikamanager.R;
import com.evvorix.mikamanager.home.data.ApproveStateInfo;
import com.mn.tiger.utility.ClickUtils;
import com.mn.tiger.widget.recyclerview.TGRecyclerViewHolder;

/**
 * A row for one approval state with a node name, a state icon and a state name.
 */
public class CertificationSateViewHolder extends TGRecyclerViewHolder<ApproveStateInfo> implements View.OnClickListener {
    @BindView(R.id.tv_node_name)
    TextView mNodeTV;
    @BindView(R.id.iv_state_icon)
    ImageView mStateIV;
    @BindView(R.id.tv_state_name)
    TextView mStateTV;

    @Override
    public View initView(ViewGroup parent, int viewType) {
        return super.initView(parent, viewType);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.mika_certification_state_item_layout;
    }

    /**
     * The body is empty, so the bound views keep whatever the layout shows by default.
     */
    @Override
    public void fillData(ApproveStateInfo itemData, int position, int viewType) {
    }

    private String convertTime(String transTime) {
        return transTime;
    }

    @Override
    public void onClick(View v) {
        // Repeat clicks on the same view id within ClickUtils' interval are ignored.
        if (ClickUtils.isReClick(v.getId())) {
            return;
        }
    }
}
