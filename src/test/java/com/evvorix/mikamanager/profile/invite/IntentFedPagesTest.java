/*
 * Builds two pages straight from a hand-made intent and checks what they render from its extras.
 * One is a collected-money record, filled by Gson from JSON and passed under detailsInfo. The
 * other is a list of approval states, passed as the serializable stateInfos extra. Each test signs
 * in, builds the activity with Robolectric, and for the list waits until the adapter holds every
 * state before reading rows.
 */
package com.evvorix.mikamanager.profile.invite;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.evvorix.mikamanager.R;
import com.evvorix.mikamanager.home.CertificationActivity;
import com.evvorix.mikamanager.home.MoneyCollectedDetailActivity;
import com.evvorix.mikamanager.home.data.ApproveStateInfo;
import com.evvorix.mikamanager.home.data.MoneyCollectedInfo;
import com.google.gson.Gson;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.Serializable;
import java.util.List;

/** The pages fed only by their intent (no caller in the app starts them). */
public class IntentFedPagesTest extends InviteTestBase {

    @Test
    public void collectedMoneyDetailShowsTheRecord() throws Exception {
        signIn(2);
        // Gson fills the record from JSON, so the test needs no setters. The three values are
        // asserted back verbatim below, so the page must show them as given, for example "58.80"
        // and not 58.8.
        MoneyCollectedInfo record = new Gson().fromJson(
                "{\"transId\":\"T20190305001\",\"transMoney\":\"58.80\",\"transTime\":\"2019-03-05 10:20:30\"}",
                MoneyCollectedInfo.class);
        // The assertions below only pass if the page reads its record from this detailsInfo extra.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MoneyCollectedDetailActivity.class)
                .putExtra("detailsInfo", record);
        MoneyCollectedDetailActivity page = Robolectric.buildActivity(MoneyCollectedDetailActivity.class, intent).setup().get();
        assertEquals("58.80", text(page, R.id.tv_money_collected_amount_get_score_value));
        assertEquals("2019-03-05 10:20:30", text(page, R.id.tv_money_collected_trans_time_value));
        assertEquals("T20190305001", text(page, R.id.tv_money_collected_trans_id_value));
    }

    @Test
    public void certificationListsTheStatesGiven() throws Exception {
        signIn(1);
        // The wait below needs the adapter count to equal this list's full size. The three
        // expected rows mean the list must hold at least three states.
        List<ApproveStateInfo> states = ApproveStateInfo.getStateInfoList(1, 30);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CertificationActivity.class)
                .putExtra("stateInfos", (Serializable) states);
        CertificationActivity page = Robolectric.buildActivity(CertificationActivity.class, intent).setup().get();
        waitFor(rows(page, R.id.ptrrv_state_list, states.size()));
        // row i + 1: the list's first row is its pull-to-refresh header
        RecyclerView list = list(page, R.id.ptrrv_state_list);
        // Each expected string is the node name and the state name joined by one space. They are
        // matched row by row to the drawable resource of that state's icon.
        String[] shown = {"注册账号 已通过", "提交资质 审核中", "开通业务 未通过"};
        int[] icons = {R.drawable.home_aptitude_state_bg, R.drawable.home_aptitude_state_bg_disable,
                R.drawable.home_aptitude_state_unpass_bg};
        for (int i = 0; i < shown.length; i++) {
            View row = list.findViewHolderForAdapterPosition(i + 1).itemView;
            assertEquals(shown[i], text(row, R.id.tv_node_name) + " " + text(row, R.id.tv_state_name));
            // The Robolectric drawable shadow reports which resource the drawable was created
            // from, so the icon is checked by resource id rather than by pixels.
            assertEquals(icons[i], shadowOf(((ImageView) row.findViewById(R.id.iv_state_icon)).getDrawable()).getCreatedFromResId());
        }
    }
}
