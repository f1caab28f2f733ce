/*
 * Shows one rule or description page chosen by the contentType extra: onCreate reads the number
 * and showViews sets the title and body text to match.
 */
package com.evvorix.mikamanager.profile.micoin;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evvorix.mikamanager.R;
import com.evvorix.mikamanager.app.BaseActivity;

/**
 * 这个类只显示米币的相关的介绍和说明
 */
public class MiCoinDescriptionActivity extends BaseActivity {
    @BindView(R.id.tv_mi_currency_description)
    TextView descriptionTV;
    int contentType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView( R.layout.mika_mine_currency_description_layout);
        ButterKnife.bind(this);
        // A missing extra gives 0, which matches no branch, so the title and text stay as the
        // layout left them.
        contentType = getIntent().getIntExtra("contentType",0);
        showViews();
    }

    private void showViews(){
        // 1: 米币说明, 2: 提现规则, 3: 兑换规则, 4: 返利规则
        if(contentType == 1){
            getNavigationBar().setMiddleText(getString(R.string.mika_mine_mi_currency_description));
            descriptionTV.setText(R.string.mika_mine_mi_currency_tips_details);
        } else if(contentType == 2){
            getNavigationBar().setMiddleText(getString(R.string.withdraw_rule));
            descriptionTV.setText(R.string.withdraw_rule_deatails);
        } else if(contentType == 3){
            getNavigationBar().setMiddleText(getString(R.string.convert_rule));
            descriptionTV.setText(R.string.convert_rule_detail);
        } else if(contentType == 4){
            getNavigationBar().setMiddleText(getString(R.string.rebate_rule));
            descriptionTV.setText(R.string.rebate_rule_details);

        }
    }

}
