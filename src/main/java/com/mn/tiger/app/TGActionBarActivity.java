/*
 * Hosts a subclass's screen inside a fixed frame of a navigation bar above a content panel, and
 * also manages a loading dialog and the network calls the screen sends. onCreate runs the
 * system-bar hook, inflates tiger_main, and then hands the bar and the panel to their hooks. The
 * setContentView overloads put the subclass's layout into the panel, so they work only after
 * super.onCreate has set panelLayout. Calls passed to enqueue are kept in a list and cancelled
 * together in onDestroy.
 */
package com.mn.tiger.app;

import android.app.Activity;
import android.app.Dialog;
import android.app.DialogFragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.evvorix.mikamanager.R;
import com.mn.tiger.request.TGCallback;
import com.mn.tiger.utility.SystemBarConfigs;
import com.mn.tiger.widget.TGNavigationBar;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

/**
 * 带导航栏的Activity：导航栏下方的面板承载子类布局，另管理加载框、请求和状态栏配置
 */
public class TGActionBarActivity extends Activity {
    private static final String LOADING_DIALOG_TAG = "tiger_loading_dialog";

    private TGNavigationBar navigationBar;

    private FrameLayout panelLayout;

    private SystemBarConfigs systemBarConfigs;

    private DialogFragment loadingDialog;

    private boolean loadingDialogPending = false;

    private final List<Call<?>> calls = new ArrayList<Call<?>>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        systemBarConfigs = new SystemBarConfigs(this);
        // Runs before any layout is set, so a subclass adjusts the configs before the frame and
        // its views exist.
        initSystemBarConfigs(systemBarConfigs);

        // Must be the superclass method: this class's own overloads insert into panelLayout, which
        // is still null at this point.
        super.setContentView(R.layout.tiger_main);
        navigationBar = (TGNavigationBar) findViewById(R.id.tiger_navigationbar);
        initNavigationResource(navigationBar);
        panelLayout = (FrameLayout) findViewById(R.id.tiger_panel);
        initPanelLayout(panelLayout);
    }

    @Override
    public void setContentView(int layoutResID) {
        // Each call replaces the previous content rather than stacking on top of it.
        panelLayout.removeAllViews();
        LayoutInflater.from(this).inflate(layoutResID, panelLayout, true);
    }

    @Override
    public void setContentView(View view) {
        // A view passed without params fills the whole panel.
        setContentView(view, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        panelLayout.removeAllViews();
        panelLayout.addView(view, params);
    }

    protected void initSystemBarConfigs(SystemBarConfigs systemBarConfigs) {
    }

    protected void initNavigationResource(TGNavigationBar navigationBar) {
    }

    protected void initPanelLayout(FrameLayout panelLayout) {
    }

    public SystemBarConfigs getSystemBarConfigs() {
        return systemBarConfigs;
    }

    public TGNavigationBar getNavigationBar() {
        return navigationBar;
    }

    public void setNavigationBarVisible(boolean visible) {
        navigationBar.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void setBarTitleText(String title) {
        navigationBar.setMiddleText(title);
    }

    public TextView getMiddleTextView() {
        return navigationBar.getMiddleTextView();
    }

    public TGNavigationBar.NaviButton getLeftBarButton() {
        return navigationBar.getLeftNaviButton();
    }

    public TGNavigationBar.NaviButton getRightBarButton() {
        return navigationBar.getRightNaviButton();
    }

    public void showLeftBarButton(boolean show) {
        navigationBar.getLeftNaviButton().setVisibility(show ? View.VISIBLE : View.GONE);
    }

    public void showRightBarButton(boolean show) {
        navigationBar.getRightNaviButton().setVisibility(show ? View.VISIBLE : View.GONE);
    }

    /**
     * 创建加载框，子类可替换
     */
    protected DialogFragment initLoadingDialog() {
        return new TGLoadingDialog();
    }

    public void showLoadingDialog() {
        if (loadingDialog == null) {
            loadingDialog = initLoadingDialog();
        }
        // A show() call is committed later, so isAdded() stays false for a moment; without the
        // pending flag, two quick calls would add the dialog twice.
        if (loadingDialog.isAdded() || loadingDialogPending) {
            return;
        }
        loadingDialogPending = true;
        loadingDialog.show(getFragmentManager(), LOADING_DIALOG_TAG);
        // the show transaction runs on a later pass of the main looper; until then isAdded() is false
        navigationBar.post(new Runnable() {
            @Override
            public void run() {
                loadingDialogPending = false;
            }
        });
    }

    public void dismissLoadingDialog() {
        // Also dismisses while a show is still pending, so a show followed at once by a dismiss
        // does not leave the dialog open; state loss is allowed so this can run after the state is
        // saved.
        if (loadingDialog != null && (loadingDialog.isAdded() || loadingDialogPending)) {
            loadingDialogPending = false;
            loadingDialog.dismissAllowingStateLoss();
        }
    }

    /**
     * 发送请求，页面销毁时取消未完成的请求
     */
    public <T> void enqueue(Call<T> call, TGCallback<T> callback) {
        // a screen hands on a call it could not build: nothing is sent, and its loading dialog ends
        if (call == null) {
            dismissLoadingDialog();
            return;
        }
        // Entries are not removed when a call completes; the list is emptied only in onDestroy.
        calls.add(call);
        call.enqueue(callback);
    }

    /**
     * 最近一次setResult设置的结果码，未设置时为RESULT_CANCELED（Activity.setResult为final，只能读其字段）
     */
    public int getResultCode() {
        try {
            // Reads the private result-code field of Activity by reflection; if the lookup or the
            // read fails for any reason, the method returns RESULT_CANCELED.
            Field field = Activity.class.getDeclaredField("mResultCode");
            field.setAccessible(true);
            return field.getInt(this);
        } catch (Exception e) {
            return RESULT_CANCELED;
        }
    }

    @Override
    protected void onDestroy() {
        // Cancels every call sent through enqueue before the superclass tears down, so their
        // callbacks do not run against a destroyed screen.
        for (Call<?> call : calls) {
            call.cancel();
        }
        calls.clear();
        super.onDestroy();
    }

    /**
     * 默认加载框：居中的圆形进度条
     */
    public static class TGLoadingDialog extends DialogFragment {
        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            // Uses the loading style with a bare ProgressBar as content; touching outside the
            // dialog does not close it.
            Dialog dialog = new Dialog(getActivity(), R.style.TigerLoadingDialogStyle);
            dialog.setContentView(new ProgressBar(getActivity()));
            dialog.setCanceledOnTouchOutside(false);
            return dialog;
        }
    }
}
