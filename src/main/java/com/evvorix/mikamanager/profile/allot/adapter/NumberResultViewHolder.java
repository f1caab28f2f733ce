/*
 * Shows one allotment detail as its mobile number and a result label taken by index from the
 * allot_state string array.
 */
package com.evvorix.mikamanager.profile.allot.adapter;

import android.widget.TextView;

import butterknife.BindView;

import com.evvorix.mikamanager.R;
import com.evvorix.mikamanager.profile.allot.data.RecordDetailInfo;
import com.mn.tiger.widget.recyclerview.TGRecyclerViewHolder;

public class NumberResultViewHolder extends TGRecyclerViewHolder<RecordDetailInfo> {
    @BindView(R.id.tv_number)
    TextView mNumberTV;
    @BindView(R.id.tv_result)
    TextView mResultTV;

    @Override
    protected int getLayoutId() {
        return R.layout.choose_result_item_layout;
    }

    @Override
    public void fillData(RecordDetailInfo itemData, int position, int viewType) {
        mNumberTV.setText(itemData.getMobile());
        String[] status = getContext().getResources().getStringArray(R.array.allot_state);
        // The result code is used as an index only when it is below the array length. For example,
        // with a three-entry array, code 3 leaves the result view unchanged.
        if (itemData.getResult() < status.length) {
            mResultTV.setText(status[itemData.getResult()]);
        }
    }
}
