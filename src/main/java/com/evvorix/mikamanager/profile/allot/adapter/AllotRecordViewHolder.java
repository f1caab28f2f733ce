/*
 * Draws one allotment record into six text views from allot_record_item_layout. fillData turns the
 * numeric mode into a label from the allot_mode string array and puts a seller or manager label in
 * front of the target. It formats the time and copies the mobile, count and operator from the
 * record.
 */
package com.evvorix.mikamanager.profile.allot.adapter;

import android.widget.TextView;

import butterknife.BindView;

import com.evvorix.mikamanager.R;
import com.evvorix.mikamanager.profile.allot.data.AllotRecordInfo;
import com.mn.tiger.utility.DateUtils;
import com.mn.tiger.widget.recyclerview.TGRecyclerViewHolder;

public class AllotRecordViewHolder extends TGRecyclerViewHolder<AllotRecordInfo> {
    @BindView(R.id.tv_allot_mode_value)
    TextView mAllotModeTV;
    @BindView(R.id.tv_allot_target_value)
    TextView mAllotTargetTV;
    @BindView(R.id.tv_allot_received_phone_value)
    TextView mReceivedMobileTV;
    @BindView(R.id.tv_allot_time_value)
    TextView mAllotTimeTV;
    @BindView(R.id.tv_allot_count_value)
    TextView mAllotCountTV;
    @BindView(R.id.tv_operator_value)
    TextView mOperatorTV;

    @Override
    protected int getLayoutId() {
        return R.layout.allot_record_item_layout;
    }

    @Override
    public void fillData(AllotRecordInfo itemData, int position, int viewType) {
        String[] allotStatusArr = getContext().getResources().getStringArray(R.array.allot_mode);
        // The mode is used as an index into allot_mode. If it is not below the array length, the
        // mode and target views are left as they were. For example, with a four-entry array, mode
        // 1 shows entry 1 and a target with the seller label in front.
        if (allotStatusArr!=null && allotStatusArr.length>itemData.getAllotMode()){
            mAllotModeTV.setText(allotStatusArr[itemData.getAllotMode()]);
            // Only mode 1 gets the seller label; every other in-range mode, including 0, gets the
            // manager label.
            if(itemData.getAllotMode()==1){
                mAllotTargetTV.setText(getContext().getResources().getString(R.string.seller)+"-"+itemData.getAllotTarget());
            }else {
                mAllotTargetTV.setText(getContext().getResources().getString(R.string.manager)+"-"+itemData.getAllotTarget());
            }
        }
        mReceivedMobileTV.setText(itemData.getReceivedMobile());
        mAllotTimeTV.setText(DateUtils.date2String(itemData.getAllotTime(), "yyyy-MM-dd HH:mm:ss"));
        mReceivedMobileTV.setText(itemData.getReceivedMobile());
        // allot_count_value is a format string, and the count is passed in as its argument.
        mAllotCountTV.setText(getContext().getResources().
                getString(R.string.allot_count_value, itemData.getAllotCount()));
        mOperatorTV.setText(itemData.getOperator());
    }
}
