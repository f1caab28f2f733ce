/*
 * Single-button notice dialog that cannot be cancelled by the back key or an outside touch.
 * initView inflates and binds the title, description and button, then centers the window at full
 * width less 10dp per side. Text is filled in afterwards through the setters. The only way out is
 * the button, whose click reaches the listener set with onDialogClickListener.
 */
package com.evvorix.mikamanager.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.text.Spanned;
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

public class TipsDialog extends Dialog {
    @BindView(R.id.tv_title)
    TextView mTitle;
    @BindView(R.id.tv_dialog_desc)
    TextView mDialogDesc;
    @BindView(R.id.tv_mi_confirm)
    TextView mBtnTextTV;

    private Context context;
    private OnDialogClickListener listener;

    /**
     * As with the other constructors, initView runs inside the theme constructor and again here,
     * binding a second inflated layout.
     */
    public TipsDialog(@NonNull Context context) {
        this(context, R.style.MyDialogStyle);
        initView();
    }

    public TipsDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
        initView();
    }

    private void initView() {
        View view = LayoutInflater.from(context).inflate(R.layout.mika_tips_dialog, null);
        setContentView(view);
        ButterKnife.bind(this, view);
        // With cancel disabled, dismissal depends on the listener reacting to onConfirmClick,
        // because onClick itself does not dismiss.
        setCancelable(false);

        Window window = getWindow();
        window.setGravity(Gravity.CENTER);
        window.getDecorView().setPadding(DisplayUtils.dip2px(context, 10), 0, DisplayUtils.dip2px(context, 10), 0);

        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
    }

    /**
     * 点击事件
     *
     * @param view 点击view
     */
    @OnClick(R.id.tv_mi_confirm)
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_mi_confirm:
                listener.onConfirmClick();
                break;
        }

    }

    /**
     * A Spanned keeps its styling spans, while the String overload below sets plain text.
     */
    public void setTips(Spanned sb) {
        mDialogDesc.setText(sb);
    }

    public void onDialogClickListener(OnDialogClickListener listener) {
        this.listener = listener;
    }

    public void setTips(String tips) {
        mDialogDesc.setText(tips);
    }

    /**
     * For String arguments this overload is chosen over Dialog.setTitle(CharSequence), and it
     * changes the bound title view rather than the window title; a CharSequence that is not a
     * String still goes to Dialog's method.
     */
    public void setTitle(String title) {
        mTitle.setText(title);
    }

    public void setButtonText(String text) {
        // A null text keeps the button's current label instead of clearing it.
        if (text != null) {
            mBtnTextTV.setText(text);
        }
    }

    /**
     * Expects a View visibility constant such as View.VISIBLE or View.GONE.
     */
    public void setTitleVisible(int visible) {
        mTitle.setVisibility(visible);
    }

    /**
     * 点击按钮事件
     */
    public interface OnDialogClickListener {
        void onConfirmClick();
    }
}
