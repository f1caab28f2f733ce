/*
 * Drives the coin, wallet, withdrawal and bank-card screens through Robolectric against the
 * backend reached with post, signIn and mine(). Each test signs in an account and reads the
 * expected balances and record counts from the backend with records and balance. It then builds an
 * activity and waits with waitFor until the list or text matches. Picker and sub-screen results
 * are passed back by hand with receiveResult, and dialogs are found through
 * ShadowDialog.getLatestDialog, so a dialog must be open before enterAmount or withdraw reads it.
 */
package com.evvorix.mikamanager.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.evvorix.mikamanager.R;
import com.evvorix.mikamanager.authorise.MikaAuthorization;
import com.evvorix.mikamanager.home.SelectBankListActivity;
import com.evvorix.mikamanager.home.TimePickerActivity;
import com.evvorix.mikamanager.home.WithdrawActivity;
import com.evvorix.mikamanager.home.data.CategoryInfo;
import com.evvorix.mikamanager.home.data.WithdrawInfo;
import com.evvorix.mikamanager.profile.balance.BalanceDetailActivity;
import com.evvorix.mikamanager.profile.balance.BindBankCardActivity;
import com.evvorix.mikamanager.profile.balance.MiWalletActivity;
import com.evvorix.mikamanager.profile.micoin.MiCoinActivity;
import com.evvorix.mikamanager.profile.micoin.MiCoinDescriptionActivity;
import com.evvorix.mikamanager.profile.micoin.MiCoinDetailActivity;
import com.google.gson.Gson;
import com.mn.tiger.widget.recyclerview.LoadingMoreFooter;
import com.mn.tiger.widget.recyclerview.PullToRefreshRecyclerView;
import com.mn.tiger.widget.recyclerview.TGRecyclerViewAdapter;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.concurrent.Callable;

import backend.State;

/** Coins, converting them, wallet, withdrawing, withdraw accounts, bank card. */
public class MineMoneyTest extends MineBackendTest {

    /**
     * Milliseconds in one day, 86,400,000, used to place seeded dates relative to now.
     */
    private static final long DAY = 24L * 3600 * 1000;

    private static int rows(Activity activity, int listId) {
        // The count comes from a TGRecyclerViewAdapter; the cast fails if the list holds any other
        // adapter.
        return ((TGRecyclerViewAdapter) ((android.support.v7.widget.RecyclerView) activity.findViewById(listId)).getAdapter()).getCount();
    }

