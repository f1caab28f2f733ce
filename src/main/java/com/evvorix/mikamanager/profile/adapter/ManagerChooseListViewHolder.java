/*
 * Renders one role a seller can pick: name, description, a checkbox and an explain link. initView
 * first pulls the current manager and a checkbox listener from the adapter's extras, so both must
 * be on the adapter before rows are created. fillData sets the checkbox from the position and that
 * current manager, reports clicks to the listener and opens AptitudeTipsActivity from the explain
 * text.
 */
package com.evvorix.mikamanager.profile.adapter;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.BindView;

import com.evvorix.mikamanager.R;
import com.evvorix.mikamanager.data.ChooseManagerInfo;
import com.evvorix.mikamanager.profile.AptitudeTipsActivity;
import com.mn.tiger.widget.recyclerview.TGRecyclerViewHolder;

/**
 * @类 名：ManagerChooseListViewHolder
 *
 * @功能描述：卖家选择经纪人二维码邀请页面,viewHolder
 */

public class ManagerChooseListViewHolder extends TGRecyclerViewHolder<ChooseManagerInfo> {


    /**
     * Adapter extra key for the currently chosen ChooseManagerInfo.
     */
    public static final int CURRENT_MANAGER_INFO = 101;

    /**
     * Adapter extra key for the ManagerCheckBoxClickListener.
     */
    public static final int CHECKBOX_BUTTONCLICK_LISTENER = 102;
    @BindView(R.id.tv_manager_name)
    TextView mManagerNameTV;

    @BindView(R.id.tv_manager_desc_value)
    TextView mManagerDescTV;

    @BindView(R.id.cb_manager_category)
    CheckBox mManagerCB;
    @BindView(R.id.tv_explain)
    TextView mExplainTV;

    private ChooseManagerInfo currentManagerInfo;

    private ManagerCheckBoxClickListener managerCheckBoxClickListener;

    @Override
    public View initView(ViewGroup parent, int viewType) {
        // Read once per holder, so later changes to the adapter extras are not seen by existing
        // holders; a value of the wrong type fails the cast.
        currentManagerInfo = (ChooseManagerInfo) getAdapter().getExtra(CURRENT_MANAGER_INFO);
        managerCheckBoxClickListener = (ManagerCheckBoxClickListener) getAdapter().getExtra(CHECKBOX_BUTTONCLICK_LISTENER);
        return super.initView(parent, viewType);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.mika_manager_choose_list_item;
    }

    @Override
    public void fillData(final ChooseManagerInfo itemData, final int position, int viewType) {
        mManagerNameTV.setText(itemData.getRoleName());
        mManagerDescTV.setText(itemData.getFunctionDesc());
        // The first row is always checked, cannot be toggled and has no explain link.
        if (position == 0) {
            mManagerCB.setChecked(true);
            mManagerCB.setEnabled(false);
            mExplainTV.setVisibility(View.GONE);
        } else {
            mManagerCB.setChecked(itemData.isChecked());
            mManagerCB.setEnabled(true);
            // Later rows are checked only when the current manager's role id is non-empty and
            // equals this item's ignoring case: current "r2" against item "R2" is checked; a null
            // current manager leaves the row unchecked.
            if (currentManagerInfo != null) {
                if (!TextUtils.isEmpty(currentManagerInfo.getManagerRoleId()) && currentManagerInfo.getManagerRoleId().equalsIgnoreCase(itemData.getManagerRoleId())) {
                    mManagerCB.setChecked(true);
                } else {
                    mManagerCB.setChecked(false);
                }
            } else {
                mManagerCB.setChecked(false);
            }
            mExplainTV.setVisibility(View.VISIBLE);
        }
        mManagerCB.setTag(itemData);
        // Set anew on each fill so a recycled row reports its current item and position; a
        // CheckBox toggles before onClick runs, so isChecked gives the new state.
        mManagerCB.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (managerCheckBoxClickListener != null) {
                    managerCheckBoxClickListener.checkBoxClick(itemData, mManagerCB.isChecked(), position);
                }
            }
        });
        mExplainTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getContext(), AptitudeTipsActivity.class);
                intent.putExtra("chooseManagerInfo", itemData);
                getContext().startActivity(intent);
            }
        });
    }

    /**
     * Receives the row item, the checkbox state after the click, and the position passed to
     * fillData.
     */
    public interface ManagerCheckBoxClickListener {
        void checkBoxClick(ChooseManagerInfo info, boolean isChecked, int position);
    }
}
