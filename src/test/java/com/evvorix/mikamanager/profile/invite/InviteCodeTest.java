/*
 * Drives the invite-code hub and its sub-screens against the test backend. Each test checks that a
 * kind of QR code is drawn and that the copied link carries the signed-in account's id and mobile
 * plus a kind-specific parameter. Tests move between screens by tapping and then starting, through
 * next, the activity the previous screen launched. They wait with waitFor on small Callable probes
 * such as codeDrawn and rows. The clipboard shows the generated link and the latest toast shows
 * the error paths. One test empties the backend's broadband company list and restores it in a
 * finally block.
 */
package com.evvorix.mikamanager.profile.invite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.view.View;
import android.widget.ImageView;

import com.evvorix.mikamanager.R;
import com.evvorix.mikamanager.authorise.MikaAuthorization;
import com.evvorix.mikamanager.profile.InviteCodeActivity;
import com.evvorix.mikamanager.profile.MyCodeActivity;
import com.evvorix.mikamanager.profile.company.CompanyCardListActivity;
import com.evvorix.mikamanager.profile.company.CompanyChooseActivity;
import com.evvorix.mikamanager.splash.SplashActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import backend.InviteModule;
import backend.State;

/** The invite-code hub, the QR code of each kind of link, sharing it. */
public class InviteCodeTest extends InviteTestBase {

