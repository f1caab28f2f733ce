/*
 * Shows the result of a collection: the amount and order number arrive as intent extras and are
 * put straight into two TextViews. The continue button calls onBackPressed. onActivityResult
 * handles a scan result: an OK result with data opens a new CollectionActivity with the scanned
 * content as its orderNo, and the activity finishes whatever result arrives.
 */
package com.evvorix.mikamanager.home;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evvorix.mikamanager.R;
import com.evvorix.mikamanager.app.BaseActivity;
import com.evvorix.mikamanager.home.fragment.HomeFragment;

public class CollectionResultActivity extends BaseActivity{

    @BindView(R.id.tv_income_value)
    TextView mIncomeTV;

    @BindView(R.id.tv_trade_num_value)
    TextView mTradeNum;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mika_collection_result_layout);
        getNavigationBar().setMiddleText(getString(R.string.mika_collection_setting));
        ButterKnife.bind(this);
        // These keys match the extras set by CollectionActivity.openCollectionSuccessPage, where
        // "integral" holds the entered amount.
        orderNum = getIntent().getStringExtra("orderNum");
        integral= getIntent().getStringExtra("integral");
        mIncomeTV.setText(integral);
        mTradeNum.setText(orderNum);
    }

    private String orderNum,integral;

    @OnClick(R.id.btn_continue)
    public void onClick(View view){
        switch (view.getId()){
            case R.id.btn_continue:
                onBackPressed();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only a scan request from HomeFragment that returned RESULT_OK leads to a new collection
        // page, and only when data is present.
        if (requestCode == HomeFragment.REQUEST_CODE_SCAN && resultCode == RESULT_OK) {
            if (null != data) {
                // The scanned text becomes the next collection's orderNo, which is sent there as
                // randomKey.
                String content = data.getStringExtra("codedContent");
                openCollectionPage(content);
            }
        }
        // Runs for every request code and result, so this page closes after any activity result.
        finish();
    }

    private void openCollectionPage(String content){
        Intent intent = new Intent(this,CollectionActivity.class);
        intent.putExtra("orderNo",content);
        startActivity(intent);
    }
}
