/*
 * Drives WebViewActivity with Robolectric and feeds URLs straight to the WebViewClient the
 * activity installed, through shouldOverrideUrlLoading, to see which links leave the page and
 * which load in it. The first test checks that the percent-encoded url extra is loaded decoded,
 * that the NoticeList link starts MainActivity with the notification direction flag, and that an
 * ordinary https link becomes the last loaded URL. The share tests build SplashActivity first,
 * then follow a ProductShare link, which shows a list dialog of share targets; clicking an item
 * either toasts or starts an activity whose extras carry the link's query parameters.
 */
package com.evvorix.mikamanager.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.webkit.WebView;

import com.evvorix.mikamanager.BackendTest;
import com.evvorix.mikamanager.R;
import com.evvorix.mikamanager.home.MainActivity;
import com.evvorix.mikamanager.misc.IntentKeys;
import com.evvorix.mikamanager.splash.SplashActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** A page in WebViewActivity opens the app's own LekuLease:// links (MikaUri), others load in place. */
public class WebViewLinkTest extends BackendTest {

    @Test
    public void noticeListLinkOpensTheMessagesOfTheMainScreen() {
        Intent start = new Intent().putExtra("url", "https%3A%2F%2Fexample.com%2Fnotice%3Fa%3D1").putExtra("bar_title", "公告");
        WebViewActivity activity = Robolectric.buildActivity(WebViewActivity.class, start).setup().get();
        WebView webView = (WebView) activity.findViewById(R.id.webview);
        assertTrue(shadowOf(webView).getLastLoadedUrl().startsWith("https://example.com/notice?a=1"));

        // Calling the client directly is how the test makes the page follow a link; the NoticeList
        // host produces a started Intent for MainActivity instead of a load.
        shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, "LekuLease://NoticeList");
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(IntentKeys.DIRECT_TO_NOTIFICATION, next.getStringExtra(IntentKeys.DIRECTION_FLAG));

        // A link outside the app's scheme is loaded in the same WebView, so it becomes the last
        // loaded URL.
        shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, "https://example.com/other");
        assertEquals("https://example.com/other", shadowOf(webView).getLastLoadedUrl());
    }

    @Test
    public void productShareLinkOffersTheShareTargetsWithThePagesContent() throws Exception {
        Robolectric.buildActivity(SplashActivity.class).setup();     // registers the share plugins
        installAlipay();
        WebViewActivity activity = Robolectric.buildActivity(WebViewActivity.class,
                new Intent().putExtra("url", "https%3A%2F%2Fexample.com%2Fact")).setup().get();
        WebView webView = (WebView) activity.findViewById(R.id.webview);
        // The query carries title, content and shareUrl unencoded; the assertions below show title
        // and shareUrl reaching the extras of the started Intent.
        String link = "LekuLease://ProductShare?title=开卡活动&content=办卡送话费&shareUrl=https://example.com/share";
        shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, link);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("支付宝", shadowOf(dialog).getItems()[2].toString());
        // Item 0 ends in the not-installed toast rather than a started Intent.
        shadowOf(dialog).clickOnItem(0);
        assertEquals(string(R.string.tiger_wechat_not_installed), ShadowToast.getTextOfLatestToast());

        // A fresh chooser is requested for the link, so item 2 is clicked on a new dialog.
        shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, link);
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(2);
        Intent sent = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.eg.android.AlipayGphone", sent.getComponent().getPackageName());
        assertEquals("https://example.com/share", sent.getStringExtra("_alipay_message_url"));
        assertEquals("开卡活动", sent.getStringExtra("_alipay_message_title"));
    }

    @Test
    public void productShareLinkKeepsTheWholeQueryOfAnEncodedShareUrl() {
        Robolectric.buildActivity(SplashActivity.class).setup();     // registers the share plugins
        installAlipay();
        WebViewActivity activity = Robolectric.buildActivity(WebViewActivity.class,
                new Intent().putExtra("url", "https%3A%2F%2Fexample.com%2Fact")).setup().get();
        WebView webView = (WebView) activity.findViewById(R.id.webview);
        shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView,
                "LekuLease://ProductShare?title=开卡活动&shareUrl=https%3A%2F%2Fexample.com%2Fs%3Fa%3D1%26b%3D2");
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(2);
        assertEquals("https://example.com/s?a=1&b=2",
                shadowOf(activity).getNextStartedActivity().getStringExtra("_alipay_message_url"));
    }
}
