/*
 * Runs the launch screen: onCreate hides the navigation bar, starts app initialization through
 * TGApplicationInitializer with this activity as its listener, and sends a version-check request.
 * The listener callbacks set up Fresco and the log level, and afterInitialized sends the handler a
 * message whose what field holds what is left of a 2000 ms minimum splash time. The handler then
 * shows the intro pager on a new install or upgrade, as AppConfigs reports it, and otherwise waits
 * out that delay and opens MainActivity. The version-check result is handled on its own track,
 * being written as JSON under "versionInfo" in shared preferences. onDestroy clears the handler so
 * that a pending delayed start cannot run after the activity is gone.
 */
package com.evvorix.mikamanager.splash;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.evvorix.mikamanager.R;
import com.evvorix.mikamanager.app.MikaApplication;
import com.evvorix.mikamanager.home.MainActivity;
import com.evvorix.mikamanager.request.SimpleCallback;
import com.evvorix.mikamanager.request.XTRetrofit;
import com.evvorix.mikamanager.splash.data.AppVersionInfoWrapper;
import com.evvorix.mikamanager.splash.service.SplashService;
import com.evvorix.mikamanager.utils.SharedPreferencesUtils;
import com.evvorix.mikamanager.widget.DotIndicatorBannerPagerView;
import com.google.gson.Gson;
import com.mn.tiger.app.TGActionBarActivity;
import com.mn.tiger.app.TGApplicationInitializer;
import com.mn.tiger.app.TGApplicationProxy;
import com.mn.tiger.fresco.FrescoUtils;
import com.mn.tiger.fresco.TGDraweeView;
import com.mn.tiger.lbs.location.ILocationManager;
import com.mn.tiger.lbs.location.TGLocationManager;
import com.mn.tiger.log.LogLevel;
import com.mn.tiger.log.Logger;
import com.mn.tiger.request.TGRequestBodyBuilder;
import com.mn.tiger.share.TGSharePluginManager;
import com.mn.tiger.system.AppConfigs;
import com.mn.tiger.thirdparty.wechat.WeChatSharePlugin;
import com.mn.tiger.thirdparty.wechat.WeChatTimeLineSharePlugin;
import com.mn.tiger.utility.DisplayUtils;
import com.norbsoft.typefacehelper.TypefaceHelper;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import okhttp3.RequestBody;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Response;

public class SplashActivity extends TGActionBarActivity implements TGApplicationInitializer.OnInitializeListener {
    private static final Logger LOG = Logger.getLogger(SplashActivity.class);
    private static final String VERSION_CODE_KEY = "versionCode";

    /**
     * The order here is the order of the intro pages, and the last entry gets the last-page layout
     * with the enter button, chosen in getViewType.
     */
    private static Integer[] introImageIds = new Integer[]{R.drawable.intro_1, R.drawable.intro_2, R.drawable.intro_3};

    private ImageView advertisementImageView;

    private DotIndicatorBannerPagerView<Integer> bannerPagerView;
    /**
     * View types returned by getViewType: every page is VIEW_TYPE_IMAGE except the final index,
     * which is VIEW_TYPE_LAST_IMAGE.
     */
    private static final int VIEW_TYPE_IMAGE = 0;
    private static final int VIEW_TYPE_LAST_IMAGE = 1;

    /**
     * The new-install check runs when the message is handled. On the intro path nothing navigates
     * on its own, and only the enjoy_now button leaves the splash.
     */
    private final Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (AppConfigs.isNewOrUpgrade(SplashActivity.this)) {
                showIntroductions();
            } else {
                waiting(msg.what);
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getNavigationBar().setVisibility(View.GONE);
        setContentView(R.layout.splash_activity);
        advertisementImageView = (ImageView) findViewById(R.id.advertisement_image);
        bannerPagerView = (DotIndicatorBannerPagerView) findViewById(R.id.intro_image_pager);
        // initialize() runs AppConfigs.initAppConfigs before checkVersionReqeust reads
        // AppConfigs.appVersionCode.
        initialize();
        checkVersionReqeust();
    }

