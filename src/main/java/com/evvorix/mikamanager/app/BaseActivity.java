/*
 * Base screen that fixes portrait orientation, theme, status bar and navigation bar styling, and
 * adds an in-app update flow. checkUpdate reads cached version JSON into info. showUpdateDialog
 * then checks the unknown-sources install permission, sending the user to settings with request
 * code 515, which onActivityResult handles. tryDownloadApk asks for storage permissions before
 * showDownloadDialog starts a DownloadTask, which reports back through updateHandler to drive pBar
 * and install the APK. Result data returned by child screens with code 1000 is collected into a
 * lazily built ActivityResultData and passed back on finish.
 */
package com.evvorix.mikamanager.app;

import android.Manifest;
import android.app.DialogFragment;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.Toast;

import com.evvorix.mikamanager.R;
import com.evvorix.mikamanager.download.DownloadTask;
import com.evvorix.mikamanager.home.data.VerifyCodeInfo;
import com.evvorix.mikamanager.home.data.VerifyCodeInfoWrapper;
import com.evvorix.mikamanager.misc.ActivityResultData;
import com.evvorix.mikamanager.splash.data.AppVersionInfo;
import com.evvorix.mikamanager.utils.SharedPreferencesUtils;
import com.evvorix.mikamanager.widget.dialog.CommonProgressDialog;
import com.evvorix.mikamanager.widget.dialog.LoadingAnimationDialog;
import com.evvorix.mikamanager.widget.dialog.TipsDialog;
import com.evvorix.mikamanager.widget.dialog.UpdateAppDialog;
import com.google.gson.Gson;
import com.mn.tiger.AndroidBug5497Workaround;
import com.mn.tiger.app.TGActionBarActivity;
import com.mn.tiger.app.TGApplicationProxy;
import com.mn.tiger.log.Logger;
import com.mn.tiger.system.AppConfigs;
import com.mn.tiger.utility.DisplayUtils;
import com.mn.tiger.utility.SystemBarConfigs;
import com.mn.tiger.utility.ToastUtils;
import com.mn.tiger.widget.TGNavigationBar;
import com.norbsoft.typefacehelper.TypefaceHelper;
import com.yanzhenjie.permission.Action;
import com.yanzhenjie.permission.AndPermission;

import java.util.List;

public class BaseActivity extends TGActionBarActivity {
    private final Logger LOG = Logger.getLogger(BaseActivity.class);

