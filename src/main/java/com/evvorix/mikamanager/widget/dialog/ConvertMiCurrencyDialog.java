/*
 * Dialog that asks for an amount. It inflates a layout with an amount field and a description,
 * binds them, and centers the window at full width less 10dp per side. Callers read the entered
 * value through getmAmountCurrency and receive cancel and confirm clicks through the listener
 * registered with OnDialogClickListener. The dialog neither reads the amount nor dismisses itself.
 */
package com.evvorix.mikamanager.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evvorix.mikamanager.R;
import com.mn.tiger.utility.DisplayUtils;

public class ConvertMiCurrencyDialog extends Dialog {
    @BindView(R.id.et_amount_mi_curency)
    EditText mAmountCurrency;
    @BindView(R.id.tv_desc)
    TextView mDesc;
    private OnDialogClickListener listener;
    private Context context;

    /**
     * initView runs twice on this path, once inside the theme constructor and once here, and each
     * pass inflates and binds a fresh view.
     */
    public ConvertMiCurrencyDialog(@NonNull Context context) {
        this(context, R.style.MyDialogStyle);
        initView();
    }

    public ConvertMiCurrencyDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
        initView();
    }

    public void initView() {
        View view = LayoutInflater.from(context)
                .inflate(R.layout.mika_convert_mi_currency_dialog, null);
        // Content is set and bound before the window is configured, so the bound fields exist as
        // soon as initView returns.
        setContentView(view);
        ButterKnife.bind(this, view);
        Window window = getWindow();
        window.setGravity(Gravity.CENTER);

        window.getDecorView().setPadding(DisplayUtils.dip2px(context, 10), 0,
                DisplayUtils.dip2px(context, 10), 0);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @OnClick({R.id.tv_mi_currency_cancel, R.id.tv_mi_currency_confirm})
    void onClick(View view) {
        // The listener is used without a null check, so it must be set before either button is
        // clicked.
        switch (view.getId()) {
            case R.id.tv_mi_currency_cancel:
                listener.onCancelClick();
                break;
            case R.id.tv_mi_currency_confirm:
                listener.onConfirmClick();
                break;
        }

    }

    /**
     * Returns the bound EditText itself, so the caller reads or changes the input directly.
     */
    public EditText getmAmountCurrency() {
        return mAmountCurrency;
    }

    public void OnDialogClickListener(OnDialogClickListener listener) {
        this.listener = listener;
    }

    public void setDescription(String description) {
        mDesc.setText(description);
    }

    public interface OnDialogClickListener {
        void onCancelClick();

        void onConfirmClick();
    }
}
