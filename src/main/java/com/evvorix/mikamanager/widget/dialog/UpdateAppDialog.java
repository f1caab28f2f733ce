/*
 * Non-cancellable app-update prompt. Construction inflates and binds the layout and sizes the
 * window. When AppVersionInfo is present, it shows or hides the title and log text depending on
 * whether each is empty, and it hides the cancel button and divider for a forced update. Cancel
 * and the close icon both report onCancelClick and confirm reports onConfirmClick, through the
 * listener set with OnDialogClickListener. The setters can override the texts afterwards.
 */
package com.evvorix.mikamanager.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evvorix.mikamanager.R;
import com.evvorix.mikamanager.splash.data.AppVersionInfo;
import com.mn.tiger.utility.DisplayUtils;

public class UpdateAppDialog extends Dialog {
    @Nullable
    @BindView(R.id.tv_title)
    TextView mTitle;
    @Nullable
    @BindView(R.id.tv_confirm_desc)
    TextView mDescriptionTV;
    @Nullable
    @BindView(R.id.tv_cancel)
    TextView mCancelTV;
    @Nullable
    @BindView(R.id.v_space_line)
    View mSpaceLineV;
    @Nullable
    @BindView(R.id.tv_confirm)
    TextView mConfirmTV;

    private OnDialogClickListener listener;
    private Context context;
    private AppVersionInfo appVersionInfo;

    public UpdateAppDialog(@NonNull Context context) {
        this(context, R.style.MyDialogStyle);
        initView();
    }

    /**
     * The delegated constructor's initView runs while appVersionInfo is still null and returns
     * after window setup. The second initView here is the one that applies the version info, on a
     * freshly inflated and bound layout.
     */
    public UpdateAppDialog(@NonNull Context context, AppVersionInfo appVersionInfo) {
        this(context, R.style.MyDialogStyle);
        this.appVersionInfo = appVersionInfo;
        initView();
    }

    public UpdateAppDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
        initView();
    }

    public void initView() {
        View view = LayoutInflater.from(context).inflate(R.layout.update_app_dialog, null);
        Window window = getWindow();
        window.setGravity(Gravity.CENTER);
        setContentView(view);
        ButterKnife.bind(this, view);
        setCancelable(false);
        window.getDecorView().setPadding(DisplayUtils.dip2px(context, 10), 0, DisplayUtils.dip2px(context, 10), 0);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);

        // Without version info, only the layout and window are set up, and the views stay as the
        // layout defines them.
        if (appVersionInfo == null) {
            return;
        }
        // An empty title or log text hides its view instead of showing a blank line.
        if (!TextUtils.isEmpty(appVersionInfo.getUpdateLogTitle())) {
            mTitle.setText(appVersionInfo.getUpdateLogTitle());
            mTitle.setVisibility(View.VISIBLE);
        } else {
            mTitle.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(appVersionInfo.getUpdateLogDetail())) {
            mDescriptionTV.setText(appVersionInfo.getUpdateLogDetail());
            mDescriptionTV.setVisibility(View.VISIBLE);

        } else {
            mDescriptionTV.setVisibility(View.GONE);
        }

        // Only the value 1 counts as forced: cancel and the divider become GONE, leaving confirm
        // and the close icon. A 0 or any other value shows both.
        if (appVersionInfo.getIsForce() == 1) {
            mCancelTV.setVisibility(View.GONE);
            mSpaceLineV.setVisibility(View.GONE);
        } else {
            mCancelTV.setVisibility(View.VISIBLE);
            mSpaceLineV.setVisibility(View.VISIBLE);
        }

    }

    @OnClick({R.id.tv_cancel, R.id.tv_confirm, R.id.iv_close})
    void onClick(View view) {
        switch (view.getId()) {
            // Cancel and close share a case, so both report onCancelClick; the listener must be
            // set before the first click because there is no null check.
            case R.id.tv_cancel:
            case R.id.iv_close:
                listener.onCancelClick();
                break;
            case R.id.tv_confirm:
                listener.onConfirmClick();
                break;
        }
    }

    public void OnDialogClickListener(OnDialogClickListener listener) {
        this.listener = listener;
    }

    public void setCancelText(String cancel) {
        mCancelTV.setText(cancel);
    }

    public void setConfirmText(String confirm) {
        mConfirmTV.setText(confirm);
    }

    public void setDescription(String description) {
        mDescriptionTV.setText(description);
    }

    public void setTitleText(String content) {
        mTitle.setText(content);
    }

    public interface OnDialogClickListener {
        void onCancelClick();

        void onConfirmClick();
    }
}
