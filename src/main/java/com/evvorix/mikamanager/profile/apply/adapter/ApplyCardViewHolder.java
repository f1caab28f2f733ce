/*
 * Fills one row of the apply-card list from an ApplyCardInfo, using fields injected by the
 * generated binder. fillData first resets the arrow and the status color to their defaults, then
 * overrides them from dataStatus and volidStatus. The reset matters because the holder is reused
 * for other items, and values set for an earlier row would otherwise remain.
 */
package com.evvorix.mikamanager.profile.apply.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.evvorix.mikamanager.R;
import com.evvorix.mikamanager.profile.apply.data.ApplyCardInfo;
import com.facebook.drawee.view.SimpleDraweeView;
import com.mn.tiger.widget.recyclerview.TGRecyclerViewHolder;

public class ApplyCardViewHolder extends TGRecyclerViewHolder<ApplyCardInfo> {
    @BindView(R.id.dv_customer_img)
    SimpleDraweeView draweeView;
    @BindView(R.id.tv_customer_name)
    TextView mCustomerNameTV;
    @BindView(R.id.tv_customer_mobile)
    TextView mCustomerMobileTV;
    @BindView(R.id.tv_approve_status)
    TextView mApproveStatusTV;
    @BindView(R.id.iv_arrow)
    ImageView mArrowIV;

    @BindView(R.id.tv_apply_card_create_time_value)
    TextView mCreateTimeTV;
    @BindView(R.id.tv_apply_card_valid_time_value)
    TextView mValidTimeTV;
    @BindView(R.id.tv_apply_card_state_value)
    TextView mStateTV;


    @Override
    public View initView(ViewGroup parent, int viewType) {
        View view = super.initView(parent, viewType);
        return view;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.apply_card_item_layout;
    }

    @Override
    public void fillData(ApplyCardInfo itemData, int position, int viewType) {
        mCustomerNameTV.setText(itemData.getName());
        mCustomerMobileTV.setText(itemData.getMobile());

        mArrowIV.setVisibility(View.VISIBLE);

        mApproveStatusTV.setTextColor(getColor(R.color.color_val_4a4a4a));

        // dataStatus 2 reads as passed. Every other value shows the waiting text in green, with 3
        // marking authentication failed and anything else, such as 1, marking not yet validated.
        if (itemData.getDataStatus() == 2) {
            mApproveStatusTV.setText(R.string.apply_card_state_pass);
            mStateTV.setText(R.string.apply_card_data_state_auth_success);
        } else {
            mApproveStatusTV.setTextColor(getColor(R.color.color_val_00be00));
            mApproveStatusTV.setText(R.string.apply_card_state_watting);
            if (itemData.getDataStatus() == 3){
                mStateTV.setText(R.string.apply_card_data_state_auth_failed);
            }else {
                mStateTV.setText(R.string.apply_card_data_state_auth_unvalidate);
            }
        }

        mCreateTimeTV.setText(itemData.getCreateDate());
        if (itemData.getVolidStatus() == 0) {
            mValidTimeTV.setText(R.string.apply_card_time_valid);
        } else {
            // A volidStatus other than 0 marks the card invalid. For items not at dataStatus 2 it
            // also hides the arrow and replaces the green waiting text and color, so dataStatus 3
            // with volidStatus 1 ends with the invalid label, the failed state and no arrow.
            if (itemData.getDataStatus() != 2)
                mArrowIV.setVisibility(View.GONE);
            mValidTimeTV.setText(R.string.apply_card_time_invalid);
            if (itemData.getDataStatus() != 2) {
                mApproveStatusTV.setText(R.string.apply_card_state_invalid);
                mApproveStatusTV.setTextColor(getColor(R.color.edit_text_normal_color));
            }

        }
    }
}
