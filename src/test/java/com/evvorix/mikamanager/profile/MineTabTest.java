/*
 * Checks the Mine tab's content by role and the screens its rows open. open() gets the tab through
 * mineTab() and keeps its activity in host, because started intents are recorded on that activity
 * and results must be delivered to it. Each test seeds history with signInWithHistory and waits
 * for a loaded count before it reads the rest of the summary. Role visibility, the hotline dial
 * intent, the withdraw result, account editing with sign-out, and where each row leads are then
 * asserted.
 */
package com.evvorix.mikamanager.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.evvorix.mikamanager.R;
import com.evvorix.mikamanager.authorise.MikaAuthorization;
import com.evvorix.mikamanager.authorise.UserInfo;
import com.evvorix.mikamanager.home.WithdrawActivity;
import com.evvorix.mikamanager.home.data.WithdrawInfo;
import com.evvorix.mikamanager.profile.balance.BindBankCardActivity;
import com.evvorix.mikamanager.profile.balance.MiWalletActivity;
import com.evvorix.mikamanager.profile.collect.CollectSettingActivity;
import com.evvorix.mikamanager.profile.invite.OpenCardChannelActivity;
import com.evvorix.mikamanager.profile.micoin.MiCoinActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.Callable;

import backend.State;

/** The Mine tab: the summary by role, the hotline, the account screen, signing out and its rows. */
public class MineTabTest extends MineBackendTest {

    /**
     * Set by open(); it must be called before any shadowOf(host) use.
     */
    private Activity host;

    /** The Mine tab through MainActivity's own tab, whose activity is kept as host. */
    private View open() {
        MineFragment mine = mineTab();
        host = mine.getActivity();
        return mine.getView();
    }

    @Test
    public void managerSummary() throws Exception {
        // newAccount(1) is the manager and newAccount(2) the merchant, as the role texts asserted
        // below show.
        State.Account account = signInWithHistory(newAccount(1));
        View root = open();
        // seeded for the manager: WeChat and a bank card to withdraw to, 2 channels, 3 merchants, 12 cards
        waitFor(shows(root, R.id.tv_withdraw, "微信、银行卡"));
        // Waiting on the channel count makes sure the summary has loaded, so the other counts can
        // be read without waiting.
        waitFor(shows(root, R.id.tv_channel_amount, "2"));
        assertEquals("3", text(root, R.id.tv_proxy_amount));
        assertEquals("12", text(root, R.id.tv_open_card_amount));
        assertEquals("客户经理", text(root, R.id.tv_role_text));
        // The hotline number shown comes from the account's telephone field.
        assertEquals(account.telephone, text(root, R.id.tv_custom_service_phone));
        assertEquals(View.VISIBLE, root.findViewById(R.id.rl_collect_setting_container).getVisibility());
        assertEquals(View.VISIBLE, root.findViewById(R.id.rl_allot_container).getVisibility());
        assertEquals(View.GONE, root.findViewById(R.id.rl_my_store_container).getVisibility());
        UserInfo stored = MikaAuthorization.getUserInfo(RuntimeEnvironment.getApplication());
        // The balance shows only the integer part of the stored wallet string, for example
        // "123.45" shown as "123".
        assertEquals(stored.getWallet().split("\\.")[0], text(root, R.id.tv_currency_balance));
    }

