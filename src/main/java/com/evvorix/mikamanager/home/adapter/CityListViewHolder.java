/*
 * Shows one ZoneInfo as a list row from the mika_city_list_item layout, and fillData writes the
 * zone's label into the city TextView bound from that layout.
 */
package com.evvorix.mikamanager.home.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.evvorix.mikamanager.R;
import com.evvorix.mikamanager.home.data.ZoneInfo;
import com.mn.tiger.widget.recyclerview.TGRecyclerViewHolder;

public class CityListViewHolder extends TGRecyclerViewHolder<ZoneInfo> {

    @BindView(R.id.tv_city_name)
    TextView mCityTV;

    @Override
    public View initView(ViewGroup parent, int viewType) {
        return super.initView(parent, viewType);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.mika_city_list_item;
    }

    @Override
    public void fillData(ZoneInfo itemData, int position, int viewType) {
        // Assumes mCityTV is already bound and itemData is non-null; a null item throws a
        // NullPointerException on getLabel.
        mCityTV.setText(itemData.getLabel());
    }
}
