/*
 * Shows a web page inside the app's bar layout. onCreate reads the title, url and optional helper
 * url from the intent, decodes the url, lets ServerUrls add app parameters, may append a banner
 * picture, and then setupViews configures and loads the WebView. Link taps go to MikaUri first,
 * and only links it declines are loaded in place with a Referer taken from the last url loaded.
 * The back key steps through WebView history before closing the screen, and a 1401 result from a
 * child screen is passed up and closes this one.
 */
package com.evvorix.mikamanager.app;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evvorix.mikamanager.R;
import com.evvorix.mikamanager.misc.MikaUri;
import com.evvorix.mikamanager.misc.ServerUrls;
import com.mn.tiger.utility.ClickUtils;
import com.mn.tiger.utility.ToastUtils;
import com.norbsoft.typefacehelper.TypefaceHelper;

import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Map;

public class WebViewActivity extends BaseActivity {

    public static final String KEY_HELPER_URL = "helper_url";
    public static final String KEY_PIC_URL = "pic_url";

    @BindView(R.id.webview)
    WebView mWebView;
    @BindView(R.id.progress)
    View mProgress;

    private String refererUrl;
    private String barTitle;
    private String url;
    private String helperUrl;
    /**
     * One map is reused for every in-page load, and its only entry is Referer, which
     * getAddtionalHeader overwrites each time.
     */
    private Map<String, String> addtionalHeader = new HashMap<>();

    /**
     * Set by onBackPressed and read in onPageFinished, which clears it only when a helper url
     * exists and the page has forward history.
     */
    private boolean isClickWebGoBack = false;    //判断前一步点击的是否是webview的返回键

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.webview_activity);
        ButterKnife.bind(this, this);
        TypefaceHelper.typeface(this);

        barTitle = getIntent().getStringExtra("bar_title");
        url = getIntent().getStringExtra("url");
        helperUrl = getIntent().getStringExtra(KEY_HELPER_URL);

        initHelperUrlNavBar();

        // If decoding throws, the trace is printed and url keeps the value it had before.
        try {
            url = URLDecoder.decode(url, "UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
        }
        String picUrl = getIntent().getStringExtra(KEY_PIC_URL);
        url = ServerUrls.getAppParamUrl(this, url);
        // The picture value is appended as given after '&', for example "...?a=1" becomes
        // "...?a=1&bannerPic=<picUrl>".
        if (!TextUtils.isEmpty(picUrl)) {
            url = url + "&bannerPic=" + picUrl;
        }
        setupViews();
    }

    /**
     * Does nothing without a helper url. Otherwise it shows a coloured right bar button that opens
     * the helper url in a new WebViewActivity, ignores clicks that ClickUtils reports as repeats,
     * and sets result 1409 for the caller.
     */
    private void initHelperUrlNavBar() {
        if (!TextUtils.isEmpty(helperUrl)) {
            showRightBarButton(true);
            getRightBarButton().setTextColor(getResources().getColor(R.color.color_val_ff5a5f));
            getRightBarButton().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (ClickUtils.isReClick(v.getId())) {
                        return;
                    } else {
                        Intent intent = new Intent(WebViewActivity.this, WebViewActivity.class);
                        intent.putExtra("url", helperUrl);
                        startActivity(intent);
                    }
                }
            });
            setResult(1409);
        }
    }

    private void setupViews() {

        setBarTitleText(barTitle);
        showLeftBarButton(true);

        // The marker is added to the device's default user agent rather than replacing it.
        mWebView.getSettings().setUserAgentString(mWebView.getSettings().getUserAgentString() + " leku-h5-agent;");
        mWebView.getSettings().setJavaScriptEnabled(true);

        WebViewClient wvc = new WebViewClient() {

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                Log.e("Tetstt", "onPageStarted");
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (!MikaUri.openUri(WebViewActivity.this, url)) {
                    mWebView.loadUrl(url, getAddtionalHeader());
                    refererUrl = url;
                }
                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                if (!TextUtils.isEmpty(helperUrl)) {
                    boolean canGoForward = view.canGoForward();

                    if (canGoForward && isClickWebGoBack) {
                        isClickWebGoBack = false;
                        view.reload();
                    }
                }
            }

            @Override
            public void onLoadResource(WebView view, String url) {
                super.onLoadResource(view, url);
            }
        };

        mWebView.setWebViewClient(wvc);
        mWebView.setWebChromeClient(new WebChromeClient() {

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // The bar width is progress times one hundredth of the screen width in pixels. For
                // example, a 1080 px screen gives 10 px per unit, so 45 becomes 450 px. At 100 the
                // bar is hidden, so any width lost to integer division is never seen.
                DisplayMetrics metric = new DisplayMetrics();
                getWindowManager().getDefaultDisplay().getMetrics(metric);
                int width = metric.widthPixels;  // 屏幕宽度（像素）
                int progressUnit = width / 100;
                ViewGroup.LayoutParams params = mProgress.getLayoutParams();
                params.width = progressUnit * newProgress;
                mProgress.setLayoutParams(params);
                if (newProgress == 100) {
                    mProgress.setVisibility(View.GONE);
                } else {
                    mProgress.setVisibility(View.VISIBLE);
                }
                super.onProgressChanged(view, newProgress);
            }
        });

        // The start url becomes the Referer for the first link loaded in place. This first loadUrl
        // sends no extra headers.
        refererUrl = url;
        mWebView.loadUrl(url);
    }

    /**
     * Returns the shared map itself, so each caller sees the Referer as of its own call.
     */
    private Map<String, String> getAddtionalHeader() {
        addtionalHeader.put("Referer", refererUrl);
        return addtionalHeader;
    }

    @Override
    public void showToast(int textResId) {
        ToastUtils.showToast(this, textResId);
    }

    @Override
    public void showToast(String text) {
        ToastUtils.showToast(this, text);
    }

    @Override
    public void onBackPressed() {
        //判断是否可以返回
        if (mWebView.canGoBack()) {
            mWebView.goBack();
            isClickWebGoBack = true;
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A 1401 result from an activity started here is forwarded to this screen's caller, and
        // this screen then closes.
        if (resultCode == 1401) {
            setResult(resultCode);
            finish();
        }
    }
}
