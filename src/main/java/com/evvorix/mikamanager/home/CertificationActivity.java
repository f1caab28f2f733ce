/*
 * Shows a read-only list of approval states passed in by the launching intent. onCreate binds
 * views and reads the serializable extra "stateInfos". initState then builds an adapter, turns off
 * pull-to-refresh, adds 1-pixel grey dividers and fills the list when the extra was present.
 */
package com.evvorix.mikamanager.home;

import android.os.Bundle;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evvorix.mikamanager.R;
import com.evvorix.mikamanager.app.BaseActivity;
import com.evvorix.mikamanager.home.adapter.CertificationSateRecyclerViewAdapter;
import com.evvorix.mikamanager.home.data.ApproveStateInfo;
import com.mn.tiger.widget.pulltorefresh.IPullToRefreshView;
import com.mn.tiger.widget.recyclerview.PullToRefreshRecyclerView;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import java.util.List;

public class CertificationActivity extends BaseActivity {
    @BindView(R.id.ptrrv_state_list)
    PullToRefreshRecyclerView pullRecyclerView;

    CertificationSateRecyclerViewAdapter recyclerViewAdapter;

    List<ApproveStateInfo> stateInfos;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.certification_activity);
        // Binding must follow setContentView so the ptrrv_state_list view exists; initState relies
        // on the bound field.
        ButterKnife.bind(this);

        // Unchecked cast: the extra must be a serializable List of ApproveStateInfo. A missing
        // extra gives null, and the list then stays empty.
        stateInfos = (List<ApproveStateInfo>) getIntent().getSerializableExtra("stateInfos");

        initState();
    }

    private void initState() {
        // The adapter starts without data; rows arrive through updateData below.
        recyclerViewAdapter = new CertificationSateRecyclerViewAdapter(this, null);

        // DISABLED turns off pull gestures; nothing on this screen reloads the list.
        pullRecyclerView.setMode(IPullToRefreshView.Mode.DISABLED);
        HorizontalDividerItemDecoration itemDecoration = new HorizontalDividerItemDecoration.Builder(this)
                .colorResId(R.color.color_val_999999).size(1).build();
        pullRecyclerView.addItemDecoration(itemDecoration);
        pullRecyclerView.setAdapter(recyclerViewAdapter);

        if (stateInfos != null) {
            recyclerViewAdapter.updateData(stateInfos);
        }
    }
}