    /**
     * Progress dialog created in showDownloadDialog; the handler dereferences it for every message
     * except 13, which works because the handler is only handed to a DownloadTask after pBar is
     * assigned.
     */
    private CommonProgressDialog pBar;
    /**
     * Set only when a download URL exists; case 13 checks it for null before installing.
     */
    private DownloadTask downloadTask;
    /**
     * Version info parsed by checkUpdate and read later by showUpdateDialog and
     * showDownloadDialog; showDownloadDialog does not null-check it, so the download path relies
     * on checkUpdate having filled it.
     */
    protected AppVersionInfo info;
    /**
     * Created with the no-argument constructor, so it runs on the looper of the thread building
     * the activity and lets the download task post UI updates. Codes: 10 show, 11 progress, 12 and
     * 14 dismiss, 13 install, 15 failure toast.
     */
    private Handler updateHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 10:
                    pBar.show();
                    break;
                case 11:
                    // Progress is arg2 divided by arg1 in float, scaled to a percent for the 0-100
                    // bar: arg1 200 and arg2 50 give 0.25 and then 25. With arg1 0 the float
                    // division gives infinity or NaN rather than an exception, and the int cast
                    // turns those into Integer.MAX_VALUE or 0.
                    float totalLength = (float) msg.arg2 / msg.arg1;
                    int progress = (int) (totalLength * 100);
                    pBar.setProgress(progress);
                    break;
                case 12:
                    pBar.dismiss();
                    LOG.d("file download finished............");
                    break;
                case 13:
                    // Closes the loading dialog, not pBar, before handing the written file to the
                    // installer.
                    dismissLoadingDialog();
                    LOG.d("file write finished............");
                    if (downloadTask != null) {
                        downloadTask.installApk();
                    }
                    break;
                case 14:
                    pBar.dismiss();
                    break;
                case 15:
                    // Shows the failure toast and then closes the progress bar.
                    ToastUtils.showToast(BaseActivity.this,"更新失败！");
                    pBar.dismiss();
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Locks every subclass to portrait and applies the app theme after super.onCreate.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setTheme(R.style.Theme);
        setNavigationBarVisible(true);
    }

    @Override
    protected void initSystemBarConfigs(SystemBarConfigs systemBarConfigs) {
        super.initSystemBarConfigs(systemBarConfigs);
        // Translucent light-gray status bar with content laid out under it rather than fitted to
        // the window.
        systemBarConfigs.setTranslucentStatusBar(true)
                .setStatusBarColor(Color.LTGRAY)
                .setSystemBarMode(SystemBarConfigs.Mode.NON_FIT_WINDOW)
                .setStatusBarVisible(true);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Re-applies the system bar settings each time the activity becomes visible.
        getSystemBarConfigs().notifyConfigChanged();
    }

    @Override
    protected void initNavigationResource(TGNavigationBar navigationBar) {
        navigationBar.setBackgroundColor(getResources().getColor(R.color.color_val_3dc6b6));
        // The 32pt dimension is converted from pixels to sp because single-argument setTextSize
        // takes sp.
        navigationBar.getMiddleTextView().setTextSize(DisplayUtils.px2sp(this, getResources().getDimensionPixelSize(R.dimen.text_size_32pt)));
        navigationBar.getMiddleTextView().setTextColor(getResources().getColor(R.color.white));

        navigationBar.getRightNaviButton().setTextColor(getResources().getColor(R.color.color_val_4a4a4a));
        navigationBar.getRightNaviButton().setTextSize(15.0F);

        navigationBar.getLeftNaviButton().setImageResource(R.drawable.profile_center_back_btn_selector);
        // The back arrow behaves like the hardware back key.
        navigationBar.getLeftNaviButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        // Applies the typeface collection installed by MikaApplication to the whole bar.
        TypefaceHelper.typeface(navigationBar);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    public void showToast(int textResId) {
        ToastUtils.showToast(this, textResId);
    }

    public void showToast(String text) {
        ToastUtils.showToast(this, text);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // 515 is the unknown-sources settings screen opened by toInstallPermissionSettingIntent;
        // coming back with RESULT_OK resumes the download. Code 1000 carries ActivityResultData
        // from a child screen, merged into this screen's builder so finish can pass it further up.
        if (resultCode == RESULT_OK && requestCode == 515) {
            tryDownloadApk(this);
        } else if (resultCode == 1000 && data != null) {
            ActivityResultData resultData = getActivityResultData(data);
            if (resultData != null) {
                getResultDataBuilder().append(resultData);
            }
        }
    }

    /**
     * Returns null when the intent is null or has no activity_result_data extra; the cast fails if
     * that extra holds another Serializable type.
     */
    protected static ActivityResultData getActivityResultData(Intent intent) {
        ActivityResultData resultData = null;
        if (intent != null) {
            resultData = (ActivityResultData) intent.getSerializableExtra("activity_result_data");
        }
        return resultData;
    }

    @Override
    public void finish() {
        // Forwards data only if the builder was ever created and the built result is non-empty.
        // The code becomes 1000 only when it is still 1000 or RESULT_CANCELED, the default when
        // setResult was never called; any other code set earlier is kept and the data is dropped
        // with an error log.
        if (resultDataBuilder != null) {
            final ActivityResultData resultData = resultDataBuilder.build();
            if (!resultData.isEmpty()) {
                int code = getResultCode();
                if (code == 1000 || code == RESULT_CANCELED) {
                    Intent intent = new Intent();
                    intent.putExtra("activity_result_data", resultData);
                    setResult(1000, intent);
                } else {
                    Log.e(getClass().getSimpleName(), "[Method:finish] the ActivityResultData is not null, but the resultCode has been set with value " + code);
                }
            }
        }
        super.finish();
    }

    @Override
    protected DialogFragment initLoadingDialog() {
        // Supplies the dialog behind the inherited loading calls, such as dismissLoadingDialog in
        // case 13.
        DialogFragment dialog = new LoadingAnimationDialog();
        return dialog;
    }

    /**
     * Created lazily by getResultDataBuilder; finish reads the field directly, so a screen that
     * never asked for the builder forwards nothing.
     */
    private ActivityResultData.Builder resultDataBuilder;
    public ActivityResultData.Builder getResultDataBuilder() {
        if (resultDataBuilder == null) {
            resultDataBuilder = new ActivityResultData.Builder();
        }
        return resultDataBuilder;
    }

    public VerifyCodeInfo getVeriyCodeInfo(String response) {
        // Gson returns null for null or empty input, which yields null here; malformed JSON throws
        // instead.
        VerifyCodeInfoWrapper verifyCodeInfoWrapper = new Gson().fromJson(response, VerifyCodeInfoWrapper.class);
        if (verifyCodeInfoWrapper != null) {
            VerifyCodeInfo verifyCodeInfo = verifyCodeInfoWrapper.getVerifyCodeInfo();
            return verifyCodeInfo;
        }
        return null;
    }

    /**
     * 全局布局监听
     */
    private void addLayoutListener(final View main, final View scroll) {
        main.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

            @Override
            public void onGlobalLayout() {

                Rect rect = new Rect();

                main.getWindowVisibleDisplayFrame(rect);

                // Height of the root not covered by the visible frame; more than 100 px is treated
                // as the soft keyboard being open. Example: root 1920 and rect.bottom 1100 give
                // 820, so scroll is brought into view.
                int mainInvisibleHeight = main.getRootView().getHeight() - rect.bottom;

                if (mainInvisibleHeight > 100) {

                    int[] location = new int[2];

                    // 获取scroll的窗口可见视图在屏幕中的位置

                    scroll.getLocationOnScreen(location);

                    // 计算root滚动高度，使scroll在可见区域的底部

                    int srollHeight = (location[1] + scroll.getHeight()) - rect.bottom;

                    // Continuing the example, scroll at screen y 1000 with height 300 ends at
                    // 1300, so main scrolls by 1300 - 1100 = 200 px to put that bottom edge at the
                    // visible bottom.
                    main.scrollTo(0, srollHeight);

                } else {

                    // 键盘隐藏

                    main.scrollTo(0, 0);

                }

            }

        });

    }

    @Override
    protected void initPanelLayout(FrameLayout panelLayout) {
        // Replaces the base class's panel setup, since super is not called, with the workaround
        // helper applied to this activity.
        AndroidBug5497Workaround.assistActivity(this);
    }

    /**
     * 打开未知来源权限设置页面
     */
    private void toInstallPermissionSettingIntent() {
        // Opens the per-app unknown-sources screen for this package, an action that exists from
        // API 26; the result arrives in onActivityResult with request code 515.
        Uri packageURI = Uri.parse("package:" + getPackageName());
        Intent intent = new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, packageURI);
        startActivityForResult(intent, 515);
    }

    public boolean checkInstallPermission() {
        boolean isHavePermission = true;
        // Before API 26 there is no per-app install permission to query, so it reports true.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            //先获取是否有安装未知来源应用的权限
            isHavePermission = getPackageManager().canRequestPackageInstalls();
        }
        return isHavePermission;
    }

    public void showPermissionConfirmDialog() {
        TipsDialog tipsDialog = new TipsDialog(this);
        tipsDialog.setButtonText("去设置");
        tipsDialog.setTips("需要打开允许来自此来源，请去设置中开启此权限");
        tipsDialog.setTitle("安装权限");
        tipsDialog.onDialogClickListener(new TipsDialog.OnDialogClickListener() {
            @Override
            public void onConfirmClick() {
                tipsDialog.dismiss();
                //没有安装权限跳转至设置页面开启
                if (android.os.Build.VERSION.SDK_INT >= 26) {
                    toInstallPermissionSettingIntent();
                }
            }
        });
        tipsDialog.show();
    }

    public void checkUpdate(final Context ctx) {
        // Skips the check once the user postponed an update in this process; the flag lives only
        // in MikaApplication memory.
        if(TGApplicationProxy.getApplication() instanceof MikaApplication){
            MikaApplication mikaApplication= (MikaApplication) TGApplicationProxy.getApplication();
            if(mikaApplication.isUpdateLater()){
                return;
            }
        }

        // Uses the version JSON cached under versionInfo, and nothing cached means no prompt.
        // Example: cached versionCode 30 against installed 29 shows the dialog, while 29 against
        // 29 does not.
        String infoStr = SharedPreferencesUtils.getCommonValueOrDefault("versionInfo", null);
        if (!TextUtils.isEmpty(infoStr)) {
            info = new Gson().fromJson(infoStr, AppVersionInfo.class);
            if (info.getVersionCode() > AppConfigs.appVersionCode) {
                showUpdateDialog(ctx);
            }
        }else{
            return;
        }
    }

    private void showUpdateDialog(Context ctx) {
        if(null==info){
            ToastUtils.showToast(this,R.string.data_error);
            return;
        }
        final UpdateAppDialog dialog=new UpdateAppDialog(ctx,info);
        dialog.OnDialogClickListener(new UpdateAppDialog.OnDialogClickListener() {
            @Override
            public void onConfirmClick() {
                dialog.dismiss();
                // Without install permission the user is first sent to settings and the download
                // resumes from onActivityResult on RESULT_OK; otherwise storage permission is
                // requested straight away.
                if (!checkInstallPermission()) {
                    showPermissionConfirmDialog();
                } else {
                    tryDownloadApk(ctx);
                }
            }

            @Override
            public void onCancelClick() {
                dialog.dismiss();
                // isForce 1 makes cancel end the app: result 1103 is set, the activity finishes
                // and the process exits, so the updateLater line below is not reached. Any other
                // value postpones the prompt until the process restarts.
                if(info.getIsForce()==1){
                    // 强制退出
                    setResult(1103);
                    finish();
                    System.exit(0);
                }
                if(TGApplicationProxy.getApplication() instanceof MikaApplication){
                    MikaApplication mikaApplication= (MikaApplication) TGApplicationProxy.getApplication();
                    mikaApplication.setUpdateLater(true);
                }
            }
        });
        dialog.show();
    }

    private void tryDownloadApk(final Context ctx){
        // Asks for storage read and write permissions at runtime; on grant the download dialog is
        // set up, on denial the app details settings screen opens in a new task with a long toast
        // saying the APK cannot be saved.
        AndPermission.with(this)
                .permission(Manifest.permission.WRITE_EXTERNAL_STORAGE,Manifest.permission.READ_EXTERNAL_STORAGE)
                .onGranted(new Action() {
                    @Override
                    public void onAction(List<String> permissions) {
                        showDownloadDialog(ctx);
                    }
                }).onDenied(new Action() {
            @Override
            public void onAction(List<String> permissions) {
                // 跳转到系统设置权限页面
                Uri packageURI = Uri.parse("package:" + getPackageName());
                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, packageURI);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
                Toast.makeText(BaseActivity.this, "没有权限保存apk，无法更新", Toast.LENGTH_LONG).show();
            }
        }).start();
    }

    protected void showDownloadDialog(Context ctx) {
        // A fresh non-cancelable 0-100 horizontal bar on each call; it is not shown here but when
        // the task posts message 10.
        pBar = new CommonProgressDialog(ctx);

        pBar.setCanceledOnTouchOutside(false);
        pBar.setIndeterminate(false);
        pBar.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        pBar.setMax(100);
        pBar.setCancelable(false);

        // With an empty download URL no task starts, so the bar is never shown and nothing further
        // happens.
        if (!TextUtils.isEmpty(info.getDownloadUrl())) {
            downloadTask = new DownloadTask(ctx, updateHandler);
            downloadTask.setFilePath(info.getDownloadUrl());
            downloadTask.start();
        }
    }
}