    public void checkVersionReqeust() {
        // The body becomes JSON like {"setId":4,"appId":1,"versionCode":"<code>"}, and the + ""
        // sends the version code as a string.
        Map<String, Object> param = new HashMap();
        param.put("setId", 4);
        param.put("appId", 1);
        param.put("versionCode", AppConfigs.appVersionCode + "");
        JSONObject jsonObject = new JSONObject(param);
        RequestBody requestBody = TGRequestBodyBuilder.buildApplicationJson(jsonObject.toString());
        Call<AppVersionInfoWrapper> call = XTRetrofit.getTargetService(SplashService.class).checkUpdate(requestBody);
        enqueue(call, new SimpleCallback<AppVersionInfoWrapper>(SplashActivity.this) {
            @Override
            public void onRequestSuccess(Response<AppVersionInfoWrapper> response, AppVersionInfoWrapper result) {
                // Success with data stores it and clears the update-later flag. Success without
                // data stores null, replacing any earlier stored info. The error path only runs
                // the SimpleCallback default and leaves the stored value as it was.
                if (result != null && result.getData() != null) {
                    SharedPreferencesUtils.saveCommonData("versionInfo", new Gson().toJson(result.getData()));
                    setUpdateFlag();
                } else {
                    SharedPreferencesUtils.saveCommonData("versionInfo", null);
                }
            }

            @Override
            public void onRequestError(int code, String message, Response<AppVersionInfoWrapper> response) {
                super.onRequestError(code, message, response);
            }
        });
    }

    private void setUpdateFlag() {
        // The flag is set only when the application is a MikaApplication, and otherwise nothing
        // happens.
        if (TGApplicationProxy.getApplication() instanceof MikaApplication) {
            ((MikaApplication) TGApplicationProxy.getApplication()).setUpdateLater(false);
        }
    }

    private void showIntroductions() {
        bannerPagerView.setVisibility(View.VISIBLE);
        // The limit equals the page count (3), so every intro page stays built while swiping.
        bannerPagerView.setOffscreenPageLimit(introImageIds.length);

        // Index 0 is the screen width and index 1 the height, and every page image is sized to
        // them.
        final int imageWidth = DisplayUtils.getResolution(this)[0];
        final int imageHeight = DisplayUtils.getResolution(this)[1];

        bannerPagerView.setViewPagerHolder(new DotIndicatorBannerPagerView.ViewPagerHolder<Integer>() {
            @Override
            public View initViewOfPage(Activity activity, final PagerAdapter adapter, int viewType) {
                // The last page is inflated from last_intro_page, which holds the
                // splash_intro_image view and the enjoy_now button used in fillData.
                if (viewType == VIEW_TYPE_IMAGE) {
                    return new TGDraweeView(activity);
                } else {
                    return LayoutInflater.from(SplashActivity.this).inflate(R.layout.last_intro_page, null);
                }
            }

            @Override
            public void fillData(View viewOfPage, Integer itemData, int position, int viewType) {
                if (viewType == VIEW_TYPE_IMAGE) {
                    ((ImageView) viewOfPage).setScaleType(ImageView.ScaleType.FIT_XY);
                    // A fixed pixel size equal to the screen together with FIT_XY stretches each
                    // image to fill the screen.
                    ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(imageWidth, imageHeight);
                    viewOfPage.setLayoutParams(layoutParams);
                    ((TGDraweeView) viewOfPage).getFrescoConfigs().resourceImage(itemData).display();
                } else { //last page
                    TGDraweeView draweeView = (TGDraweeView) viewOfPage.findViewById(R.id.splash_intro_image);
                    //set width,height for imageView
                    ViewGroup.LayoutParams layoutParams = draweeView.getLayoutParams();
                    layoutParams.width = imageWidth;
                    layoutParams.height = imageHeight;
                    draweeView.setLayoutParams(layoutParams);
                    draweeView.getFrescoConfigs().resourceImage(itemData).display();
                    draweeView.setScaleType(ImageView.ScaleType.FIT_XY);

                    viewOfPage.findViewById(R.id.enjoy_now).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            startMainActivity();
                        }
                    });
                }
            }

