/*
 * Shows one record passed in the starting intent under the key detailsInfo, filling the amount,
 * time and transaction-id text views.
 */
package com.evvorix.mikamanager.home;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evvorix.mikamanager.R;
import com.evvorix.mikamanager.app.BaseActivity;
import com.evvorix.mikamanager.home.data.MoneyCollectedInfo;

public class MoneyCollectedDetailActivity extends BaseActivity {
    @BindView(R.id.tv_money_collected_amount_get_score_value)
    TextView mScoreValue;

    @BindView(R.id.tv_money_collected_trans_time_value)
    TextView mTimeValue;

    @BindView(R.id.tv_money_collected_trans_id_value)
    TextView mTransId;
    private MoneyCollectedInfo detailsInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mika_money_collected_detail_layout);
        getNavigationBar().setMiddleText(getString(R.string.mika_money_collected_record_detail));
        // Binding must come after setContentView and before the views are filled below.
        ButterKnife.bind(this);

        Intent intent = getIntent();
        detailsInfo = (MoneyCollectedInfo) intent.getSerializableExtra("detailsInfo");

        // Without the extra, the three views keep their layout text and nothing else is loaded.
        if (detailsInfo != null) {
            mScoreValue.setText(detailsInfo.getTransMoney());
            mTimeValue.setText(detailsInfo.getTransTime());
            mTransId.setText(detailsInfo.getTransId());
        }

    }

}
