/*
 * Centered, non-cancelable dialog showing a title, a tips line, a description, a confirm button
 * and a close icon. Both constructors inflate the layout and bind views through initView, so the
 * setters work right after construction. The confirm button forwards to the listener given to
 * onDialogClickListener, and the close icon dismisses the dialog. Confirm does not dismiss, so
 * closing after a confirm is left to the listener.
 */
package com.evvorix.mikamanager.profile.allot;

import android.app.Dialog;
import android.content.Context;
import android.text.Spanned;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evvorix.mikamanager.R;
import com.mn.tiger.utility.DisplayUtils;

public class AllotConfirmDialog extends Dialog {

    private OnDialogClickListener listener;

    public interface OnDialogClickListener {
        void onConfirmClick();
    }

    @BindView(R.id.tv_title)
    TextView mTitle;

    @BindView(R.id.tv_dialog_desc_tips)
    TextView mDialogDescTips;

    @BindView(R.id.tv_dialog_desc)
    TextView mDialogDesc;

    @BindView(R.id.tv_mi_confirm)
    TextView mBtnTextTV;

    @BindView(R.id.iv_close)
    ImageView mCloseIV;
    private Context context;

    public AllotConfirmDialog(Context context) {
        this(context, R.style.MyDialogStyle);
        initView();
    }

    public AllotConfirmDialog(Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
        initView();
    }

    private void initView() {

        // With a null parent the root's layout params are dropped, so width and height are set on
        // the window below instead.
        View view = LayoutInflater.from(context).inflate(R.layout.allot_confirm_dialog, null);
        setContentView(view);
        ButterKnife.bind(this, view);
        // Not cancelable, so back presses and outside taps don't close it; only the close icon
        // dismisses here.
        setCancelable(false);
        Window window = getWindow();
        window.setGravity(Gravity.CENTER);

        // A 10dp horizontal padding on the decor view combined with MATCH_PARENT width gives a
        // full-width dialog inset 10dp from each screen edge.
        window.getDecorView().setPadding(DisplayUtils.dip2px(context, 10), 0, DisplayUtils.dip2px(context, 10), 0);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
    }


    @OnClick({R.id.tv_mi_confirm, R.id.iv_close})
    void onClick(View v) {
        // Both ids share this handler, and the view's id picks the action.
        switch (v.getId()) {
            case R.id.tv_mi_confirm:
                listener.onConfirmClick();
                break;
            case R.id.iv_close:
                dismiss();
                break;
        }
    }

    public void setTips(String tips) {
        mDialogDescTips.setText(tips);
    }

    public void setTips(Spanned spanTips) {
        mDialogDescTips.setText(spanTips);
    }

    public void setDesc(String tips) {
        mDialogDesc.setText(tips);
    }

    public void setDesc(Spanned spanTips) {
        mDialogDesc.setText(spanTips);
    }

    public void setTitle(String title) {
        mTitle.setText(title);
    }

    public void onDialogClickListener(OnDialogClickListener listener) {
        this.listener = listener;
    }

    /**
     * A null text keeps the label defined in the layout.
     */
    public void setButtonText(String btnText) {
        if (btnText != null) {
            mBtnTextTV.setText(btnText);
        }
    }

    /**
     * Takes a View visibility constant such as View.VISIBLE or View.GONE.
     */
    public void setTitleVisible(int visible) {
        mTitle.setVisibility(visible);
    }
}