    /**
     * Probe for waitFor. The code counts as drawn once the image view holds a BitmapDrawable;
     * while it holds null or another drawable type, the probe returns false.
     */
    private static Callable<Boolean> codeDrawn(final MyCodeActivity activity) {
        return new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return ((ImageView) activity.findViewById(R.id.iv_my_code)).getDrawable() instanceof BitmapDrawable;
            }
        };
    }

    /**
     * Reads the link back by tapping copy and then reading the system clipboard. It returns null
     * when nothing was copied, so callers can also assert the case where no link was ever
     * produced.
     */
    private static String copiedLink(MyCodeActivity activity) {
        tap(activity, R.id.tv_copy_links);
        ClipboardManager clip = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        // Null is checked first so toString is never called on an empty clipboard.
        return clip.getText() == null ? null : clip.getText().toString();
    }

    @Test
    public void mineRowOpensHubAndOpenCardCode() throws Exception {
        State.Account me = signIn(1);
        Activity host = tapMineRow(R.id.rl_invite_code_container);
        // next starts the screen the host launched with that same intent, so any extras the host
        // put on it reach the hub.
        InviteCodeActivity hub = next(host, InviteCodeActivity.class);

        // The rule screen is only checked to have been started. The hub object is still used for
        // the next tap.
        tap(hub, R.id.rl_invite_rule);
        next(hub, InviteRuleActivity.class);
        tap(hub, R.id.rl_open_card_code);
        MyCodeActivity code = next(hub, MyCodeActivity.class);
        waitFor(codeDrawn(code));
        assertEquals(string(R.string.open_card_tips), code.getNavigationBar().getMiddleTextView().getText().toString());
        // The expected open-card link is the backend base URL, then h5/openCard, then the
        // introducer id and mobile of the account signIn returned.
        assertEquals(backend.baseUrl() + "h5/openCard?introducer=" + me.id + "&mobile=" + me.mobile, copiedLink(code));
        // This toast is the latest one because copiedLink tapped copy just before.
        assertEquals(string(R.string.copy_success), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void activityCodeOnlyForRunningActivities() throws Exception {
        State.Account me = signIn(1);
        InviteCodeActivity hub = Robolectric.buildActivity(InviteCodeActivity.class).setup().get();
        tap(hub, R.id.rl_activity_code);
        ActiviteCodeListActivity list = next(hub, ActiviteCodeListActivity.class);
        // The wait ends only when the adapter counts exactly three activities.
        waitFor(rows(list, R.id.iprv_company_list, 3));

        clickRow(list, R.id.iprv_company_list, 2);      // ended yesterday: shown invalid, not opened
        // getNextStartedActivity returns null when no intent was queued, so this proves tapping
        // the ended row started nothing.
        assertNull(shadowOf(list).getNextStartedActivity());
        clickRow(list, R.id.iprv_company_list, 0);
        MyCodeActivity code = next(list, MyCodeActivity.class);
        waitFor(codeDrawn(code));
        // The expected title is the activity's name followed by the active-QR string.
        assertEquals("邀新有礼" + string(R.string.active_qr_code), code.getNavigationBar().getMiddleTextView().getText().toString());
        // The link for row 0 ends with that activity's id, A1.
        assertTrue(copiedLink(code).endsWith("h5/activity?introducer=" + me.id + "&mobile=" + me.mobile + "&activityId=A1"));
    }

    @Test
    public void pullingDownTheActivityCodesKeepsTheFirstPage() throws Exception {
        signIn(1);
        InviteCodeActivity hub = Robolectric.buildActivity(InviteCodeActivity.class).setup().get();
        tap(hub, R.id.rl_activity_code);
        final ActiviteCodeListActivity list = next(hub, ActiviteCodeListActivity.class);
        waitFor(rows(list, R.id.iprv_company_list, 3));

        // The pull-down callback is called directly, so the refresh path runs without simulating a
        // drag.
        list.onPullDownToRefresh();
        // The refresh counts as done once the loading dialog fragment tagged tiger_loading_dialog
        // is gone.
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return list.getFragmentManager().findFragmentByTag("tiger_loading_dialog") == null;
            }
        });
        // After the refresh the empty view stays hidden and the count is still exactly three. The
        // refresh therefore neither cleared the list nor appended a second copy of page one, which
        // would give six.
        assertEquals(View.GONE, list.findViewById(R.id.rl_no_data_container).getVisibility());
        assertTrue(rows(list, R.id.iprv_company_list, 3).call());
    }

    @Test
    public void broadbandCodeOfTheChosenChannel() throws Exception {
        signIn(1);
        InviteCodeActivity hub = Robolectric.buildActivity(InviteCodeActivity.class).setup().get();
        tap(hub, R.id.rl_broadband_code);
        ChooseBroadChannelActivity channels = next(hub, ChooseBroadChannelActivity.class);
        waitFor(rows(channels, R.id.iprv_company_list, 2));
        // Row 1 is the second channel, whose id B2 must end the copied link as companyId.
        clickRow(channels, R.id.iprv_company_list, 1);
        MyCodeActivity code = next(channels, MyCodeActivity.class);
        waitFor(codeDrawn(code));
        assertTrue(copiedLink(code).endsWith("&companyId=B2"));
        assertEquals(string(R.string.share_broad_code), code.getNavigationBar().getMiddleTextView().getText().toString());
    }

    @Test
    public void noBroadbandChannelsShowsNoDataAndTheServiceNumber() throws Exception {
        signIn(1);
        // This is the backend's own list object, so clearing it changes what the channel screen
        // receives.
        List<InviteModule.Company> companies = backend.module(InviteModule.class).broadbandCompanies;
        // A copy is kept before clearing, and the finally block puts it back even when an
        // assertion fails.
        List<InviteModule.Company> kept = new ArrayList<InviteModule.Company>(companies);
        companies.clear();
        try {
            InviteCodeActivity hub = Robolectric.buildActivity(InviteCodeActivity.class).setup().get();
            tap(hub, R.id.rl_broadband_code);
            ChooseBroadChannelActivity channels = next(hub, ChooseBroadChannelActivity.class);
            // With an empty answer, the no-data container, the no-company block and a hidden list
            // are all expected together.
            waitFor(visible(channels, R.id.rl_no_data_container));
            assertEquals(View.VISIBLE, channels.findViewById(R.id.rl_no_company_container).getVisibility());
            assertEquals(View.GONE, channels.findViewById(R.id.iprv_company_list).getVisibility());
        } finally {
            companies.addAll(kept);
        }
    }

    @Test
    public void companyCodeAfterTheQualificationGate() throws Exception {
        State.Account me = newAccount(1);
        // The status is set before signIn so the session starts from an account that already
        // carries it.
        me.approveStatus = 40;
        signIn(me);
        InviteCodeActivity hub = Robolectric.buildActivity(InviteCodeActivity.class).setup().get();
        tap(hub, R.id.rl_company_card_code);
        CompanyCardListActivity cards = next(hub, CompanyCardListActivity.class);
        waitFor(rows(cards, R.id.iprv_company_list, 3));
        // Row 0 is read through rowText, which skips the header row. It must show the first
        // company with 7 open cards.
        assertEquals("星辰科技", rowText(cards, R.id.iprv_company_list, 0, R.id.tv_company_name_value));
        assertEquals("7", rowText(cards, R.id.iprv_company_list, 0, R.id.tv_open_card_count_value));
        // a company's row lists its own records: 远航通信 has none
        clickRow(cards, R.id.iprv_company_list, 1);
        MyInviteListActivity records = next(cards, MyInviteListActivity.class);
        // settle is used rather than waitFor because rows(..., 0) can already be true before the
        // answer arrives. The checks must run after the load.
        settle();
        assertEquals("远航通信", records.getNavigationBar().getMiddleTextView().getText().toString());
        assertTrue(rows(records, R.id.iprv_invite_list, 0).call());
        assertEquals(View.VISIBLE, records.findViewById(R.id.rl_no_data_container).getVisibility());

        // approved, but no supplementary information yet
        tap(cards, R.id.btn_invite);
        // Before the supplementary information exists, the invite tap is stopped by a TipsDialog
        // asking to fill it in and try again.
        waitFor(dialogShown());
        assertEquals(string(R.string.filled_try_again), dialogText(R.id.tv_dialog_desc));

        // once it is filled in, "invite" goes on to choose the company
        post(MikaAuthorization.getAccessToken(hub), "admin/managerCheck/app/submitAdditionInfo",
                "{\"channelName\":\"西湖渠道\",\"contactName\":\"张三\",\"contactMobile\":\"13900000000\"}");
        // The same button now passes the gate because the backend holds the information posted
        // with the hub's access token, that is, as the signed-in account.
        tap(cards, R.id.btn_invite);
        settle();
        CompanyChooseActivity choose = next(cards, CompanyChooseActivity.class);
        waitFor(rows(choose, R.id.iprv_company_list, 3));
        // Choosing row 1 must produce a code for that company; its companyCode, YH002, ends the
        // link.
        clickRow(choose, R.id.iprv_company_list, 1);
        MyCodeActivity code = next(choose, MyCodeActivity.class);
        waitFor(codeDrawn(code));
        assertEquals("远航通信", text(code, R.id.tv_company_name));
        assertTrue(copiedLink(code).endsWith("&companyCode=YH002"));
    }

    @Test
    public void unknownCompanyGetsNoCode() throws Exception {
        signIn(1);
        // Only id and companyCode are set, and the code is one the backend does not know.
        com.evvorix.mikamanager.profile.company.data.CompanyInfo gone =
                new com.google.gson.Gson().fromJson("{\"id\":\"C9\",\"companyCode\":\"NONE\"}",
                        com.evvorix.mikamanager.profile.company.data.CompanyInfo.class);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MyCodeActivity.class)
                .putExtra("codeType", 3).putExtra("companyInfo", gone);
        MyCodeActivity code = Robolectric.buildActivity(MyCodeActivity.class, intent).setup().get();
        settle();
        // The backend's error message is toasted and no image is set on the code view.
        assertEquals("渠道不存在", ShadowToast.getTextOfLatestToast());
        assertNull(((ImageView) code.findViewById(R.id.iv_my_code)).getDrawable());
        // With no link, copiedLink returns null, and the copy tap shows copy_failed in place of
        // copy_success.
        assertNull(copiedLink(code));
        assertEquals(string(R.string.copy_failed), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void sharingWithoutWeChatOrAlipayKeepsTheScreen() throws Exception {
        signIn(1);
        Robolectric.buildActivity(SplashActivity.class).setup();     // registers the share plugins
        MyCodeActivity code = Robolectric.buildActivity(MyCodeActivity.class).setup().get();
        waitFor(codeDrawn(code));
        // With no WeChat installed under Robolectric, the WeChat tap only toasts. The friends tap
        // must leave the page open, and the Alipay tap must start nothing.
        tap(code, R.id.iv_share_wx);
        assertEquals(string(R.string.tiger_wechat_not_installed), ShadowToast.getTextOfLatestToast());
        tap(code, R.id.iv_share_friends);
        assertFalse(code.isFinishing());
        tap(code, R.id.iv_share_alipay);
        assertNull(shadowOf(code).getNextStartedActivity());
        tap(code, R.id.iv_share_weibo);
        // settle lets the Weibo tap's work run before its not-yet-available toast is read.
        settle();
        assertEquals("此功能尚未开发", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void longPressSavesTheCodeToTheAlbum() throws Exception {
        signIn(1);
        // Both storage permissions are granted and storage is reported mounted, so neither a
        // permission check nor an unmounted card can stop the save.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                "android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE");
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        MyCodeActivity code = Robolectric.buildActivity(MyCodeActivity.class).setup().get();
        waitFor(codeDrawn(code));
        code.findViewById(R.id.iv_my_code).performLongClick();
        settle();
        String toast = ShadowToast.getTextOfLatestToast();
        // The toast holds the saved file's path after the fixed prefix. indexOf finds the prefix's
        // own colon, and the file must exist with a non-zero length.
        assertTrue(toast.startsWith("二维码已成功保存到相册:"));
        assertTrue(new java.io.File(toast.substring(toast.indexOf(':') + 1)).length() > 0);
    }

    @Test
    public void alipayCardCarriesTheLink() throws Exception {
        signIn(1);
        installAlipay();
        MyCodeActivity code = Robolectric.buildActivity(MyCodeActivity.class).setup().get();
        waitFor(codeDrawn(code));
        // The link is read through the copy button first, so the URL sent to Alipay can be
        // compared with it.
        String link = copiedLink(code);
        tap(code, R.id.iv_share_alipay);
        Intent sent = shadowOf(code).getNextStartedActivity();
        assertNotNull(sent);
        // The shadow records the intent instead of launching anything. It must target the Alipay
        // package and carry the link and the open-card title as extras.
        assertEquals("com.eg.android.AlipayGphone", sent.getComponent().getPackageName());
        assertEquals(link, sent.getStringExtra("_alipay_message_url"));
        assertEquals(string(R.string.share_open_card_title), sent.getStringExtra("_alipay_message_title"));
    }
}