    @Test
    public void merchantSummaryAndRows() throws Exception {
        State.Account account = signInWithHistory(newAccount(2));
        View root = open();
        waitFor(shows(root, R.id.tv_channel_amount, "1"));
        assertEquals(string(R.string.seller_type_phsical), text(root, R.id.tv_role_text));
        assertEquals(View.VISIBLE, root.findViewById(R.id.rl_my_store_container).getVisibility());
        assertEquals(View.GONE, root.findViewById(R.id.rl_collect_setting_container).getVisibility());
        assertEquals(View.GONE, root.findViewById(R.id.rl_allot_container).getVisibility());

        root.findViewById(R.id.rl_hot_line_container).performClick();
        // The hotline row starts ACTION_DIAL with a tel: URI built from the account's telephone.
        Intent dial = shadowOf(host).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:" + account.telephone, dial.getDataString());

        settle();
        root.findViewById(R.id.rl_withdraw_container).performClick();
        Intent withdraw = shadowOf(host).getNextStartedActivityForResult().intent;
        // The dial intent has no component, so intents are taken from the for-result queue until
        // the explicit WithdrawActivity one is found.
        while (withdraw.getComponent() == null) {
            withdraw = shadowOf(host).getNextStartedActivityForResult().intent; // the dialler, started by the fragment
        }
        assertEquals(WithdrawActivity.class.getName(), withdraw.getComponent().getClassName());
        WithdrawInfo saved = new com.google.gson.Gson().fromJson("{\"alipayId\":\"li@alipay.test\"}", WithdrawInfo.class);
        // A WithdrawInfo with only alipayId set, returned with RESULT_OK_WITHDRAW, relabels the
        // withdrawal method to Alipay.
        shadowOf(host).receiveResult(withdraw, MiWalletActivity.RESULT_OK_WITHDRAW, new Intent().putExtra("withdrawInfo", saved));
        assertEquals("支付宝", text(root, R.id.tv_withdraw));
    }

    @Test
    public void accountScreenEditsAndSignsOut() throws Exception {
        State.Account account = signInWithHistory(newAccount(1));
        View root = open();
        waitFor(shows(root, R.id.tv_channel_amount, "2"));
        root.findViewById(R.id.rl_user_info_all_container).performClick();
        UserAccountActivity activity = Robolectric.buildActivity(UserAccountActivity.class,
                shadowOf(host).getNextStartedActivity()).setup().get();
        assertEquals(account.mobile, text(activity, R.id.tv_user_phone));
        assertEquals("客户经理", text(activity, R.id.tv_role_text));

        activity.findViewById(R.id.rl_mine_change_user_name_container).performClick();
        Intent modify = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(ModifyAccountActivity.class.getName(), modify.getComponent().getClassName());
        // Passing back 1500 with newAccount updates the shown account name at once.
        shadowOf(activity).receiveResult(modify, 1500, new Intent().putExtra("newAccount", "zhang_new"));
        assertEquals("zhang_new", text(activity, R.id.tv_user_account));
        settle();

        // The token is read before signing out, because signing out clears it.
        String token = MikaAuthorization.getAccessToken(activity);
        activity.findViewById(R.id.btn_login_btn).performClick();
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return MikaAuthorization.getUserInfo(RuntimeEnvironment.getApplication()) == null;
            }
        });
        // Signing out removes the token from the backend's tokens and clears the stored user.
        assertFalse(backend.state.tokens.containsKey(token));
        assertNull(MikaAuthorization.getUserInfo(RuntimeEnvironment.getApplication()));
    }

    /** The rows that open the other Mine screens (the screens' own tests start them by the same plain intent). */
    @Test
    public void managerRowsOpenTheirScreens() throws Exception {
        signInWithHistory(newAccount(1));
        View root = open();
        waitFor(shows(root, R.id.tv_channel_amount, "2"));
        int[] rows = {R.id.rl_mi_currency_container, R.id.rl_currency_container, R.id.rl_bind_bank_card_container,
                R.id.rl_open_card_container, R.id.rl_collect_setting_container, R.id.rl_feedback_container,
                R.id.rl_about_container};
        // rows and screens are parallel arrays: the row at each index must open the screen at the
        // same index.
        Class<?>[] screens = {MiCoinActivity.class, MiWalletActivity.class, BindBankCardActivity.class,
                OpenCardChannelActivity.class, CollectSettingActivity.class, FeedbackActivity.class, AboutActivity.class};
        for (int i = 0; i < rows.length; i++) {
            assertEquals(View.VISIBLE, root.findViewById(rows[i]).getVisibility());
            root.findViewById(rows[i]).performClick();
            // Idling the main looper runs the launch posted by the click before the next started
            // activity is read.
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(screens[i].getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());
        }
    }
}
