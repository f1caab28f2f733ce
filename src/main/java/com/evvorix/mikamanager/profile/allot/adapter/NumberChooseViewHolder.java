/*
 * Shows a pool number as a checkbox whose state matches the item's checked flag. When the user
 * toggles it, the code updates the item and posts a NumberCheckedEvent on the default EventBus.
 */
package com.evvorix.mikamanager.profile.allot.adapter;

import android.widget.CheckBox;
import android.widget.CompoundButton;

import butterknife.BindView;

import com.evvorix.mikamanager.R;
import com.evvorix.mikamanager.profile.allot.NumberCheckedEvent;
import com.evvorix.mikamanager.profile.allot.data.PoolNumberInfo;
import com.mn.tiger.widget.recyclerview.TGRecyclerViewHolder;

import org.greenrobot.eventbus.EventBus;

public class NumberChooseViewHolder extends TGRecyclerViewHolder<PoolNumberInfo> {
    @BindView(R.id.cb_number)
    CheckBox mNumberCB;

    @Override
    protected int getLayoutId() {
        return R.layout.choose_number_item_layout;
    }

    @Override
    public void fillData(final PoolNumberInfo itemData, int position, int viewType) {
        mNumberCB.setText(itemData.getNumber());
        // The old listener is removed before setChecked because a recycled row still has the
        // listener of its previous item. Without this, restoring the state would change that other
        // item's flag and post an event nobody triggered.
        mNumberCB.setOnCheckedChangeListener(null);
        mNumberCB.setChecked(itemData.isChecked());
        mNumberCB.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                itemData.setChecked(isChecked);
                // The event is posted after the flag is set, so subscribers see the item's new
                // state.
                EventBus.getDefault().post(new NumberCheckedEvent(itemData));
            }
        });
    }
}
