/*
 * Checks the Operate tab of the main screen against the backend's orders and trades for two
 * accounts. Each test signs in, builds MainActivity, opens the tab through its button and waits
 * for the new-card figure to load before reading the panels' visibility.
 */
package com.evvorix.mikamanager.home;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import com.evvorix.mikamanager.BackendTest;
import com.evvorix.mikamanager.R;
import com.evvorix.mikamanager.home.fragment.OperateFragment;
import com.evvorix.mikamanager.widget.TimeFilterView;

import org.junit.Test;
import org.robolectric.Robolectric;


/** The Operate tab shows the analysis the stand-in computes from its orders and trades. */
public class OperateTabTest extends BackendTest {

    /**
     * Builds and starts a fresh MainActivity on each call, so tests share no screen, and returns
     * the view of the OperateFragment the tab button opened.
     */
    private static View operateTab() {
        return openTab(Robolectric.buildActivity(MainActivity.class).setup().get(), R.id.tv_main_tab_operate, OperateFragment.class).getView();
    }

    @Test
    public void analysisShowsNewCardsOfTheChosenPeriod() throws Exception {
        signIn(2);
        View root = operateTab();
        // seeded: three cards opened minutes ago, one six days ago
        waitFor(shows(root, R.id.tv_marketing_today_value, "3"));
        ((TimeFilterView) root.findViewById(R.id.tfv_marketing_time_filter)).setCurrentFilter(TimeFilterView.FILTER_WEEK);
        // With the week filter the six-day-old card counts too, so the figure becomes 3 + 1 = 4.
        // It is read without waiting, so the filter change must update the figure at once.
        assertEquals("4", ((TextView) root.findViewById(R.id.tv_marketing_today_value)).getText().toString());
        assertEquals(View.VISIBLE, root.findViewById(R.id.rl_cost_analysis_container).getVisibility());
    }

    @Test
    public void managersSeeNoCostCustomerOrTradePanels() throws Exception {
        signIn(1);
        View root = operateTab();
        waitFor(shows(root, R.id.tv_marketing_today_value, "3"));
        // Account 1 keeps the marketing panel, but its cost, customer and business panels are
        // gone; account 2 above sees the cost panel.
        assertEquals(View.GONE, root.findViewById(R.id.rl_cost_analysis_container).getVisibility());
        assertEquals(View.GONE, root.findViewById(R.id.rl_costomer_analysis_layout).getVisibility());
        assertEquals(View.GONE, root.findViewById(R.id.rl_business_analysis_layout).getVisibility());
        assertEquals(View.VISIBLE, root.findViewById(R.id.rl_marketing_analysis_container).getVisibility());
    }
}
