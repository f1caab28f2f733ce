/*
 * Renders one role on the manager upgrade list with an upgrade button and an explain link.
 * fillData picks the button's text, enabled state and the link's visibility from the row position
 * and the item's checked flag. It then wires the button to SellerCommitAptitudeActivity and the
 * link to AptitudeTipsActivity, each given the row item as an extra.
 */
package com.evvorix.mikamanager.profile.adapter;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;

import com.evvorix.mikamanager.R;
import com.evvorix.mikamanager.data.ChooseManagerInfo;
import com.evvorix.mikamanager.home.SellerCommitAptitudeActivity;
import com.evvorix.mikamanager.profile.AptitudeTipsActivity;
import com.mn.tiger.widget.recyclerview.TGRecyclerViewHolder;

/**
 * @类 名：ManagerUpdateListViewHolder
 *
 * @功能描述：升级经纪人的 viewHolder 经纪人
 */

public class ManagerUpdateListViewHolder extends TGRecyclerViewHolder<ChooseManagerInfo> {



    @BindView(R.id.tv_manager_name)
    TextView mManagerNameTV;

    @BindView(R.id.tv_manager_desc)
    TextView mManagerDescTV;

    @BindView(R.id.btn_update)
    Button mManagerUpdateBTN;
    @BindView(R.id.tv_explain)
    TextView mExplainTV;



    /**
     * Only delegates; unlike the choose list holder, no adapter extras are read here.
     */
    @Override
    public View initView(ViewGroup parent, int viewType) {
        return super.initView(parent, viewType);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.mika_manager_update_list_item;
    }

    @Override
    public void fillData(final ChooseManagerInfo itemData, int position, int viewType) {
        mManagerNameTV.setText(itemData.getRoleName());
        mManagerDescTV.setText(itemData.getFunctionDesc());
        // The first row always shows a disabled btn_got button and no explain link, whatever the
        // item's flag.
        if (position == 0) {
            mManagerUpdateBTN.setEnabled(false);
            mManagerUpdateBTN.setText(getContext().getResources().getString(R.string.btn_got));
            mExplainTV.setVisibility(View.GONE);
        } else {
            // A checked later row gets an enabled btn_update_now button and a visible link; an
            // unchecked one looks like the first row, so position 2 with isChecked false shows a
            // disabled btn_got button.
            if (itemData.isChecked()){
                mManagerUpdateBTN.setEnabled(true);
                mManagerUpdateBTN.setText(getContext().getResources().getString(R.string.btn_update_now));
                mExplainTV.setVisibility(View.VISIBLE);
            }else {
                mManagerUpdateBTN.setEnabled(false);
                mManagerUpdateBTN.setText(getContext().getResources().getString(R.string.btn_got));
                mExplainTV.setVisibility(View.GONE);
            }

        }
        // Attached even when the button is disabled; a disabled Android button delivers no clicks,
        // so only enabled rows open SellerCommitAptitudeActivity.
        mManagerUpdateBTN.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getContext(), SellerCommitAptitudeActivity.class);
                intent.putExtra("managerInfo", itemData);
                getContext().startActivity(intent);

            }
        });
        mExplainTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getContext(),AptitudeTipsActivity.class);
                intent.putExtra("chooseManagerInfo",itemData);
                getContext().startActivity(intent);
            }
        });

    }

}
