/*
 * Shows a list of channel entries passed in by the caller, with no pull-to-refresh, and returns
 * the tapped entry as the activity result. onCreate sets the layout and title and binds views.
 * initView then wires the adapter, divider and click listener before reading the serialized list
 * from the launching intent. A tap takes the item at that position, puts it in the result intent
 * under "channelInfo" and finishes.
 */
package com.evvorix.mikamanager.profile.addinfo;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evvorix.mikamanager.R;
import com.evvorix.mikamanager.app.BaseActivity;
import com.evvorix.mikamanager.misc.ActivityResultCode;
import com.evvorix.mikamanager.profile.addinfo.data.BaseListResult;
import com.evvorix.mikamanager.profile.addinfo.data.MyChannelInfo;
import com.mn.tiger.widget.pulltorefresh.IPullToRefreshView;
import com.mn.tiger.widget.recyclerview.PullToRefreshRecyclerView;
import com.mn.tiger.widget.recyclerview.TGRecyclerView;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import java.util.List;

/**
 * description : 选取渠道类型
 */
public class ChooseChannelTypeActivity extends BaseActivity implements TGRecyclerView.OnItemClickListener{
    /**
     * Created with no data; updateView fills it once the intent's list has been read.
     */
    ChannelTypeListRecyclerViewAdapter recyclerViewAdapter;
    private BaseListResult<MyChannelInfo> baseListResult;

    @BindView(R.id.iprv_category_select_list)
    PullToRefreshRecyclerView pullListView;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mika_select_category_list_layout);
        getNavigationBar().setMiddleText(getString(R.string.channel_type_list));
        // Binding must come after setContentView so the list view exists, and initView must come
        // after binding because it uses pullListView.
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        recyclerViewAdapter = new ChannelTypeListRecyclerViewAdapter(this, null);
        // There is no reload path because the list comes only from the intent, so pull gestures
        // are turned off.
        pullListView.setMode(IPullToRefreshView.Mode.DISABLED);
        HorizontalDividerItemDecoration itemDecoration = new HorizontalDividerItemDecoration.Builder(this)
                .colorResId(R.color.color_val_999999)
                .size(1)
                .build();
        pullListView.addItemDecoration(itemDecoration);
        pullListView.setAdapter(recyclerViewAdapter);
        pullListView.setOnItemClickListener(this);
        // The cast is unchecked. A missing extra, or a result whose data is null, leaves the list
        // empty.
        baseListResult = (BaseListResult<MyChannelInfo>) getIntent().getSerializableExtra("channel_list_data");
        if (baseListResult != null && baseListResult.getData() != null) {
            updateView(baseListResult.getData());
        }
    }

    private void updateView(List<MyChannelInfo> categoryInfoList) {
        recyclerViewAdapter.updateData(categoryInfoList);
    }

    @Override
    public void onItemClick(RecyclerView parent, View view, int position, long id) {
        MyChannelInfo channelInfo = recyclerViewAdapter.getItem(position);
        Intent intent = new Intent();
        intent.putExtra("channelInfo", channelInfo);
        // When the position yields no item, no result is set, so finish returns the default result
        // and the intent is discarded.
        if (channelInfo != null) {
            setResult(ActivityResultCode.RESULT_CODE_CHOOSE_CATEGORY_SUCCESS, intent);
        }
        finish();
    }
}
