/*
 * Shows one card-opening order in a row built from order_open_card_list_item_layout. fillData
 * writes the introducer, applicant phone, both timestamps and the activation state into the five
 * bound text views, and a missing value is shown as "--".
 */
package com.evvorix.mikamanager.order.adapter;

import android.text.TextUtils;
import android.widget.TextView;

import butterknife.BindView;

import com.evvorix.mikamanager.R;
import com.evvorix.mikamanager.order.data.OpenCardOrderInfo;
import com.mn.tiger.utility.DateUtils;
import com.mn.tiger.widget.recyclerview.TGRecyclerViewHolder;

public class OpenCardOrderViewHolder extends TGRecyclerViewHolder<OpenCardOrderInfo> {

    @BindView(R.id.tv_open_card_introduce_value)
    TextView mIntroducerTV;

    @BindView(R.id.tv_open_card_num_value)
    TextView mOpenCardNumTV;

    @BindView(R.id.tv_open_card_active_date_value)
    TextView mActiveDateTV;

    @BindView(R.id.tv_open_card_date_value)
    TextView mOpenCardDateTV;

    @BindView(R.id.tv_active_state_value)
    TextView mActiveStateTV;

    @Override
    protected int getLayoutId() {
        return R.layout.order_open_card_list_item_layout;
    }

    @Override
    public void fillData(OpenCardOrderInfo itemData, int position, int viewType) {

        // TextUtils.isEmpty is true for both null and a zero-length name, so either one shows
        // "--".
        if (TextUtils.isEmpty(itemData.getIntroducerName())) {
            mIntroducerTV.setText("--");
        } else {
            mIntroducerTV.setText(itemData.getIntroducerName());
        }

        mOpenCardNumTV.setText(itemData.getApplyPhoneNum());

        // Both timestamps are nullable Longs; when present they are formatted with the pattern
        // yyyy-MM-dd HH:mm:ss, and otherwise "--" is shown.
        if (itemData.getCreateDate() != null) {
            mOpenCardDateTV.setText(DateUtils.date2String(itemData.getCreateDate(), "yyyy-MM-dd HH:mm:ss"));
        } else {
            mOpenCardDateTV.setText("--");
        }

        if (itemData.getActiveDate() != null) {
            mActiveDateTV.setText(DateUtils.date2String(itemData.getActiveDate(), "yyyy-MM-dd HH:mm:ss"));
        } else {
            mActiveDateTV.setText("--");
        }

        // activeStatus is used directly as an index into the activeAllState string array, so it
        // must lie between 0 and the array length minus one; status 2, for example, shows the
        // third entry.
        String[] states = getContext().getResources().getStringArray(R.array.activeAllState);
        mActiveStateTV.setText(states[itemData.getActiveStatus()]);
    }
}