    private static Callable<Boolean> rowsShown(final Activity activity, final int listId, final int count) {
        return new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Both visibility and row count must match, so a list that is still hidden or
                // still on an older page keeps waitFor waiting.
                return activity.findViewById(listId).getVisibility() == View.VISIBLE && rows(activity, listId) == count;
            }
        };
    }

    /** How many coin (1) or wallet (2) records the stand-in holds for the signed-in user now. */
    private static int records(int accountType) throws Exception {
        // A limit of 1000 puts every record on one page, so total counts all of them, not only the
        // first page.
        return post("marketing/commissionDetail/app/page", "{\"page\":1,\"limit\":1000,\"accountType\":" + accountType + "}")
                .getAsJsonObject("data").getAsJsonObject(accountType == 1 ? "micoinDetailList" : "walletDetailList").get("total").getAsInt();
    }

    /** The signed-in user's coins or wallet balance on the stand-in now, as the screens show it. */
    private static String balance(String key) throws Exception {
        // setScale(0) has no rounding mode, so it throws ArithmeticException on a fractional
        // balance. It only suits whole balances: for example, 250.00 gives "250".
        return post("bi/app/my/merchant", "{}").getAsJsonObject("data").get(key).getAsBigDecimal().setScale(0).toString();
    }

    private static String day(long millis) {
        // Gives the yyyy-MM-dd day strings that the picker results carry, in the default time
        // zone.
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date(millis));
    }

    /** Types an amount into the open amount dialog and confirms it. */
    private static void enterAmount(String amount) throws Exception {
        // Settling first lets the dialog opened by the preceding click appear before it is read.
        settle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.et_amount_mi_curency)).setText(amount);
        dialog.findViewById(R.id.tv_mi_currency_confirm).performClick();
        // Settling again lets the request started by the confirm click answer, so toasts and new
        // balances can then be waited for.
        settle();
    }

    @Test
    public void coinHistoryWithMonthFilterAndRulePages() throws Exception {
        signInWithHistory(newAccount(1));
        MiCoinActivity activity = Robolectric.buildActivity(MiCoinActivity.class).setup().get();
        // The expected count is read while the history is unfiltered, so every seeded record must
        // appear.
        waitFor(rowsShown(activity, R.id.iprv_im_currency_details_list, records(1)));
        assertEquals(balance("totalCommission"), text(activity, R.id.tv_current_im_currency));

        activity.findViewById(R.id.iv_time_choose).performClick();
        Intent picker = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(TimePickerActivity.class.getName(), picker.getComponent().getClassName());
        // seeded: a rebate of 300 forty days ago; everything else is newer
        String month = new SimpleDateFormat("yyyy-MM").format(new Date(System.currentTimeMillis() - 40 * DAY));
        // Result code 100 with a yyyy-MM startTime filters the history to one month. In the seeded
        // data, only the 300 rebate falls in the month forty days back.
        shadowOf(activity).receiveResult(picker, 100, new Intent().putExtra("startTime", month));
        waitFor(rowsShown(activity, R.id.iprv_im_currency_details_list, 1));
        assertEquals(month, text(activity, R.id.tv_current_month));

        // Position 0 is the only row left after filtering, so its detail must be that rebate.
        activity.onItemClick(null, null, 0, 0);
        Intent detail = shadowOf(activity).getNextStartedActivity();
        MiCoinDetailActivity detailActivity = Robolectric.buildActivity(MiCoinDetailActivity.class, detail).setup().get();
        assertEquals(View.VISIBLE, detailActivity.findViewById(R.id.ll_mi_coin_detail_rebate_container).getVisibility());
        assertEquals("300", text(detailActivity, R.id.tv_mika_mi_coin_rebate_value));

        activity.findViewById(R.id.tv_rebate_tips).performClick();
        MiCoinDescriptionActivity rules = Robolectric.buildActivity(MiCoinDescriptionActivity.class,
                shadowOf(activity).getNextStartedActivity()).setup().get();
        assertEquals(string(R.string.rebate_rule_details), text(rules, R.id.tv_mi_currency_description));
    }

    @Test
    public void fractionalCoinAndWalletBalancesShowRoundedHalfUp() throws Exception {
        State.Account account = signIn(1);
        // Balances are set directly on the backend rather than read through balance, which could
        // not scale these fractions.
        mine().purse(account).coins = new BigDecimal("312.50");
        mine().purse(account).wallet = new BigDecimal("25.60");
        MiCoinActivity coins = Robolectric.buildActivity(MiCoinActivity.class).setup().get();
        // Half-up rounding shows 312.50 as 313 and 25.60 as 26.
        waitFor(shows(coins, R.id.tv_current_im_currency, "313"));
        MiWalletActivity wallet = Robolectric.buildActivity(MiWalletActivity.class).setup().get();
        waitFor(shows(wallet, R.id.tv_current_balance, "26"));
    }

    @Test
    public void coinHistoryPagesByTen() throws Exception {
        signInWithHistory(newAccount(2));
        for (int i = 0; i < 8; i++) {
            // Each one-coin exchange adds one coin record, so eight more are added on top of the
            // seeded history.
            post("marketing/commission/exchange", "{\"exchangeNum\":1}");
        }
        int total = records(1);
        // two pages: the second is the last, and its end says there is no more
        assertTrue(total > 10 && total <= 20);
        MiCoinActivity activity = Robolectric.buildActivity(MiCoinActivity.class).setup().get();
        waitFor(rowsShown(activity, R.id.iprv_im_currency_details_list, 10));
        // Called directly, as the list would on reaching its end, to load page two.
        activity.onPullUpToRefresh();
        waitFor(rowsShown(activity, R.id.iprv_im_currency_details_list, total));
        PullToRefreshRecyclerView list = (PullToRefreshRecyclerView) activity.findViewById(R.id.iprv_im_currency_details_list);
        // After the last page, the footer must be at STATE_NOMORE.
        assertEquals(LoadingMoreFooter.STATE_NOMORE, ((LoadingMoreFooter) list.getFootView()).getState());
    }

    @Test
    public void convertCoinsIntoTheWallet() throws Exception {
        signInWithHistory(newAccount(1));
        int coins = Integer.parseInt(balance("totalCommission"));
        int wallet = Integer.parseInt(balance("walletAmount"));
        int walletRows = records(2);
        MiCoinActivity activity = Robolectric.buildActivity(MiCoinActivity.class).setup().get();
        waitFor(shows(activity, R.id.tv_current_im_currency, "" + coins));

        activity.findViewById(R.id.btn_mi_currency_change_to).performClick();
        // One coin over the balance, for example 401 when 400 are held, must be refused.
        enterAmount("" + (coins + 1));
        waitFor(toasted(string(R.string.mika_mine_mi_currency_not_enough)));

        activity.findViewById(R.id.btn_mi_currency_change_to).performClick();
        enterAmount("150");
        waitFor(toasted(string(R.string.mika_mine_convert_success)));
        // For example, 400 coins become 250 after converting 150.
        assertEquals("" + (coins - 150), text(activity, R.id.tv_current_im_currency));

        MiWalletActivity walletActivity = Robolectric.buildActivity(MiWalletActivity.class).setup().get();
        waitFor(shows(walletActivity, R.id.tv_current_balance, "" + (wallet + 150)));
        // The conversion adds one wallet record, but the first page shows at most ten rows, so 12
        // earlier records still give 10.
        assertEquals(Math.min(walletRows + 1, 10), rows(walletActivity, R.id.iprv_balance_details_list));
    }

    @Test
    public void walletHistoryAndRecordDetail() throws Exception {
        signInWithHistory(newAccount(1));
        MiWalletActivity activity = Robolectric.buildActivity(MiWalletActivity.class).setup().get();
        waitFor(rowsShown(activity, R.id.iprv_balance_details_list, records(2)));
        assertEquals(balance("walletAmount"), text(activity, R.id.tv_current_balance));
        // seeded: 100 coins moved into the wallet a day ago, the only record of that day
        activity.findViewById(R.id.iv_time_choose).performClick();
        Intent picker = shadowOf(activity).getNextStartedActivityForResult().intent;
        String seeded = day(System.currentTimeMillis() - DAY);
        // Result code 200 carries a day range. Start and end are the same day, so only that day's
        // single record is listed.
        shadowOf(activity).receiveResult(picker, 200, new Intent().putExtra("startTime", seeded).putExtra("endTime", seeded));
        waitFor(rowsShown(activity, R.id.iprv_balance_details_list, 1));
        activity.onItemClick(null, null, 0, 0);
        BalanceDetailActivity detail = Robolectric.buildActivity(BalanceDetailActivity.class,
                shadowOf(activity).getNextStartedActivity()).setup().get();
        assertEquals(View.VISIBLE, detail.findViewById(R.id.ll_convert_container).getVisibility());
        // The detail shows the converted amount with two decimals and the currency suffix.
        assertEquals("100.00元", text(detail, R.id.tv_mika_mi_balance_convert_value));

        // RESULT_CODE_EMPTY clears the filter, so the whole history returns and the label shows
        // the "all" text.
        shadowOf(activity).receiveResult(picker, TimePickerActivity.RESULT_CODE_EMPTY, new Intent());
        waitFor(rowsShown(activity, R.id.iprv_balance_details_list, records(2)));
        assertEquals(string(R.string.all), text(activity, R.id.tv_current_month));
    }

    /** Withdraw button; WeChat and a bank card are set, so the account dialog comes first: the given row. */
    private static void withdraw(MiWalletActivity activity, final int accountRow, String amount) throws Exception {
        activity.findViewById(R.id.btn_balance_withdraw).performClick();
        // A click alone is not enough: the wait ends only when the open dialog contains the chosen
        // row.
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                Dialog dialog = ShadowDialog.getLatestDialog();
                return dialog != null && dialog.isShowing() && dialog.findViewById(accountRow) != null;
            }
        });
        ShadowDialog.getLatestDialog().findViewById(accountRow).performClick();
        enterAmount(amount);
    }

    @Test
    public void withdrawToAChosenAccount() throws Exception {
        State.Account account = newAccount(1);
        // approveStatus 40 is set before signing in so that this user may withdraw. Without it,
        // the screen answers with the approval tip, as the next test shows.
        account.approveStatus = 40;
        signInWithHistory(account);
        int wallet = Integer.parseInt(balance("walletAmount"));
        int walletRows = records(2);
        MiWalletActivity activity = Robolectric.buildActivity(MiWalletActivity.class).setup().get();
        waitFor(shows(activity, R.id.tv_current_balance, "" + wallet));

        // 5 is refused as too small and one over the balance as too much, and neither changes the
        // balance.
        withdraw(activity, R.id.rl_bank_card_container, "5");
        waitFor(toasted(string(R.string.withdraw_less_tips)));
        withdraw(activity, R.id.rl_bank_card_container, "" + (wallet + 1));
        waitFor(toasted(string(R.string.mika_mi_balance_not_enough)));
        // 20 to WeChat goes through: the balance falls by 20 and one wallet record is added.
        withdraw(activity, R.id.rl_wx_container, "20");
        waitFor(toasted(string(R.string.mika_mine_exchange_success)));
        waitFor(shows(activity, R.id.tv_current_balance, "" + (wallet - 20)));
        assertEquals(walletRows + 1, records(2));

        // Row 0 is expected to be the new withdrawal, shown as paid to WeChat and approved.
        activity.onItemClick(null, null, 0, 0);
        BalanceDetailActivity detail = Robolectric.buildActivity(BalanceDetailActivity.class,
                shadowOf(activity).getNextStartedActivity()).setup().get();
        assertEquals(string(R.string.mika_balance_withdraw_wx), text(detail, R.id.tv_withdraw_account_type_value));
        assertEquals(string(R.string.mika_mine_mi_currency_trans_result_approved), text(detail, R.id.tv_withdraw_state_value));
    }

    @Test
    public void withdrawNeedsApprovalAndAnAccount() throws Exception {
        // the Mine tab is never shown: the wallet's own answer gives the balance to withdraw from
        State.Account account = signInWithHistory(newAccount(2));
        MiWalletActivity activity = Robolectric.buildActivity(MiWalletActivity.class).setup().get();
        settle();
        activity.findViewById(R.id.btn_balance_withdraw).performClick();
        waitFor(toasted(string(R.string.approve_status_tips)));

        account.approveStatus = 40;
        // Signing in again passes the new approval status to the app, and the activity is rebuilt
        // to pick it up.
        signIn(account);
        activity = Robolectric.buildActivity(MiWalletActivity.class).setup().get();
        settle();
        activity.findViewById(R.id.btn_balance_withdraw).performClick();
        // no withdraw account: the prompt offers to set one
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                Dialog dialog = ShadowDialog.getLatestDialog();
                return dialog != null && dialog.findViewById(R.id.tv_confirm_desc) != null;
            }
        });
        Dialog prompt = ShadowDialog.getLatestDialog();
        assertEquals(string(R.string.no_withdraw_account_tips), text(prompt.findViewById(android.R.id.content), R.id.tv_confirm_desc));
        prompt.findViewById(R.id.tv_confirm).performClick();
        // Confirming the prompt opens WithdrawActivity for a result.
        Intent open = shadowOf(activity).getNextStartedActivityForResult().intent;
        WithdrawActivity accounts = Robolectric.buildActivity(WithdrawActivity.class, open).setup().get();
        settle();
        type(accounts, R.id.et_withdraw_bank_card, "6222000000000001");
        accounts.findViewById(R.id.btn_withdraw_account_commit).performClick();
        waitFor(finished(accounts));
        // The saved account is handed back by hand, as the framework would do on return, so the
        // wallet learns of the bank card.
        shadowOf(activity).receiveResult(open, shadowOf(accounts).getResultCode(), shadowOf(accounts).getResultIntent());
        // the only account is the bank card: no account dialog, and the money goes there
        activity.findViewById(R.id.btn_balance_withdraw).performClick();
        enterAmount("20");
        waitFor(toasted(string(R.string.mika_mine_exchange_success)));
    }

    @Test
    public void setWithdrawAccounts() throws Exception {
        signIn(2);
        // Both accounts are stored on the backend first, so the screen opens with them filled in.
        post("admin/merchantCheck/updateWithdrawInfo", "{\"wxpayId\":\"wx_li\",\"bankNumber\":\"6222000000000001\"}");
        WithdrawActivity activity = Robolectric.buildActivity(WithdrawActivity.class).setup().get();
        waitFor(shows(activity, R.id.et_withdraw_wx, "wx_li"));
        ((EditText) activity.findViewById(R.id.et_withdraw_alipay)).setText("li@alipay.test");
        ((EditText) activity.findViewById(R.id.et_withdraw_bank_card)).setText("");
        // Commit saves each field as typed, including the bank card that was just emptied.
        activity.findViewById(R.id.btn_withdraw_account_commit).performClick();
        waitFor(finished(activity));
        // The result code and the withdrawInfo extra carry the saved accounts back to the wallet.
        assertEquals(MiWalletActivity.RESULT_OK_WITHDRAW, shadowOf(activity).getResultCode());
        WithdrawInfo saved = (WithdrawInfo) shadowOf(activity).getResultIntent().getSerializableExtra("withdrawInfo");
        assertEquals("li@alipay.test", saved.getAlipayId());

        WithdrawActivity again = Robolectric.buildActivity(WithdrawActivity.class).setup().get();
        waitFor(shows(again, R.id.et_withdraw_alipay, "li@alipay.test"));
        // Reopening loads what was saved: the new Alipay id and the cleared card number.
        assertEquals("", text(again, R.id.et_withdraw_bank_card));
    }

    @Test
    public void bindBankCardWithSmsCode() throws Exception {
        State.Account account = signIn(2);
        BindBankCardActivity activity = Robolectric.buildActivity(BindBankCardActivity.class).setup().get();
        // Committing an empty form is refused with the card-number tip.
        activity.findViewById(R.id.btn_bind_card_commit_btn).performClick();
        waitFor(toasted(string(R.string.bind_card_num_tips)));

        activity.findViewById(R.id.rl_card_name_container).performClick();
        Intent banks = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(SelectBankListActivity.class.getName(), banks.getComponent().getClassName());
        CategoryInfo bank = new Gson().fromJson("{\"categoryId\":\"9\",\"categoryCode\":\"ICBC\",\"categoryDesc\":\"工商银行\"}", CategoryInfo.class);
        // Result code 1305 with a bankInfo extra is how the bank list returns its choice, and the
        // bank name shows at once.
        shadowOf(activity).receiveResult(banks, 1305, new Intent().putExtra("bankInfo", bank));
        assertEquals("工商银行", text(activity, R.id.et_bank_name));

        ((EditText) activity.findViewById(R.id.et_bank_card_num)).setText("6222000011112222");
        ((EditText) activity.findViewById(R.id.et_bank_phone)).setText(account.mobile);
        // The typed phone, the account's own mobile, must settle before the code is requested.
        settle();
        activity.findViewById(R.id.cdt_get_valiate_code).performClick();
        waitFor(toasted(string(R.string.sign_up_verif_msg_has_send)));
        // the code reaches the user by SMS only: nothing fills it in
        assertEquals("", text(activity, R.id.et_bank_verify_code));
        // The code is read from the backend's record of codes sent to that mobile.
        type(activity, R.id.et_bank_verify_code, backend.state.smsCodes.get(account.mobile));
        activity.findViewById(R.id.btn_bind_card_commit_btn).performClick();
        waitFor(finished(activity));
        // Result code 1001 reports the bound card. The number is kept in the locally stored user
        // info and the bank on the backend.
        assertEquals(1001, shadowOf(activity).getResultCode());
        assertEquals("6222000011112222", MikaAuthorization.getUserInfo(RuntimeEnvironment.getApplication()).getBankNumber());
        assertEquals("工商银行", mine().purse(account).cardBank);
    }
}
