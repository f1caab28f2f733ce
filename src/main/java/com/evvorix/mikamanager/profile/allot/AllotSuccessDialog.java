/*
 * Shows a non-cancellable, centred dialog that announces a successful allot; callers set its
 * title, description and button text after construction. The constructors inflate the layout and
 * bind its views through initView. The close icon dismisses the dialog, while the confirm button
 * only forwards to the listener registered with onDialogClickListener and leaves dismissal to that
 * listener.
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

/**
 * 分配成功Dialog
 */
public class AllotSuccessDialog extends Dialog {
    @BindView(R.id.tv_title)
    TextView mTitle;
    @BindView(R.id.tv_dialog_desc)
    TextView mDialogDesc;
    @BindView(R.id.tv_mi_confirm)
    TextView mBtnTextTV;
    @BindView(R.id.iv_close)
    ImageView mCloseIV;

    private Context context;
    private OnDialogClickListener listener;

    public AllotSuccessDialog(Context context) {
        this(context, R.style.MyDialogStyle);
        initView();
    }

    public AllotSuccessDialog(Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
        initView();
    }

    /**
     * Must run before any setter, since every setter writes to a view bound here.
     */
    private void initView() {
        View view = LayoutInflater.from(context).inflate(R.layout.allot_success_dialog, null);
        setContentView(view);
        ButterKnife.bind(this, view);
        //设置不能取消
        setCancelable(false);

        Window window = getWindow();
        window.setGravity(Gravity.CENTER);
        window.getDecorView().setPadding(DisplayUtils.dip2px(context, 10.0F), 0, DisplayUtils.dip2px(context, 10.0F), 0);
        // A MATCH_PARENT width with ten dp of side padding on the decor view leaves a margin at
        // each screen edge, and the WRAP_CONTENT height sizes the dialog to its content.
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);

    }

    @OnClick({R.id.iv_close, R.id.tv_mi_confirm})
    void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_close:
                dismiss();
                break;
            case R.id.tv_mi_confirm:
                // Confirm does not dismiss the dialog, and onDialogClickListener must have been
                // called before this button is tapped.
                listener.onConfirmClick();
                break;
        }
    }

    public interface OnDialogClickListener {
        void onConfirmClick();
    }

    /**
     * The Spanned overload keeps span styling in the description, while the String overload below
     * sets plain text.
     */
    public void setDesc(Spanned spanned) {
        mDialogDesc.setText(spanned);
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

    public void setButtonText(String text) {
        // A null text leaves the button label from the layout unchanged.
        if (text != null) {
            mBtnTextTV.setText(text);
        }
    }

    /**
     * Takes a View visibility constant, such as View.GONE to remove the title from the layout.
     */
    public void setTitleVisible(int visibility) {
        mTitle.setVisibility(visibility);
    }

}
