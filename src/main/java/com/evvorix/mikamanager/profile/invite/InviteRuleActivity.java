/*
 * Shows the invite rules page: onCreate sets the layout, binds views, then styles the navigation
 * bar with a white background, a dark title colour, the invite-rule title and a visible back
 * button with its own icon.
 */
package com.evvorix.mikamanager.profile.invite;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import butterknife.ButterKnife;

import com.evvorix.mikamanager.R;
import com.evvorix.mikamanager.app.BaseActivity;

public class InviteRuleActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.invite_rule_activity);
        ButterKnife.bind(this);

        setNavigationBarVisible(true);
        getNavigationBar().setBackgroundColor(Color.WHITE);
        getNavigationBar().getMiddleTextView().setTextColor(getResources().getColor(R.color.color_val_333333));
        setBarTitleText(getString(R.string.invite_rule));
        getNavigationBar().getLeftNaviButton().setVisibility(View.VISIBLE);
        getNavigationBar().getLeftNaviButton().setImageResource(R.drawable.icon_profile_center_back_pressed);
    }
}
