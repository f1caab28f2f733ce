/*
 * Fills one activity list row from an ActiviteItemInfo: the name, a status text, a begin-to-end
 * date range and a trailing arrow. fillData picks the arrow, the status text and the label colours
 * from the release status. It then trims both dates to the part before the first space.
 */
package com.evvorix.mikamanager.profile.invite.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.evvorix.mikamanager.R;
import com.evvorix.mikamanager.profile.invite.data.ActiviteItemInfo;
import com.mn.tiger.widget.recyclerview.TGRecyclerViewHolder;

public class ActiviteViewHolder extends TGRecyclerViewHolder<ActiviteItemInfo> {
    @BindView(R.id.tv_active_name)
    TextView mNameKeyTV;
    @BindView(R.id.tv_active_name_value)
    TextView mActiveNameTV;
    @BindView(R.id.tv_active_state)
    TextView mStateKeyTV;
    @BindView(R.id.tv_active_state_value)
    TextView mActiveStateTV;
    @BindView(R.id.iv_arrow)
    ImageView mArrowIV;
    @BindView(R.id.tv_active_time)
    TextView mTimeKeyTV;
    @BindView(R.id.tv_active_time_value)
    TextView mActiveTimeTV;

    @Override
    protected int getLayoutId() {
        return R.layout.active_list_item_layout;
    }

    @Override
    public void fillData(ActiviteItemInfo dataModel, int position, int viewType) {
        // Only on-line rows show the arrow; every other status hides it.
        if(dataModel.getReleaseStatus() == ActiviteItemInfo.ACTIVITE_STATUS_ON_LINE){
            mArrowIV.setVisibility(View.VISIBLE);
        }else {
            mArrowIV.setVisibility(View.GONE);
        }
        mActiveNameTV.setText(dataModel.getActivityName());
        // On-line rows get the darker label colour. The value texts keep their layout colour in
        // every case.
        if(dataModel.getReleaseStatus() == ActiviteItemInfo.ACTIVITE_STATUS_ON_LINE){
            mActiveStateTV.setText(R.string.activite_status_on_line);
            mNameKeyTV.setTextColor(getContext().getResources().getColor(R.color.color_val_70_alpha_black));
            mStateKeyTV.setTextColor(getContext().getResources().getColor(R.color.color_val_70_alpha_black));
            mTimeKeyTV.setTextColor(getContext().getResources().getColor(R.color.color_val_70_alpha_black));
        }else if(dataModel.getReleaseStatus() == ActiviteItemInfo.ACTIVITE_STATUS_OFF_LINE){
            mActiveStateTV.setText(R.string.activite_status_off_line);
            mNameKeyTV.setTextColor(getContext().getResources().getColor(R.color.color_val_888888));
            mStateKeyTV.setTextColor(getContext().getResources().getColor(R.color.color_val_888888));
            mTimeKeyTV.setTextColor(getContext().getResources().getColor(R.color.color_val_888888));
        }else {
            mActiveStateTV.setText(R.string.activite_status_invalid);
            mNameKeyTV.setTextColor(getContext().getResources().getColor(R.color.color_val_888888));
            mStateKeyTV.setTextColor(getContext().getResources().getColor(R.color.color_val_888888));
            mTimeKeyTV.setTextColor(getContext().getResources().getColor(R.color.color_val_888888));
        }
        // The range is written only when both dates are present. Otherwise mActiveTimeTV is not
        // set here and keeps whatever text it already had.
        if(!TextUtils.isEmpty(dataModel.getActivityBeginDate()) && !TextUtils.isEmpty(dataModel.getActivityEndDate())){
            // split(" ")[0] keeps the text before the first space: "A 10:00" gives "A", so a begin
            // of "A 10:00" and an end of "B 18:00" show as "A~B". A value without a space is kept
            // whole.
            String startTime = dataModel.getActivityBeginDate().split(" ")[0];
            String endTime = dataModel.getActivityEndDate().split(" ")[0];
            mActiveTimeTV.setText(startTime + "~" + endTime);
        }
    }
}
