/*
 * Row holder for the channel-type list: it supplies mika_category_list_item as the row layout and
 * shows each item's type name in mCategorDescTV, bound from tv_category_name.
 */
package com.evvorix.mikamanager.profile.addinfo;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.evvorix.mikamanager.R;
import com.evvorix.mikamanager.profile.addinfo.data.MyChannelInfo;
import com.mn.tiger.widget.recyclerview.TGRecyclerViewHolder;

/**
 * 频道类型列表适配器ViewHolder类
 */
public class ChannelTypeListViewHolder extends TGRecyclerViewHolder<MyChannelInfo> {

    @BindView(R.id.tv_category_name)
    TextView mCategorDescTV;

    @Override
    public View initView(ViewGroup parent, int viewType) {
        return super.initView(parent, viewType);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.mika_category_list_item;
    }

    /**
     * Only the type name is shown; position and viewType do not change the row.
     */
    @Override
    public void fillData(MyChannelInfo itemData, final int position, final int viewType) {
        mCategorDescTV.setText(itemData.getTypeName());
    }
}
