/*
 * Covers the proxy list, the open-card channel list, the invite records behind both and a record's
 * detail, plus the invite button on each. Accounts are built with newAccount and given an approval
 * status or manager role before signIn, so the session reflects those fields. Links are checked
 * through linkShown, which keeps tapping copy until the clipboard holds the expected part. One
 * test adds a handler to the java.util.logging logger named backend to count requests. Screens are
 * reached either from a Mine tab row or directly with a hand-built intent carrying the extras
 * under test.
 */
package com.evvorix.mikamanager.profile.invite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RadioButton;

import com.evvorix.mikamanager.R;
import com.evvorix.mikamanager.profile.MyCodeActivity;
import com.evvorix.mikamanager.profile.company.data.CompanyInfo;
import com.evvorix.mikamanager.profile.proxy.MyProxyListActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import com.google.gson.Gson;

import java.text.SimpleDateFormat;
import java.util.Date;

import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.logging.Handler;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import backend.State;

/** Proxies, open-card channels, their records and detail, inviting from them. */
public class ProxyAndChannelTest extends InviteTestBase {

    /**
     * Polling probe for a link that may arrive after the screen opens. Because every call taps
     * copy again, a late answer is still picked up on a later call.
     */
    private static Callable<Boolean> linkShown(final MyCodeActivity code, final String part) {
        return new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Idling first lets queued main-thread work, such as a backend answer, run before
                // the copy tap.
                shadowOf(android.os.Looper.getMainLooper()).idle();
                code.findViewById(R.id.tv_copy_links).performClick();
                ClipboardManager clip = (ClipboardManager) code.getSystemService(Context.CLIPBOARD_SERVICE);
                // contains rather than equals lets callers pass only the part of the URL they care
                // about.
                return clip.getText() != null && clip.getText().toString().contains(part);
            }
        };
    }

    @Test
    public void managerSeesBothProxyTabsAndAMerchantsRecords() throws Exception {
        State.Account me = newAccount(1);
        me.approveStatus = 40;
        me.managerRoleId = "2";     // role id "1" sees only the direct list
        signIn(me);
        // tapMineRow returns the host activity, and next starts the proxy list that host launched.
        MyProxyListActivity proxies = next(tapMineRow(R.id.rl_proxy_container), MyProxyListActivity.class);
        // A manager lands on the second-level tab, which the backend fills with two proxies.
        waitFor(rows(proxies, R.id.iprv_second_proxy_list, 2));
        // The name cell joins the mobile and the name with one space.
        assertEquals("13800000001 张三", rowText(proxies, R.id.iprv_second_proxy_list, 0, R.id.tv_proxy_user_name_value));
        assertEquals("8", rowText(proxies, R.id.iprv_second_proxy_list, 0, R.id.tv_rebate_count_value));

        // inviting on the second-level tab: code type 4
        tap(proxies, R.id.btn_invite);
        MyCodeActivity code = next(proxies, MyCodeActivity.class);
        // The second-level invite link ends with level=2; the merchant case below expects level=3.
        waitFor(linkShown(code, "h5/register?introducer=" + me.id + "&mobile=" + me.mobile + "&level=2"));

        clickRow(proxies, R.id.iprv_second_proxy_list, 0);
        MyInviteListActivity records = next(proxies, MyInviteListActivity.class);
        // This proxy's records page lists eight rows, the same number as the 8 in its row's count
        // cell.
        waitFor(rows(records, R.id.iprv_invite_list, 8));
        assertEquals("13800000001 张三的开卡记录", records.getNavigationBar().getMiddleTextView().getText().toString());
        // The total is shown with one decimal, 0.0 here against 140.0 in the channel case below.
        assertEquals("0.0", text(records, R.id.tv_total_commission_value));
        // With no package chosen yet, the filter label is the all-packages string.
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.package_all), text(records, R.id.tv_filter));

        ((RadioButton) proxies.findViewById(R.id.rb_third_distribution)).setChecked(true);
        // Checking the third-level radio switches to the direct list: its container becomes
        // visible and it holds two proxies.
        waitFor(rows(proxies, R.id.iprv_proxy_list, 2));
        assertEquals(View.VISIBLE, proxies.findViewById(R.id.rl_third_proxy_container).getVisibility());
        assertEquals("13800000012 王五", rowText(proxies, R.id.iprv_proxy_list, 0, R.id.tv_proxy_user_name_value));
    }

    @Test
    public void managerSearchingByMobileFiltersTheSecondLevelTab() throws Exception {
        State.Account me = newAccount(1);
        me.approveStatus = 40;
        me.managerRoleId = "2";
        signIn(me);
        MyProxyListActivity proxies = next(tapMineRow(R.id.rl_proxy_container), MyProxyListActivity.class);
        waitFor(rows(proxies, R.id.iprv_second_proxy_list, 2));

        tap(proxies, R.id.tv_search);
        // The search field lives in a popup, taken here as the latest popup the shadow application
        // recorded.
        View search = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        ((EditText) search.findViewById(R.id.et_search_phone)).setText("13800000011");
        // click is used instead of tap because tap looks the id up in an activity, and this button
        // belongs to the popup.
        click(search.findViewById(R.id.tv_search));
        // Searching for one mobile must leave exactly one row.
        waitFor(rows(proxies, R.id.iprv_second_proxy_list, 1));
        assertEquals("13800000011 李四", rowText(proxies, R.id.iprv_second_proxy_list, 0, R.id.tv_proxy_user_name_value));
    }

    @Test
    public void invitingSecondLevelNeedsAnApprovedManager() throws Exception {
        State.Account manager = newAccount(1);      // not approved yet
        manager.managerRoleId = "2";
        signIn(manager);
        MyProxyListActivity proxies = Robolectric.buildActivity(MyProxyListActivity.class).setup().get();
        waitFor(rows(proxies, R.id.iprv_second_proxy_list, 2));
        tap(proxies, R.id.btn_invite);
        // An unapproved manager's invite tap only toasts the unpass string.
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.unpass), ShadowToast.getTextOfLatestToast());

        // a merchant has only the direct list, and invites with code type 2
        State.Account merchant = signIn(0);
        // signIn(0) switches the session, so a fresh list is built to load under the merchant.
        proxies = Robolectric.buildActivity(MyProxyListActivity.class).setup().get();
        waitFor(rows(proxies, R.id.iprv_proxy_list, 2));
        // For a merchant the container of the distribution-type switch is hidden.
        assertEquals(View.GONE, proxies.findViewById(R.id.rl_distribution_type_container).getVisibility());
        tap(proxies, R.id.btn_invite);
        MyCodeActivity code = next(proxies, MyCodeActivity.class);
        // The merchant's link carries level=3.
        waitFor(linkShown(code, "introducer=" + merchant.id + "&mobile=" + merchant.mobile + "&level=3"));
    }

    @Test
    public void channelRecordsAndTheirDetail() throws Exception {
        signIn(1);
        OpenCardChannelActivity channels = next(tapMineRow(R.id.rl_channel_container), OpenCardChannelActivity.class);
        waitFor(rows(channels, R.id.iprv_company_list, 3));
        // Row 0 shows 7 cards and 140.00 commission, two decimals; row 1 shows 0 cards.
        assertEquals("7", rowText(channels, R.id.iprv_company_list, 0, R.id.tv_open_card_count_value));
        assertEquals("140.00", rowText(channels, R.id.iprv_company_list, 0, R.id.tv_open_card_commission_value));
        assertEquals("0", rowText(channels, R.id.iprv_company_list, 1, R.id.tv_open_card_count_value));

        clickRow(channels, R.id.iprv_company_list, 0);
        MyInviteListActivity records = next(channels, MyInviteListActivity.class);
        waitFor(rows(records, R.id.iprv_invite_list, 7));
        assertEquals("星辰科技", records.getNavigationBar().getMiddleTextView().getText().toString());
        // 140.0 is seven records at 20.0 each. The records page formats the total with one
        // decimal, unlike the 140.00 on the channel row.
        assertEquals("140.0", text(records, R.id.tv_total_commission_value));
        // The first record's card number is kept to compare with the detail page.
        String number = rowText(records, R.id.iprv_invite_list, 0, R.id.tv_invite_card_num_value);
        assertEquals("20.0", rowText(records, R.id.iprv_invite_list, 0, R.id.tv_open_card_commission_value));

        clickRow(records, R.id.iprv_invite_list, 0);
        final Activity detail = next(records, InviteDetailActivity.class);
        // The detail counts as loaded once its order id is filled in, which starts with AC.
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return text(detail, R.id.tv_order_id_value).startsWith("AC");
            }
        });
        assertEquals(number, text(detail, R.id.tv_invite_card_num_value));
        // The detail shows the commission as 20, with no decimal, where the list row showed 20.0.
        assertEquals("20", text(detail, R.id.tv_open_card_commission_value));
    }

    @Test
    public void recordsFilterByPackageAndTime() throws Exception {
        signIn(1);
        // Built with the same id, C1, as the channel list's first row, so the same seven records
        // load.
        CompanyInfo company = new Gson().fromJson("{\"id\":\"C1\",\"companyCode\":\"XC001\",\"companyName\":\"星辰科技\"}", CompanyInfo.class);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MyInviteListActivity.class).putExtra("companyInfo", company);
        MyInviteListActivity records = Robolectric.buildActivity(MyInviteListActivity.class, intent).setup().get();
        waitFor(rows(records, R.id.iprv_invite_list, 7));

        // the packages come in their own answer; a tap before it asks again and opens the menu then
        tap(records, R.id.tv_filter);
        // The menu can open only after the packages answer, so the test polls for any popup at
        // all.
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null;
            }
        });
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ListView packages = (ListView) popup.getContentView().findViewById(R.id.lv_card_list);
        assertEquals(3, packages.getAdapter().getCount());       // all, and the channel's two packages
        // Position 0 is the all entry, so position 2 is the channel's second package.
        packages.performItemClick(null, 2, 2);
        // That package has three records, and 60.0 is three at 20.0 each.
        waitFor(rows(records, R.id.iprv_invite_list, 3));
        assertEquals("大王卡19元套餐", text(records, R.id.tv_filter));
        assertEquals("60.0", text(records, R.id.tv_total_commission_value));

        // today only: none of that package, so the empty view shows
        tap(records, R.id.iv_time_filter);
        // The time filter starts a picker for result. The test answers it itself with code 200 and
        // both bounds set to today in yyyy-MM-dd.
        Intent picker = shadowOf(records).getNextStartedActivityForResult().intent;
        String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        shadowOf(records).receiveResult(picker, 200, new Intent().putExtra("startTime", today).putExtra("endTime", today));
        waitFor(visible(records, R.id.rl_no_data_container));
    }

    @Test
    public void packageFilterOfAChannelWithoutPackagesOpensNothing() throws Exception {
        signIn(1);
        OpenCardChannelActivity channels = next(tapMineRow(R.id.rl_channel_container), OpenCardChannelActivity.class);
        waitFor(rows(channels, R.id.iprv_company_list, 3));
        clickRow(channels, R.id.iprv_company_list, 1);      // 远航通信: no records, so no packages
        MyInviteListActivity records = next(channels, MyInviteListActivity.class);
        waitFor(visible(records, R.id.rl_no_data_container));

        // Counts the package requests logged while the filter is tapped.
        final AtomicInteger asked = new AtomicInteger();
        Handler packageRequests = new Handler() {
            @Override
            public void publish(LogRecord record) {
                // Matching on the endpoint path keeps other requests logged under the same logger
                // out of the count.
                if (record.getMessage().contains("/product/mobilePackage/getPackageByCompanyId")) {
                    asked.incrementAndGet();
                }
            }

            @Override
            public void flush() {
            }

            @Override
            public void close() {
            }
        };
        // The handler is removed in finally so it does not stay on the named logger after this
        // test, even when the tap throws.
        Logger.getLogger("backend").addHandler(packageRequests);
        try {
            tap(records, R.id.tv_filter);
            settle();
        } finally {
            Logger.getLogger("backend").removeHandler(packageRequests);
        }
        assertEquals(1, asked.get());       // asked once, not again and again
        // After the single empty answer, no loading dialog is left and no popup was opened.
        assertNull(records.getFragmentManager().findFragmentByTag("tiger_loading_dialog"));
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow());
    }

    @Test
    public void unknownMerchantShowsNoRecords() throws Exception {
        signIn(1);
        // The mobile and merchantId extras select a merchant's records, and M9 is unknown to the
        // backend.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MyInviteListActivity.class)
                .putExtra("mobile", "13800009999").putExtra("merchantId", "M9");
        MyInviteListActivity records = Robolectric.buildActivity(MyInviteListActivity.class, intent).setup().get();
        settle();
        // The backend's not-found message is toasted and the adapter holds no rows.
        assertEquals("代理不存在", ShadowToast.getTextOfLatestToast());
        assertTrue(rows(records, R.id.iprv_invite_list, 0).call());
    }

    @Test
    public void invitingFromAChannelGoesThroughTheGate() throws Exception {
        State.Account me = signIn(1);       // not qualified yet
        OpenCardChannelActivity channels = Robolectric.buildActivity(OpenCardChannelActivity.class).setup().get();
        waitFor(rows(channels, R.id.iprv_company_list, 3));
        tap(channels, R.id.btn_invite);
        // The invite button leads to a chooser that lists the three channels.
        InviteChannelListActivity choose = next(channels, InviteChannelListActivity.class);
        waitFor(rows(choose, R.id.iprv_company_list, 3));

        clickRow(choose, R.id.iprv_company_list, 1);
        // For an account that is not yet qualified, the second channel opens a TipsDialog asking
        // to try again.
        waitFor(dialogShown());
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.try_again), dialogText(R.id.tv_dialog_desc));

        clickRow(choose, R.id.iprv_company_list, 0);        // the first channel skips the gate
        MyCodeActivity code = next(choose, MyCodeActivity.class);
        // The name is asserted without waiting, so it must be shown as soon as the screen is set
        // up.
        assertEquals("星辰科技", text(code, R.id.tv_company_name));
        waitFor(linkShown(code, "introducer=" + me.id + "&mobile=" + me.mobile + "&companyCode=XC001"));
    }

    @Test
    public void aChannelCodeWithoutAChannelOnlyToasts() throws Exception {
        signIn(1);
        // codeType 3 with no companyInfo extra at all.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MyCodeActivity.class).putExtra("codeType", 3);
        MyCodeActivity code = Robolectric.buildActivity(MyCodeActivity.class, intent).setup().get();
        settle();
        // The only outcome is the wrong-company toast, with no loading dialog left showing.
        assertEquals(string(R.string.wrong_company_info), ShadowToast.getTextOfLatestToast());
        assertNull(code.getFragmentManager().findFragmentByTag("tiger_loading_dialog"));
    }
}
