package com.evvorix.mikamanager.profile.invite;

import android.os.Bundle;

import com.evvorix.mikamanager.R;
import com.evvorix.mikamanager.app.BaseActivity;

/**
 * The invite advertisement behind the banner on the home tab.
 */
public class InviteAdvertActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A static page: only the layout and the navigation-bar title are set, and nothing is
        // loaded.
        setContentView(R.layout.invite_advert_activity);
        getNavigationBar().setMiddleText(getString(R.string.invite_advert_title));
    }
}
