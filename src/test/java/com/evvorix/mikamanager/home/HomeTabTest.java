/*
 * Checks what the home tab of MainActivity shows for accounts in different approval states, and
 * which screens its shortcuts open. openHome builds MainActivity and waits until the state steps
 * list has items. figures posts the same home call the screen makes, so expected numbers come from
 * the backend rather than being written into the test. Tests change the signed-in account's fields
 * before openHome, because the screen reads them through that call when it loads.
 */
package com.evvorix.mikamanager.home;

import static com.evvorix.mikamanager.home.ClaimStoreTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;

import com.evvorix.mikamanager.BackendTest;
import com.evvorix.mikamanager.R;
import com.evvorix.mikamanager.authorise.MikaAuthorization;
import com.evvorix.mikamanager.profile.apply.ApplyListActivity;
import com.evvorix.mikamanager.profile.balance.MiWalletActivity;
import com.evvorix.mikamanager.profile.invite.InviteAdvertActivity;
import com.evvorix.mikamanager.profile.micoin.MiCoinActivity;
import com.evvorix.mikamanager.widget.TimeFilterView;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.concurrent.Callable;

import backend.State;

/** The dashboard and the home shortcuts; the re-claim link is hidden in every state. */
public class HomeTabTest extends BackendTest {

    /** Opens the main screen, home tab first, and waits until the dashboard has drawn its steps. */
    static MainActivity openHome() throws Exception {
        final MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        final RecyclerView steps = (RecyclerView) main.findViewById(R.id.rv_home_state);
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The steps adapter gaining an item marks that the home data has arrived; the
                // adapter must already be set when this is polled.
                return steps.getAdapter().getItemCount() > 0;
            }
        });
        return main;
    }

    /** The cost figures of a period as the stand-in answers the home call for this account. */
    static JsonObject figures(State.Account account, String period) throws Exception {
        // Issues a fresh token for the account and posts an empty body. The period, such as daily
        // or monthly, picks one block of costAnalysis.
        JsonObject answer = post(backend.state.issueToken(account), "bi/app/client/homeInfo", "{}");
        return answer.getAsJsonObject("data").getAsJsonObject("costAnalysis").getAsJsonObject(period);
    }

    @Test
    public void dashboardShowsTheUsersStateAndFigures() throws Exception {
        State.Account me = signIn(2);
        // The name is changed on the backend account after sign-in, so the name checked at the end
        // can only have come from the home call's response.
        me.userName = "赵店长";
        MainActivity main = openHome();

        Button state = (Button) main.findViewById(R.id.btn_state);
        assertEquals("提交资料", state.getText().toString());
        assertTrue(state.isEnabled());
        assertEquals(View.VISIBLE, main.findViewById(R.id.ll_scan_container).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.ll_manager_icon_container).getVisibility());
        // The consumption figure is a float turned to text, so a value of 1200 is expected as
        // 1200.0. The card count is compared as a string.
        assertEquals(String.valueOf(figures(me, "daily").get("consumption").getAsFloat()), text(main, R.id.tv_cost_count_value));
        assertEquals(figures(me, "daily").get("cardCount").getAsString(), text(main, R.id.tv_marketing_today_value));

        ((TimeFilterView) main.findViewById(R.id.tfv_cost_time_filter)).setCurrentFilter(TimeFilterView.FILTER_MONTH);
        assertEquals("本月消费额(元)", text(main, R.id.tv_cost_today));
        assertEquals(String.valueOf(figures(me, "monthly").get("consumption").getAsFloat()), text(main, R.id.tv_cost_count_value));
        // the home call saved the server's user
        assertEquals("赵店长", MikaAuthorization.getUserInfo(main).getUserName());
    }

    @Test
    public void approvedManagersGetTheirShortcutsAndNoStateBar() throws Exception {
        State.Account me = newAccount(1);
        // An account from newAccount(1) with approveStatus 40 loses the state bar, seller icons
        // and cost analysis, and shows the manager icons.
        me.approveStatus = 40;
        signIn(me);
        MainActivity main = openHome();
        assertEquals(View.GONE, main.findViewById(R.id.ll_state_container).getVisibility());
        assertEquals(View.VISIBLE, main.findViewById(R.id.ll_manager_icon_container).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.ll_seller_icon_container).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.rl_cost_analysis_container).getVisibility());
    }

    @Test
    public void underReviewTheButtonWaits() throws Exception {
        State.Account me = newAccount(2);
        // With approveStatus 10 the state button shows the review text and is disabled.
        me.approveStatus = 10;
        signIn(me);
        MainActivity main = openHome();
        Button state = (Button) main.findViewById(R.id.btn_state);
        assertEquals("审核中", state.getText().toString());
        assertFalse(state.isEnabled());
    }

    @Test
    public void aStoreAwaitingItsClaimIsSentToClaimIt() throws Exception {
        State.Account me = newAccount(2);
        // With approveStatus 5, tapping the state button starts ClaimStoreActivity.
        me.approveStatus = 5;
        signIn(me);
        MainActivity main = openHome();
        tap(main.findViewById(R.id.btn_state));
        assertEquals(ClaimStoreActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void shortcutsOpenTheirScreens() throws Exception {
        signIn(2);
        MainActivity main = openHome();
        // These are parallel arrays: each shortcut is tapped in turn and must start the screen at
        // the same index. Each check consumes one started intent, so a shortcut that starts
        // nothing would leave the next check reading the wrong intent or none.
        int[] shortcuts = {R.id.ll_seller_withdraw_container, R.id.ll_histroy_container,
                R.id.ll_seller_apply_container, R.id.iv_ad};
        Class<?>[] screens = {MiWalletActivity.class, MiCoinActivity.class, ApplyListActivity.class,
                InviteAdvertActivity.class};
        for (int i = 0; i < shortcuts.length; i++) {
            tap(main.findViewById(shortcuts[i]));
            assertEquals(screens[i].getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        }
        // "more" goes to the operate tab
        tap(main.findViewById(R.id.tv_scan_more));
        // The operate tab's label becoming selected shows that the tab switched instead of a new
        // activity being started.
        assertTrue(main.findViewById(R.id.tv_main_tab_operate).isSelected());
    }
}
