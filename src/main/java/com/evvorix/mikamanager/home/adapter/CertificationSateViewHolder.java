/*
 * Row holder that shows one approval step: its name, plus a state text and a state icon chosen by
 * the step's view type. The layout is mika_certification_state_item_layout, and the three views
 * are filled on each fillData call.
 */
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
     * Shows the step's name, and its state text and icon by the step's viewType, with the icons
     * the home tab's state bar uses.
     */
    @Override
    public void fillData(ApproveStateInfo itemData, int position, int viewType) {
        // The name comes from the item, while the state text is a fixed string resource for each
        // view type.
        mNodeTV.setText(itemData.getStateName());
        // A view type outside the three constants leaves the state text and icon unchanged, so a
        // recycled row keeps whatever the previous item set.
        switch (itemData.getViewType()) {
            case ApproveStateInfo.STATE_VIEW_TYPE_PASSED:
                mStateTV.setText(R.string.apply_card_pass);
                mStateIV.setImageResource(R.drawable.home_aptitude_state_bg);
                break;
            case ApproveStateInfo.STATE_VIEW_TYPE_PASSING:
                mStateTV.setText(R.string.mika_claim_store_reviewing);
                mStateIV.setImageResource(R.drawable.home_aptitude_state_bg_disable);
                break;
            case ApproveStateInfo.STATE_VIEW_TYPE_UNPASS:
                mStateTV.setText(R.string.certification_state_unpass);
                mStateIV.setImageResource(R.drawable.home_aptitude_state_unpass_bg);
                break;
        }
    }

    private String convertTime(String transTime) {
        return transTime;
    }

    @Override
    public void onClick(View v) {
        if (ClickUtils.isReClick(v.getId())) {
            return;
        }
    }
}
