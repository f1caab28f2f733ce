/*
 * A centered, full-width message dialog, filled either from PopData (title, message and action
 * buttons) or from a plain description string. Each button dismisses the dialog and then runs its
 * action. "logout" signs out through MikaAuthorization and restarts at MainActivity; "redirect"
 * opens a page through ActionUtils. A description string is applied in onCreate, not in initView.
 */
package com.evvorix.mikamanager.widget.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evvorix.mikamanager.R;
import com.evvorix.mikamanager.authorise.MikaAuthorization;
import com.evvorix.mikamanager.home.MainActivity;
import com.evvorix.mikamanager.message.data.ButtonInfo;
import com.evvorix.mikamanager.message.data.PopData;
import com.evvorix.mikamanager.utils.ActionUtils;
import com.mn.tiger.app.TGActionBarActivity;
import com.mn.tiger.app.TGApplicationProxy;
import com.mn.tiger.authorize.ILogoutCallback;
import com.mn.tiger.utility.DisplayUtils;
import com.mn.tiger.utility.ToastUtils;

public class CommonDialog extends Dialog {
    @BindView(R.id.tv_title)
    @Nullable
    TextView mTitle;
    @BindView(R.id.tv_confirm_desc)
    @Nullable
    TextView mDescriptionTV;
    @BindView(R.id.ll_button_container)
    LinearLayout mButtonContainer;
    private Context context;
    private String description;
    private PopData popData;

    private OnDialogClickListener listener;

    /**
     * The delegated constructor has already run initView once with popData still null, and that
     * run returned after the window setup. This second call inflates and binds a fresh layout and
     * adds the buttons to it.
     */
    public CommonDialog(Context context, PopData popData) {
        this(context, R.style.MyDialogStyle);
        this.popData = popData;
        initView();
    }

    /**
     * Like the PopData constructor, this runs initView twice, but initView never reads
     * description; onCreate applies it.
     */
    public CommonDialog(Context context, String description) {
        this(context, R.style.MyDialogStyle);
        this.description = description;
        initView();
    }

    public CommonDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
        initView();
    }

    public void initView() {
        View view = LayoutInflater.from(context).inflate(R.layout.mika_common_dialog, null);
        Window window = getWindow();
        window.setGravity(Gravity.CENTER);
        setContentView(view);
        ButterKnife.bind(this, view);
        window.getDecorView().setPadding(DisplayUtils.dip2px(context, 10), 0, DisplayUtils.dip2px(context, 10), 0);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
        // Without PopData, only the layout and window size are set up; the text comes from
        // onCreate or the setters.
        if (null == popData) {
            return;
        }
        if (popData.getTitle() != null) {
            mTitle.setText(popData.getTitle());
        }
        if (popData.getMessage() != null) {
            mDescriptionTV.setText(popData.getMessage());
        }
        // One params object is reused for every button: 40 dp tall, width wrapping its content,
        // with 10 dp margins on the left and right.
        LinearLayout.LayoutParams buttonLayoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams
                .WRAP_CONTENT, DisplayUtils.dip2px(context, 40));
        buttonLayoutParams.leftMargin = DisplayUtils.dip2px(context, 10);
        buttonLayoutParams.rightMargin = DisplayUtils.dip2px(context, 10);
        for (ButtonInfo buttonInfo : popData.getButtons()) {
            Button button = createButton(buttonInfo);
            button.setPadding(DisplayUtils.dip2px(context, 20), 0, DisplayUtils.dip2px(context, 20),
                    0);
            mButtonContainer.addView(button, buttonLayoutParams);
        }
    }

    private Button createButton(final ButtonInfo buttonInfo) {
        Button button = new Button(context);
        // A null or empty button text falls back to the confirm string resource.
        if (TextUtils.isEmpty(buttonInfo.getText())) {
            button.setText(getContext().getResources().getString(R.string.confirm));
        } else {
            button.setText(buttonInfo.getText());
        }
        button.setTextColor(context.getResources().getColor(R.color.color_val_333333));
        button.setBackgroundResource(R.drawable.mika_selector_register_btn_bg);
        button.setTextSize(15);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The dialog closes before the action starts, so the action runs with the dialog
                // already dismissed.
                dismiss();
                doAction(buttonInfo);
            }
        });
        return button;
    }

    private void doAction(final ButtonInfo buttonInfo) {
        // Action names compare case-insensitively. Logout needs an Activity context, because
        // MikaAuthorization.logout takes one; otherwise a toast is shown and nothing else happens.
        // Any other action, or a redirect with an empty target, does nothing.
        if ("logout".equalsIgnoreCase(buttonInfo.getAction())) {
            if (!(context instanceof Activity)) {
                ToastUtils.showToast(context, context.getResources().getString(R.string.page_can_not_logout));
                return;
            }
            logout();
        } else if ("redirect".equalsIgnoreCase(buttonInfo.getAction()) && !TextUtils.isEmpty
                (buttonInfo.getRedirectStr())) {
            ActionUtils.openPage(context, buttonInfo.getRedirectStr());
        }
    }

    private void logout() {
        showLoadingDialog();
        // Success, error and cancel are handled the same way: local account data is cleaned and
        // MainActivity is started, whatever the result.
        MikaAuthorization.getSingleInstance().logout((Activity) context, new ILogoutCallback() {
            @Override
            public void onLogoutSuccess() {
                doLogout(true);
                dismissLoadingDialog();
            }

            @Override
            public void onLogoutError(int errorCode, String summary, String detail) {
                doLogout(true);
                dismissLoadingDialog();
            }

            @Override
            public void onLogoutCancel() {
                doLogout(true);
                dismissLoadingDialog();
            }
        });
    }

    /**
     * The loading indicator appears only when the context is a TGActionBarActivity; any other
     * Activity logs out without one.
     */
    private void showLoadingDialog() {
        if (context instanceof TGActionBarActivity) {
            ((TGActionBarActivity) context).showLoadingDialog();
        }
    }

    private void dismissLoadingDialog() {
        if (context instanceof TGActionBarActivity) {
            ((TGActionBarActivity) context).dismissLoadingDialog();
        }
    }

    private void doLogout(boolean clearCache) {
        // The only caller passes true, so the account is always cleaned, after all activities are
        // finished and before MainActivity is started.
        TGApplicationProxy.finishAllActivity();
        if (clearCache) {
            MikaAuthorization.cleanAccount(context);
        }
        Intent intent = new Intent();
        intent.setClass(context, MainActivity.class);
        context.startActivity(intent);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (!TextUtils.isEmpty(description)) {
            mDescriptionTV.setText(description);
        }
    }

    public void OnDialogClickListener(OnDialogClickListener listener) {
        this.listener = listener;
    }

    /**
     * Writes straight to the bound label. If called before the first show on a dialog built with a
     * description, onCreate later overwrites it with that description.
     */
    public void setDescription(String text) {
        mDescriptionTV.setText(text);
    }

    public void setTitleText(String text) {
        mTitle.setText(text);
    }

    public interface OnDialogClickListener {
        void onCancelClick();

        void onConfirmClick();
    }
}
