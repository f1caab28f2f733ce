package com.evvorix.mikamanager.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;

import com.evvorix.mikamanager.BackendTest;
import com.evvorix.mikamanager.R;
import com.evvorix.mikamanager.home.MainActivity;
import com.evvorix.mikamanager.misc.IntentKeys;

import org.junit.Test;
import org.robolectric.Robolectric;

/** Job 58: a page in WebViewActivity opens the app's own LekuLease:// links (MikaUri), others load in place. */
public class WebViewLinkTest extends BackendTest {

    @Test
    public void noticeListLinkOpensTheMessagesOfTheMainScreen() {
        Intent start = new Intent().putExtra("url", "https%3A%2F%2Fexample.com%2Fnotice%3Fa%3D1").putExtra("bar_title", "公告");
        WebViewActivity activity = Robolectric.buildActivity(WebViewActivity.class, start).setup().get();
        WebView webView = (WebView) activity.findViewById(R.id.webview);
        assertTrue(shadowOf(webView).getLastLoadedUrl().startsWith("https://example.com/notice?a=1"));

        shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, "LekuLease://NoticeList");
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(IntentKeys.DIRECT_TO_NOTIFICATION, next.getStringExtra(IntentKeys.DIRECTION_FLAG));

        shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, "https://example.com/other");
        assertEquals("https://example.com/other", shadowOf(webView).getLastLoadedUrl());
    }
}
