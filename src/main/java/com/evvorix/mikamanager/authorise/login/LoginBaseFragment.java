/*
 * Shared base for the login fragments. login hides the keyboard, loads the credentials and type
 * into the MikaAuthorization singleton, and starts authorization with this fragment as the
 * callback. On success the host activity finishes with result 1101; on an error the message is
 * toasted, and on an error or a cancel the loading dialog is dismissed.
 */
package com.evvorix.mikamanager.authorise.login;

import android.content.Context;
import android.graphics.Color;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;

import com.evvorix.mikamanager.app.BaseFragment;
import com.evvorix.mikamanager.authorise.MikaAuthorization;
import com.mn.tiger.app.TGActionBarActivity;
import com.mn.tiger.authorize.IAuthorizeCallback;
import com.mn.tiger.authorize.TGAuthorizeResult;
import com.mn.tiger.utility.ToastUtils;

public abstract class LoginBaseFragment extends BaseFragment implements IAuthorizeCallback {

    @Override
    protected void initPanelLayout(FrameLayout panelLayout) {
        super.initPanelLayout(panelLayout);
        panelLayout.setBackgroundColor(Color.TRANSPARENT);
    }

    protected void login(String userName, String password, int authorizeType) {
        hideKeyboard();
        // The singleton is shared, so each call overwrites its account, password and type; they
        // must be set before authorize, which reads them from that instance.
        MikaAuthorization authorization = MikaAuthorization.getSingleInstance();
        authorization.setAccount(userName);
        authorization.setPassword(password);
        authorization.setAuthorizeType(authorizeType);
        authorization.authorize(getActivity(), this);

    }

    protected void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        // getView() must be non-null here, so login may only run while the fragment's view exists.
        imm.hideSoftInputFromWindow(getView().getWindowToken(), InputMethodManager.HIDE_IMPLICIT_ONLY);

    }

    @Override
    public void onAuthorizeSuccess(TGAuthorizeResult authorizeResult) {
        onLoginSuccess();
    }

    @Override
    public void onAuthorizeError(int code, String message, String detail) {
        // Every code, whether listed or not, ends in the same toast of the message text.
        switch (code) {
            case -100:// 友好提示给用户
            case -2:  // 友好提示给用户
            case -1:  // 友好提示给用户
            default:
                ToastUtils.showToast(getActivity(), message);
                break;
        }
        dismissLoadingDialog();
    }

    @Override
    public void onAuthorizeCancel() {
        dismissLoadingDialog();
    }

    protected void dismissLoadingDialog() {
        if (getActivity() instanceof TGActionBarActivity) {
            TGActionBarActivity activity = (TGActionBarActivity) getActivity();
            activity.dismissLoadingDialog();
        }
    }

    protected void onLoginSuccess() {
            // Nothing happens unless the host is a TGActionBarActivity; any other host is neither
            // given a result nor finished, and the same check guards dismissLoadingDialog.
            if (getActivity() instanceof TGActionBarActivity) {
                TGActionBarActivity activity = (TGActionBarActivity) getActivity();
                activity.setResult(1101);//通知首页,登录成功。
                activity.finish();
            }
    }
}
