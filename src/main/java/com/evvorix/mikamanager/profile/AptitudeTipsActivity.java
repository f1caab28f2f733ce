/*
 * Shows the requirements for a chosen manager role, taken from a ChooseManagerInfo passed in the
 * launching intent. onCreate builds an HTML title with the role name highlighted and fills two
 * text views with the qualification and additional descriptions.
 */
package com.evvorix.mikamanager.profile;

import android.os.Bundle;
import android.text.Html;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evvorix.mikamanager.R;
import com.evvorix.mikamanager.app.BaseActivity;
import com.evvorix.mikamanager.data.ChooseManagerInfo;
import com.evvorix.mikamanager.widget.dialog.CommonProgressDialog;

/**
 * <P>
 * 入驻身份
 * </P>
 *
 */

public class AptitudeTipsActivity extends BaseActivity {

    @BindView(R.id.tv_title_text)
    TextView titleTV;
    @BindView(R.id.tv_detail_aptitude)
    TextView detailTV;
    @BindView(R.id.tv_extra_detail_aptitude)
    TextView extraDetailTV;

    private CommonProgressDialog pBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.aptitude_tips_activity);
        ButterKnife.bind(this);
        setNavigationBarVisible(true);
        setBarTitleText(getString(R.string.commit_aptitude_desc));

        // Callers must put the object under the key "chooseManagerInfo"; without it this reference
        // is null and the getters below fail.
        ChooseManagerInfo chooseManagerInfo = (ChooseManagerInfo) getIntent().getSerializableExtra("chooseManagerInfo");
        // The role name is wrapped in a font tag so Html.fromHtml renders it in the #ff5a5f colour
        // between the two resource texts.
        String title = getResources().getString(R.string.aptitude_title_text1) + "<font color='#ff5a5f'>" + chooseManagerInfo.getRoleName() + "</font>,"
                + getResources().getString(R.string.aptitude_title_text2);
        titleTV.setText(Html.fromHtml(title));
        detailTV.setText(chooseManagerInfo.getQualificationDesc());
        extraDetailTV.setText(chooseManagerInfo.getAdditionDesc());
    }


}
