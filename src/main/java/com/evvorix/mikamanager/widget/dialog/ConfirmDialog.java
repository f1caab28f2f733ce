/*
 * Centered, width-filling confirmation dialog with an optional title and description and
 * cancel/confirm buttons. Each constructor path inflates and binds the layout through initView. A
 * description passed to the constructor is stored and only written to its view in onCreate. Button
 * clicks arrive through the bound onClick, which forwards them to the listener set with
 * OnDialogClickListener, while the setters write straight to the bound views.
 */
package com.evvorix.mikamanager.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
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
import com.mn.tiger.utility.DisplayUtils;

public class ConfirmDialog extends Dialog {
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
    @BindView(R.id.tv_confirm)
    TextView mConfirmTV;
    private OnDialogClickListener listener;
    private Context context;
    private String description;

    /**
     * Delegates to the theme constructor, which already runs initView, then calls initView again,
     * so the layout is inflated and bound a second time and the fields end up pointing at the last
     * inflated views.
     */
    public ConfirmDialog(@NonNull Context context) {
        this(context, R.style.MyDialogStyle);
        initView();
    }

    public ConfirmDialog(@NonNull Context context, String description) {
        this(context, R.style.MyDialogStyle);
        // Assigned only after the delegated constructor's initView has run, so the text cannot be
        // applied there; onCreate picks it up when the dialog is first created, on its first show
        // or create().
        this.description = description;
        initView();
    }

    public ConfirmDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
        initView();
    }

    public void initView() {
        // Inflating with a null root drops the root's layout_ attributes; the size comes from the
        // window attributes set below instead.
        View view = LayoutInflater.from(context).inflate(R.layout.mika_confirm_dialog, null);
        Window window = getWindow();
        window.setGravity(Gravity.CENTER);
        setContentView(view);
        ButterKnife.bind(this, view);
        // 10dp horizontal padding on the decor view, combined with MATCH_PARENT width, leaves the
        // dialog as wide as the screen minus 10dp on each side.
        window.getDecorView().setPadding(DisplayUtils.dip2px(context, 10), 0, DisplayUtils.dip2px(context, 10), 0);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A null or empty description leaves the layout's own text in place.
        if (!TextUtils.isEmpty(description)) {
            mDescriptionTV.setText(description);
        }
    }

    @OnClick({R.id.tv_cancel, R.id.tv_confirm})
    void onClick(View view) {
        // The listener is called without a null check, so it must be registered before either
        // button can be clicked; the dialog does not dismiss itself, which is left to the
        // listener.
        switch (view.getId()) {
            case R.id.tv_cancel:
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
