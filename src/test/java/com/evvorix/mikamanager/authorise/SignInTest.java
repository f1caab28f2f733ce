/*
 * Drives the sign-in, sign-up and password-reset activities one Robolectric controller at a time,
 * building each next screen from the Intent the previous one started. Results are checked against
 * the backend state: the SMS codes it recorded, the account it returns for a token, the role and
 * the password it stores. Server answers arrive later, so after a click that sends a request each
 * test waits on a condition (a code recorded, a toast, the activity finishing) before asserting.
 * The sign-up countdown is advanced by idling the main looper for set durations.
 */
package com.evvorix.mikamanager.authorise;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import com.evvorix.mikamanager.BackendTest;
import com.evvorix.mikamanager.R;
import com.evvorix.mikamanager.authorise.login.LoginActivity;
import com.evvorix.mikamanager.authorise.register.SignUpActivity;
import com.evvorix.mikamanager.authorise.register.SignUpSuccessActivity;
import com.evvorix.mikamanager.authorise.reset.ResetPasswordActivity;
import com.evvorix.mikamanager.home.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.concurrent.Callable;

import backend.State;

/** The sign-in screen a signed-out user lands on, sign-up and the signed-out password reset. */
public class SignInTest extends BackendTest {

    /**
     * True once the backend state holds a code keyed by this mobile, which means the code request
     * reached the server.
     */
    private static Callable<Boolean> smsSentTo(final String mobile) {
        return new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return backend.state.smsCodes.containsKey(mobile);
            }
        };
    }

    /**
     * The access token MikaAuthorization keeps for the app; the password-reset test expects null
     * here.
     */
    private static String token(Activity activity) {
        return MikaAuthorization.getAccessToken(activity);
    }

    @Test
    public void aSignedOutUserLandsOnSignInAndLeavingItLeavesTheApp() throws Exception {
        // Without a token, MainActivity starts LoginActivity for a result as it is set up.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ShadowActivity.IntentForResult login = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(LoginActivity.class.getName(), login.intent.getComponent().getClassName());

        LoginActivity screen = Robolectric.buildActivity(LoginActivity.class, login.intent).setup().get();
        PagerAdapter tabs = ((ViewPager) screen.findViewById(R.id.vp_login_viewpager)).getAdapter();
        assertEquals("手机登录", tabs.getPageTitle(0));
        assertEquals("账号登录", tabs.getPageTitle(1));
        // Back gives LoginActivity a result code; handing that code to MainActivity through
        // receiveResult makes it finish too, so leaving sign-in leaves the app.
        screen.onBackPressed();
        shadowOf(main).receiveResult(login.intent, shadowOf(screen).getResultCode(), null);
        assertTrue(main.isFinishing());
    }

    @Test
    public void signsInWithAnSmsCode() throws Exception {
        State.Account account = newAccount(0);
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, R.id.et_login_mobile, account.mobile);
        // Asking for a code disables the button until the countdown ends.
        login.findViewById(R.id.ctv_login_get_code).performClick();
        waitFor(smsSentTo(account.mobile));
        assertFalse(login.findViewById(R.id.ctv_login_get_code).isEnabled());

        // Picks a code that differs from the one sent: if the server sent "000000" the test types
        // "111111", otherwise "000000".
        type(login, R.id.et_login_code, "000000".equals(backend.state.smsCodes.get(account.mobile)) ? "111111" : "000000");
        login.findViewById(R.id.btn_login_mobile).performClick();
        waitFor(toasted("验证码错误"));
        assertFalse(login.isFinishing());

        type(login, R.id.et_login_code, backend.state.smsCodes.get(account.mobile));
        login.findViewById(R.id.btn_login_mobile).performClick();
        waitFor(finished(login));
        // Success finishes with result code 1101, and the token left in the app maps back to the
        // same account on the backend.
        assertEquals(1101, shadowOf(login).getResultCode());
        assertEquals(account, backend.state.accountForToken(token(login)));
    }

    @Test
    public void signsInWithAccountAndPassword() throws Exception {
        State.Account account = newAccount(1);
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // An empty account field is rejected with a toast before any request, so no wait is needed
        // here.
        login.findViewById(R.id.btn_login_account).performClick();
        assertEquals("请输入账号或手机号", ShadowToast.getTextOfLatestToast());

        type(login, R.id.et_login_account, account.mobile);
        type(login, R.id.et_login_password, "654321");
        login.findViewById(R.id.btn_login_account).performClick();
        waitFor(toasted("密码错误"));
        assertFalse(login.isFinishing());

        type(login, R.id.et_login_password, account.password);
        login.findViewById(R.id.btn_login_account).performClick();
        waitFor(finished(login));
        assertEquals(1101, shadowOf(login).getResultCode());
        assertEquals(account, backend.state.accountForToken(token(login)));
    }

    @Test
    public void signUpShowsTheAccountSignsInAndCountsDownToTheMainScreen() throws Exception {
        // Builds a number from a new id, e.g. nextId 42 gives "13700000042", so it belongs to no
        // registered account.
        final String mobile = "137" + String.format("%08d", backend.state.nextId());
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // the SMS tab tried first leaves its sign-in type on the shared singleton
        type(login, R.id.et_login_mobile, mobile);
        // Any code works here, since the server rejects the number as unregistered before the code
        // matters.
        type(login, R.id.et_login_code, "000000");
        login.findViewById(R.id.btn_login_mobile).performClick();
        waitFor(toasted("该手机号尚未注册"));
        login.findViewById(R.id.tv_login_sign_up).performClick();
        Intent form = shadowOf(login).getNextStartedActivity();
        SignUpActivity signUp = Robolectric.buildActivity(SignUpActivity.class, form).setup().get();
        type(signUp, R.id.et_sign_up_phone, mobile);
        signUp.findViewById(R.id.ctv_sign_up_get_code).performClick();
        waitFor(smsSentTo(mobile));
        type(signUp, R.id.et_sign_up_code, backend.state.smsCodes.get(mobile));
        // This role choice is the one the backend records as userRole 2, as the assertion after
        // submitting shows.
        signUp.findViewById(R.id.rb_sign_up_store).performClick();
        signUp.findViewById(R.id.btn_sign_up_submit).performClick();
        waitFor(finished(signUp));
        assertEquals(2, backend.state.accountByLogin(mobile).userRole);

        Intent done = shadowOf(signUp).getNextStartedActivity();
        SignUpSuccessActivity success = Robolectric.buildActivity(SignUpSuccessActivity.class, done).setup().get();
        assertEquals("您的账号：" + mobile, ((TextView) success.findViewById(R.id.tv_account_info)).getText().toString());
        waitFor(toasted("自动登录成功"));
        assertEquals(mobile, backend.state.accountForToken(token(success)).mobile);
        // Four seconds of idling leave the button at its last second; one more second starts
        // MainActivity and finishes the screen.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertEquals("进入首页（1秒）", ((TextView) success.findViewById(R.id.btn_enter_main)).getText().toString());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(MainActivity.class.getName(), shadowOf(success).getNextStartedActivity().getComponent().getClassName());
        assertTrue(success.isFinishing());
    }

    @Test
    public void backDuringTheSignUpCountdownDoesNotOpenTheMainScreen() throws Exception {
        final String mobile = "137" + String.format("%08d", backend.state.nextId());
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.tv_login_sign_up).performClick();
        SignUpActivity signUp = Robolectric.buildActivity(SignUpActivity.class, shadowOf(login).getNextStartedActivity()).setup().get();
        type(signUp, R.id.et_sign_up_phone, mobile);
        signUp.findViewById(R.id.ctv_sign_up_get_code).performClick();
        waitFor(smsSentTo(mobile));
        type(signUp, R.id.et_sign_up_code, backend.state.smsCodes.get(mobile));
        // Submits without picking a role, since only the countdown matters in this test.
        signUp.findViewById(R.id.btn_sign_up_submit).performClick();
        waitFor(finished(signUp));

        ActivityController<SignUpSuccessActivity> success =
                Robolectric.buildActivity(SignUpSuccessActivity.class, shadowOf(signUp).getNextStartedActivity()).setup();
        waitFor(toasted("自动登录成功"));
        // After back and destroy, six seconds, more than the countdown traced above, must pass
        // without MainActivity being started.
        success.get().onBackPressed();
        success.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        assertNull(shadowOf(success.get()).getNextStartedActivity());
    }

    @Test
    public void forgottenPasswordIsResetWithAnSmsCode() throws Exception {
        State.Account account = newAccount(1);
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.tv_login_forget_pwd).performClick();
        Intent open = shadowOf(login).getNextStartedActivity();
        ResetPasswordActivity reset = Robolectric.buildActivity(ResetPasswordActivity.class, open).setup().get();
        type(reset, R.id.et_reset_phone, account.mobile);
        reset.findViewById(R.id.ctv_get_verify_code).performClick();
        waitFor(smsSentTo(account.mobile));
        type(reset, R.id.et_reset_verify_code, backend.state.smsCodes.get(account.mobile));
        type(reset, R.id.et_reset_new_pwd, "abc12345");
        // The confirmation differs from the new password, so the screen refuses locally with a
        // toast and no wait is needed.
        type(reset, R.id.et_reset_again_new_pwd, "abc12346");
        reset.findViewById(R.id.btn_reset_finish).performClick();
        assertEquals("两次输入的密码不一致", ShadowToast.getTextOfLatestToast());

        type(reset, R.id.et_reset_again_new_pwd, "abc12345");
        // Runs the main looper so the posted runnable re-enables clicks after the first one;
        // without it the second click could be dropped.
        shadowOf(Looper.getMainLooper()).idle();
        reset.findViewById(R.id.btn_reset_finish).performClick();
        waitFor(finished(reset));
        assertEquals("密码修改成功", ShadowToast.getTextOfLatestToast());
        // The reset changes the password held in the backend's account object, and leaves the app
        // with no token.
        assertEquals("abc12345", account.password);
        assertNull(token(reset));
    }
}