            @Override
            public int getViewType(int position) {
                // With three images, position 2 is the last page and every other position is a
                // plain image.
                if (position == introImageIds.length - 1) {
                    return VIEW_TYPE_LAST_IMAGE;
                }
                return VIEW_TYPE_IMAGE;
            }
        });
        // Turning off wrap-around makes the last page, with its button, the end of the intro.
        bannerPagerView.setCircleable(false);
        bannerPagerView.setDotViewBackground(getResources().getDrawable(R.drawable.splash_default_dot),
                getResources().getDrawable(R.drawable.splash_highlight_dot));
        bannerPagerView.setData(Arrays.asList(introImageIds));
    }

    /**
     * Hides the advertisement view, gives it intro_1, and posts startMainActivity after
     * milliSecond. For example, an initialization of 500 ms leads to 1500 ms here, and one of 2500
     * ms leads to 0, which posts at once.
     */
    private void waiting(long milliSecond) {
        advertisementImageView.setVisibility(View.GONE);

        advertisementImageView.setImageResource(R.drawable.intro_1);
        advertisementImageView.setScaleType(ImageView.ScaleType.FIT_XY);

        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                startMainActivity();
            }
        }, milliSecond);
    }

    /**
     * finish() takes the splash off the back stack, so Back from MainActivity does not return
     * here.
     */
    private void startMainActivity() {
        LOG.d("[Method:startMainActivity]");
        Intent intent = new Intent();
        intent.setClass(SplashActivity.this, MainActivity.class);
        startActivity(intent);
        finish();
    }

    @Override
    public void onBackPressed() {
        // After the default back handling, TGApplicationProxy.exit() is called.
        super.onBackPressed();
        TGApplicationProxy.exit();
    }

    @Override
    protected void onDestroy() {
        // Passing null removes every pending message and the delayed runnable posted in waiting,
        // so startMainActivity cannot fire after destruction.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    private void initialize() {
        // The location provider is chosen before the asynchronous initializer starts.
        TGLocationManager.init(ILocationManager.Provider.AMap);
        TGApplicationInitializer initializer = new TGApplicationInitializer();
        initializer.setOnInitializeListener(this);
        // Results come back through this activity's OnInitializeListener methods below.
        initializer.initializeAsync(getApplication());
        AppConfigs.initAppConfigs(this);

        // Both WeChat share plugins are registered with the same wechat_appid string resource.
        TGSharePluginManager.getInstance().registerPlugin(
                new WeChatSharePlugin(TGApplicationProxy.getApplication(), getString(R.string.wechat_appid)));
        TGSharePluginManager.getInstance().registerPlugin(
                new WeChatTimeLineSharePlugin(TGApplicationProxy.getApplication(), getString(R.string.wechat_appid)));
    }

    @Override
    public void onInitializeInBackground() {
        FrescoUtils.initialize(TGApplicationProxy.getApplication());
        FrescoUtils.loadWebpJNI(TGApplicationProxy.getApplication());
        turnOffLog();
    }

    private void turnOffLog() {
        // Despite the method name, this sets the global level to LOG_LEVEL_DEBUG.
        Logger.setGlobalLogLevel(LogLevel.LOG_LEVEL_DEBUG);
    }

    @Override
    public void afterInitialized(long initializeTimeLength) {
        // Applies TypefaceHelper to this activity. The delay below is 2000 minus the
        // initialization time, with a floor of 0: 800 ms gives 1200 and 3000 ms gives 0. The value
        // never exceeds 2000, so the int cast keeps it intact.
        TypefaceHelper.typeface(this);
        // the remaining splash delay is passed as the message's what
        handler.sendEmptyMessage((int) (2000L > initializeTimeLength ? (2000L - initializeTimeLength) : 0L));
    }
}
