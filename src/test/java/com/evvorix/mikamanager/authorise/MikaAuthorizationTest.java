package com.evvorix.mikamanager.authorise;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.evvorix.mikamanager.BackendTest;
import com.evvorix.mikamanager.authorise.register.SignUpSuccessActivity;
import com.evvorix.mikamanager.home.MainActivity;
import com.evvorix.mikamanager.home.data.VerifyCodeInfoWrapper;
import com.evvorix.mikamanager.request.Result;
import com.evvorix.mikamanager.request.SimpleCallback;
import com.evvorix.mikamanager.request.XTRetrofit;
import com.google.gson.Gson;
import com.mn.tiger.app.TGActionBarActivity;
import com.mn.tiger.authorize.IAuthorizeCallback;
import com.mn.tiger.authorize.ILogoutCallback;
import com.mn.tiger.authorize.IRegisterCallback;
import com.mn.tiger.authorize.TGAuthorizeResult;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

import backend.State;

public class MikaAuthorizationTest extends BackendTest {

    private TGActionBarActivity activity;
    private final MikaAuthorization authorization = MikaAuthorization.getSingleInstance();
    private final String[] outcome = new String[1];

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(TGActionBarActivity.class).setup().get();
    }

    @Test
    public void signsInByAccountOnlyWithTheRightPassword() throws Exception {
        State.Account account = newAccount(1);
        authorize(MikaAuthorization.AUTHORIZE_TYPE_ACCOUNT, account.mobile, "654321");
        assertEquals("error 密码错误", outcome[0]);
        assertFalse(authorization.checkHasAuthorized(activity));

        authorize(MikaAuthorization.AUTHORIZE_TYPE_ACCOUNT, account.mobile, account.password);
        assertEquals("success", outcome[0]);
        assertTrue(authorization.checkHasAuthorized(activity));
        assertEquals(String.valueOf(account.id), MikaAuthorization.getUserInfo(activity).getId());
        assertEquals(account, backend.state.accountForToken(MikaAuthorization.getAccessToken(activity)));
    }

    @Test
    public void signsInBySmsCodeWhichTheBankCardScreenReadsFromTheSameReply() throws Exception {
        final State.Account account = newAccount(0);
        final Result[] reply = new Result[1];
        authorization.getVerifyCode(activity, account.mobile, new IVerifyCallback() {
            @Override
            public void onSuccess(Result result) {
                reply[0] = result;
            }

            @Override
            public void onError(int errorCode, String msg) {
            }
        });
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return reply[0] != null;
            }
        });
        String code = new Gson().fromJson(reply[0].getRawData(), VerifyCodeInfoWrapper.class)
                .getVerifyCodeInfo().getCode();
        assertEquals(backend.state.smsCodes.get(account.mobile), code);

        authorize(MikaAuthorization.AUTHORIZE_TYPE_MOBILE, account.mobile, code);
        assertEquals("success", outcome[0]);
        assertTrue(authorization.checkHasAuthorized(activity));
    }

    @Test
    public void registersThenSignsInWithTheReturnedPassword() throws Exception {
        final String mobile = "13912345678";
        authorization.getRegisterVerifyCode(activity, mobile, new IVerifyCallback() {
            @Override
            public void onSuccess(Result result) {
            }

            @Override
            public void onError(int errorCode, String msg) {
            }
        });
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return backend.state.smsCodes.containsKey(mobile);
            }
        });
        authorization.register(activity, null, null, new IRegisterCallback() {
            @Override
            public void onRegisterError(int error, String detail) {
                outcome[0] = "error " + detail;
            }

            @Override
            public void onRegisterSuccess(TGAuthorizeResult result) {
            }
        }, 1, mobile, backend.state.smsCodes.get(mobile));
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return activity.isFinishing();
            }
        });
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(SignUpSuccessActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(mobile, next.getStringExtra("mobile"));
        assertEquals(1, backend.state.accountByLogin(mobile).userRole);

        setUp();
        authorize(MikaAuthorization.AUTHORIZE_TYPE_ACCOUNT, mobile, next.getStringExtra("pwd"));
        assertEquals("success", outcome[0]);
    }

    @Test
    public void signsOutOnTheServerAndInTheApp() throws Exception {
        signIn(1);
        final String token = MikaAuthorization.getAccessToken(activity);
        authorization.logout(activity, new ILogoutCallback() {
            @Override
            public void onLogoutCancel() {
            }

            @Override
            public void onLogoutError(int error, String code, String detail) {
            }

            @Override
            public void onLogoutSuccess() {
                outcome[0] = "signed out";
            }
        });
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return outcome[0] != null;
            }
        });
        assertNull(backend.state.accountForToken(token));
        assertFalse(authorization.checkHasAuthorized(activity));
        assertNull(MikaAuthorization.getUserInfo(activity));
    }

    @Test
    public void revokedTokenSendsTheUserBackToSignIn() throws Exception {
        signIn(1);
        backend.state.revoke(MikaAuthorization.getAccessToken(activity));
        activity.enqueue(XTRetrofit.getTargetService(MikaService.class).modifyAccount("newname"),
                SimpleCallback.newVoidCallback(activity));
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return !authorization.checkHasAuthorized(activity);
            }
        });
        assertEquals("登录已过期，请重新登录", ShadowToast.getTextOfLatestToast());
        assertNull(MikaAuthorization.getAccessToken(activity));
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
    }

    /** Signs in as the login screen does and waits for the callback. */
    private void authorize(int type, String account, String password) throws Exception {
        outcome[0] = null;
        authorization.setAuthorizeType(type);
        authorization.setAccount(account);
        authorization.setPassword(password);
        authorization.authorize(activity, new IAuthorizeCallback() {
            @Override
            public void onAuthorizeCancel() {
            }

            @Override
            public void onAuthorizeError(int error, String code, String detail) {
                outcome[0] = "error " + code;
            }

            @Override
            public void onAuthorizeSuccess(TGAuthorizeResult result) {
                outcome[0] = "success";
            }
        });
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return outcome[0] != null;
            }
        });
    }
}
