/*
 * Tests the password reset, account name and phone change screens, each built directly with
 * buildActivity while a seeded account is signed in. SMS codes are read from
 * backend.state.smsCodes, and the State.Account returned by signIn is read after each change. This
 * way a passing change is seen both in the screen's finish result and in the stored record.
 * Failing attempts check that the screen stays open or that the stored field is unchanged.
 */
package com.evvorix.mikamanager.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;


import com.evvorix.mikamanager.R;
import com.evvorix.mikamanager.authorise.reset.ResetPasswordActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;

import backend.State;

/** Password, account name and phone changes from the account screen. */
public class MineAccountTest extends MineBackendTest {

    @Test
    public void changePasswordWithSmsCode() throws Exception {
        // The returned account is the record the backend updates, so account.password is read
        // again after the reset to see the new value.
        State.Account account = signIn(1);
        ResetPasswordActivity activity = Robolectric.buildActivity(ResetPasswordActivity.class).setup().get();
        assertEquals(account.mobile, text(activity, R.id.et_reset_phone));
        // The phone field is prefilled with the signed-in mobile and cannot be focused, so the
        // code always goes to the user's own number.
        assertFalse(activity.findViewById(R.id.et_reset_phone).isFocusable());

        activity.findViewById(R.id.ctv_get_verify_code).performClick();
        // The test reads the code from smsCodes only after the sent toast appears, once the
        // request has completed.
        waitFor(toasted(string(R.string.sign_up_verif_msg_has_send)));
        // Typing the code that was actually sent for this mobile makes the server-side check pass.
        type(activity, R.id.et_reset_verify_code, backend.state.smsCodes.get(account.mobile));
        type(activity, R.id.et_reset_new_pwd, "newpass88");
        type(activity, R.id.et_reset_again_new_pwd, "newpass88");
        activity.findViewById(R.id.btn_reset_finish).performClick();
        waitFor(finished(activity));
        assertEquals("newpass88", account.password);
        // UserAccountActivity signs out on this result, so the new password is used at once.
        assertEquals(1501, shadowOf(activity).getResultCode());
    }

    @Test
    public void passwordNeedsMatchingEntriesAndTheSentCode() throws Exception {
        State.Account account = signIn(2);
        String before = account.password;
        ResetPasswordActivity activity = Robolectric.buildActivity(ResetPasswordActivity.class).setup().get();
        // "123" was never requested, yet the first error is the mismatch toast, which shows that
        // the two entries are compared before anything is sent.
        type(activity, R.id.et_reset_verify_code, "123");
        type(activity, R.id.et_reset_new_pwd, "newpass88");
        type(activity, R.id.et_reset_again_new_pwd, "newpass89");
        activity.findViewById(R.id.btn_reset_finish).performClick();
        waitFor(toasted(string(R.string.sign_up_pwd_not_same)));

        type(activity, R.id.et_reset_again_new_pwd, "newpass88");
        settle();
        activity.findViewById(R.id.btn_reset_finish).performClick();
        // Once the entries match, the code is checked and rejected, and the password stays as it
        // was.
        waitFor(toasted("验证码错误"));
        assertFalse(activity.isFinishing());
        assertEquals(before, account.password);
    }

    @Test
    public void changeAccountNameAnswersTheNewName() throws Exception {
        // The second account is created but not signed in; its username is a taken name to collide
        // with.
        State.Account other = newAccount(2);
        State.Account account = signIn(1);
        ModifyAccountActivity activity = Robolectric.buildActivity(ModifyAccountActivity.class).setup().get();
        type(activity, R.id.et_new_account, other.username);
        activity.findViewById(R.id.btn_modify_account_commit).performClick();
        // A name already used by another account is refused with a toast, and the screen stays
        // open.
        waitFor(toasted("该账号已被使用"));
        assertFalse(activity.isFinishing());

        type(activity, R.id.et_new_account, "zhang_mgr");
        settle();
        activity.findViewById(R.id.btn_modify_account_commit).performClick();
        waitFor(finished(activity));
        ShadowActivity shadow = shadowOf(activity);
        assertEquals(1500, shadow.getResultCode());
        // Result code 1500 with the newAccount extra is the pair UserAccountActivity takes to show
        // the new name (see MineTabTest).
        assertEquals("zhang_mgr", shadow.getResultIntent().getStringExtra("newAccount"));
        assertEquals("zhang_mgr", account.username);
    }

    @Test
    public void changePhoneWithCodeSentToTheNewNumber() throws Exception {
        State.Account account = signIn(2);
        String before = account.mobile;
        ModifyPhoneActivity activity = Robolectric.buildActivity(ModifyPhoneActivity.class).setup().get();
        type(activity, R.id.et_new_phone, "13900000009");
        activity.findViewById(R.id.cdt_new_phone_code).performClick();
        waitFor(toasted(string(R.string.sign_up_verif_msg_has_send)));
        // Picks a code that surely differs from the one sent: if the sent code is "000000" it
        // types "111111", otherwise "000000".
        type(activity, R.id.et_new_phone_verify_code, "000000".equals(backend.state.smsCodes.get("13900000009")) ? "111111" : "000000");
        activity.findViewById(R.id.btn_modify_phone_commit).performClick();
        waitFor(toasted("验证码错误"));
        assertEquals(before, account.mobile);

        activity.findViewById(R.id.cdt_new_phone_code).performClick();
        settle();
        // A fresh request is made, and the code now stored for the new number is typed, which
        // shows that the code is sent to the new number and not to the old one.
        type(activity, R.id.et_new_phone_verify_code, backend.state.smsCodes.get("13900000009"));
        activity.findViewById(R.id.btn_modify_phone_commit).performClick();
        waitFor(finished(activity));
        // Result code 1503 with the newPhone extra hands the new number back to the caller.
        assertEquals(1503, shadowOf(activity).getResultCode());
        assertEquals("13900000009", shadowOf(activity).getResultIntent().getStringExtra("newPhone"));
        assertEquals("13900000009", account.mobile);
    }
}
