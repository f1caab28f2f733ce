/*
 * Styles a white navigation bar with a dark title and a visible back button, then routes each of
 * five rows to its own screen. Every tap builds a fresh Intent and starts it. The activity keeps
 * no state and asks for no result.
 */
package com.evvorix.mikamanager.profile;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import com.evvorix.mikamanager.R;
import com.evvorix.mikamanager.app.BaseActivity;
import com.evvorix.mikamanager.profile.company.CompanyCardListActivity;
import com.evvorix.mikamanager.profile.invite.ActiviteCodeListActivity;
import com.evvorix.mikamanager.profile.invite.ChooseBroadChannelActivity;
import com.evvorix.mikamanager.profile.invite.InviteRuleActivity;

/**
 * 我的邀请码：开卡码、活动邀请码、宽带邀请码、渠道开卡码和邀请规则的入口
 */
public class InviteCodeActivity extends BaseActivity implements View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.invite_code_activity);

        setNavigationBarVisible(true);
        getNavigationBar().setBackgroundColor(Color.WHITE);
        getNavigationBar().getMiddleTextView().setTextColor(getResources().getColor(R.color.color_val_333333));
        setBarTitleText(getString(R.string.my_invite_code));
        getNavigationBar().getLeftNaviButton().setVisibility(View.VISIBLE);
        getNavigationBar().getLeftNaviButton().setImageResource(R.drawable.icon_profile_center_back_pressed);

        findViewById(R.id.rl_open_card_code).setOnClickListener(this);
        findViewById(R.id.rl_activity_code).setOnClickListener(this);
        findViewById(R.id.rl_broadband_code).setOnClickListener(this);
        findViewById(R.id.rl_company_card_code).setOnClickListener(this);
        findViewById(R.id.rl_invite_rule).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        Intent intent;
        // Any id not named in the cases, which here means only the invite-rule row, opens
        // InviteRuleActivity. A row registered later without its own case would therefore open the
        // rules screen as well.
        switch (view.getId()) {
            case R.id.rl_open_card_code:    // 开卡码，MyCodeActivity默认类型1
                intent = new Intent(this, MyCodeActivity.class);
                break;
            case R.id.rl_activity_code:     // 活动列表 → 类型5
                intent = new Intent(this, ActiviteCodeListActivity.class);
                break;
            case R.id.rl_broadband_code:    // 宽带渠道 → 类型6
                intent = new Intent(this, ChooseBroadChannelActivity.class);
                break;
            case R.id.rl_company_card_code: // 渠道开卡 → CompanyChooseActivity → 类型3
                intent = new Intent(this, CompanyCardListActivity.class);
                break;
            default:
                intent = new Intent(this, InviteRuleActivity.class);
                break;
        }
        // No extras are added to any of these intents, so each target screen works only from what
        // it loads itself.
        startActivity(intent);
    }
}
