/*
 * A centred dialog that cannot be cancelled, fills the window width less a 10dp inset on each
 * side, and shows a title, a description, a confirm button and a close icon. Views are inflated
 * and bound in initView during construction, so the setters can be used right after creating the
 * dialog. Confirm forwards to the listener registered through onDialogClickListener, while the
 * close icon dismisses the dialog itself.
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

public class OperateGuideDialog extends Dialog {

    private Context context;

    private OnDialogClickListener listener;

    public interface OnDialogClickListener {
        void onConfirmClick();
    }

    @BindView(R.id.tv_title)
    TextView mTitle;

    @BindView(R.id.tv_dialog_desc)
    TextView mDialogDesc;


    @BindView(R.id.tv_mi_confirm)
    TextView mBtnTextTV;

    @BindView(R.id.iv_close)
    ImageView mCloseIV;

    public OperateGuideDialog(Context context) {
        this(context, R.style.MyDialogStyle);
        initView();
    }

    public OperateGuideDialog(Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
        initView();
    }


    private void initView() {
        View view = LayoutInflater.from(context).inflate(R.layout.operate_guide_dialog, null);
        setContentView(view);
        ButterKnife.bind(this, view);
        // Back presses and outside taps do not close it; it closes through the close icon or code
        // calling dismiss.
        setCancelable(false);
        Window window = this.getWindow();
        window.setGravity(Gravity.CENTER);
        // dip2px converts 10dp to pixels for the screen density, leaving a side margin around the
        // MATCH_PARENT width.
        window.getDecorView().setPadding(DisplayUtils.dip2px(context, 10), 0, DisplayUtils.dip2px(context, 10), 0);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
    }

    @OnClick({R.id.tv_mi_confirm, R.id.iv_close})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_mi_confirm:
                // Confirm does not dismiss; the registered listener decides what happens next.
                listener.onConfirmClick();
                break;
            case R.id.iv_close:
                dismiss();
                break;
        }
    }

    public void setDesc( Spanned spanned) {
        this.mDialogDesc.setText(spanned);
    }

    public void onDialogClickListener(OnDialogClickListener listener) {
        this.listener = listener;
    }

    public void setDesc(String tips) {
        mDialogDesc.setText(tips);
    }


    public void setTitle(String title) {
        mTitle.setText(title);
    }

    /**
     * A null text keeps the button label from the layout.
     */
    public void setButtonText(String btnText) {
        if (btnText != null) {
            this.mBtnTextTV.setText(btnText);
        }
    }

    public void setTitleVisible(int visibility) {
        this.mTitle.setVisibility(visibility);
    }
}
