/*
 * Collects status bar settings through chainable setters and applies them to an activity window
 * only when notifyConfigChanged runs. That method toggles the translucent-status flag, then
 * adjusts two views the activity layout must provide, tiger_main_layout and tiger_status_bar. The
 * content is then either padded below the bar or runs under a colored placeholder view sized to
 * the bar.
 */
package com.mn.tiger.utility;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.evvorix.mikamanager.R;

/**
 * 状态栏配置：透明状态栏、状态栏着色及内容是否让出状态栏区域
 */
public class SystemBarConfigs {

    public enum Mode {
        /** 内容由系统让出状态栏区域 */
        FIT_WINDOW,
        /** 内容延伸到状态栏下，由着色条占位 */
        NON_FIT_WINDOW
    }

    private final Activity activity;

    private boolean translucentStatusBar = false;

    private int statusBarColor = Color.BLACK;

    private Mode systemBarMode = Mode.FIT_WINDOW;

    private boolean statusBarVisible = true;

    public SystemBarConfigs(Activity activity) {
        this.activity = activity;
    }

    public SystemBarConfigs setTranslucentStatusBar(boolean translucentStatusBar) {
        this.translucentStatusBar = translucentStatusBar;
        return this;
    }

    public SystemBarConfigs setStatusBarColor(int statusBarColor) {
        this.statusBarColor = statusBarColor;
        return this;
    }

    public SystemBarConfigs setSystemBarMode(Mode systemBarMode) {
        this.systemBarMode = systemBarMode;
        return this;
    }

    public SystemBarConfigs setStatusBarVisible(boolean statusBarVisible) {
        this.statusBarVisible = statusBarVisible;
        return this;
    }

    /**
     * 将配置应用到窗口
     */
    public void notifyConfigChanged() {
        // Translucency needs KitKat or later; on older releases the flag is neither added nor
        // cleared.
        boolean translucent = translucentStatusBar && Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT;
        if (translucent) {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }

        View mainLayout = activity.findViewById(R.id.tiger_main_layout);
        View statusBar = activity.findViewById(R.id.tiger_status_bar);
        // If either view is absent, only the window flag changes.
        if (mainLayout == null || statusBar == null) {
            return;
        }
        // Padding for the system bar is turned on only in the translucent FIT_WINDOW case and
        // turned off in every other case.
        mainLayout.setFitsSystemWindows(translucent && systemBarMode == Mode.FIT_WINDOW);

        // For example, translucent with NON_FIT_WINDOW and visible shows a placeholder as tall as
        // the system status bar, painted in statusBarColor; any other combination hides it.
        if (translucent && systemBarMode == Mode.NON_FIT_WINDOW && statusBarVisible) {
            ViewGroup.LayoutParams params = statusBar.getLayoutParams();
            params.height = getStatusBarHeight();
            statusBar.setLayoutParams(params);
            statusBar.setBackgroundColor(statusBarColor);
            statusBar.setVisibility(View.VISIBLE);
        } else {
            statusBar.setVisibility(View.GONE);
        }
        // The fit and height changes take effect on the next layout pass.
        mainLayout.requestLayout();
    }

    private int getStatusBarHeight() {
        // Looks up the framework's status_bar_height dimension by name; if it is absent, the
        // placeholder gets height 0.
        int resId = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return resId > 0 ? activity.getResources().getDimensionPixelSize(resId) : 0;
    }
}
