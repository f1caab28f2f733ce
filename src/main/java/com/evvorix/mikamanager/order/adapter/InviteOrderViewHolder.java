/*
 * Shows one invite order in a list row built from order_list_item_layout. fillData turns the
 * status code into a text resource and copies the activity name, new mobile and create date into
 * text views. The four view fields are written directly by InviteOrderViewHolder$$ViewBinder, so
 * they must not be private.
 */
package com.evvorix.mikamanager.order.adapter;

import android.widget.TextView;

import butterknife.BindView;

import com.evvorix.mikamanager.R;
import com.evvorix.mikamanager.order.data.InviteOrderInfo;
import com.mn.tiger.widget.recyclerview.TGRecyclerViewHolder;

public class InviteOrderViewHolder extends TGRecyclerViewHolder<InviteOrderInfo> {

    @BindView(R.id.tv_active_name_value)
    TextView mActiveNameTV;

    @BindView(R.id.tv_order_state_value)
    TextView mOrderStateTV;

    @BindView(R.id.tv_invite_user_value)
    TextView mInviteUserTV;

    @BindView(R.id.tv_invite_date_value)
    TextView mInviteDateTV;

    @Override
    protected int getLayoutId() {
        return R.layout.order_list_item_layout;
    }

    @Override
    public void fillData(InviteOrderInfo itemData, int position, int viewType) {
        // Status is compared with four constants in turn; any other value, including an unknown
        // code, falls through to the register-failed text.
        if (itemData.getStatus() == InviteOrderInfo.ORDER_STATUS_WAITTING) {
            mOrderStateTV.setText(R.string.order_state_waitting);
        } else if (itemData.getStatus() == InviteOrderInfo.ORDER_STATUS_RESGISTER) {
            mOrderStateTV.setText(R.string.order_state_resgister);
        } else if (itemData.getStatus() == InviteOrderInfo.ORDER_STATUS_CHECKUP_FAILED) {
            mOrderStateTV.setText(R.string.order_state_checkup_failed);
        } else if (itemData.getStatus() == InviteOrderInfo.ORDER_STATUS_SUCCESS) {
            mOrderStateTV.setText(R.string.order_state_resgister_success);
        } else {
            mOrderStateTV.setText(R.string.order_state_resgister_failed);
        }

        mActiveNameTV.setText(itemData.getActivityName());
        mInviteUserTV.setText(itemData.getNewMobile());
        mInviteDateTV.setText(itemData.getCreateDate());

    }
}
