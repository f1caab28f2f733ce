/*
 * Tests the MainActivity tab host for a signed-in account. One test checks the message badge and
 * server pop-up that appear once the first data loads. The other revokes the access token while a
 * second activity is open. Both poll with waitFor, because the data arrives after setup returns.
 */
package com.evvorix.mikamanager.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evvorix.mikamanager.BackendTest;
import com.evvorix.mikamanager.R;
import com.evvorix.mikamanager.authorise.MikaAuthorization;
import com.evvorix.mikamanager.authorise.reset.ResetPasswordActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

/** The tab host, its unread badge and server pop-up, and expiry from any screen. */
public class MainTabsTest extends BackendTest {

    @Test
    public void theMessagesTabShowsTheUnreadCountAndTheServerPopUpOpensItsLink() throws Exception {
        signIn(1);
        final MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        final TextView badge = (TextView) main.findViewById(R.id.tv_main_message_badge);
        // The badge turns visible once the unread count loads, and its text must then be 13.
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return badge.getVisibility() == View.VISIBLE;
            }
        });
        assertEquals("13", badge.getText().toString());

        // By the time the badge shows, the pop-up is the latest dialog; the first child of its
        // button container is its only checked button.
        Dialog popup = ShadowDialog.getLatestDialog();
        assertEquals("系统消息", ((TextView) popup.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("您的资质审核已通过，请补充资料", ((TextView) popup.findViewById(R.id.tv_confirm_desc)).getText().toString());
        TextView button = (TextView) ((ViewGroup) popup.findViewById(R.id.ll_button_container)).getChildAt(0);
        assertEquals("去看看", button.getText().toString());
        // Clicking closes the dialog and starts an intent. That intent is resolved through the
        // package manager, which also covers an intent with no explicit component.
        button.performClick();
        assertTrue(!popup.isShowing());
        Intent link = shadowOf(main).getNextStartedActivity();
        assertEquals("com.evvorix.mikamanager.profile.addinfo.AddInfoActivity",
                main.getPackageManager().resolveActivity(link, 0).activityInfo.name);
    }

    @Test
    public void anExpiredSignInClosesEveryScreenAndStartsOverAtSignIn() throws Exception {
        signIn(1);
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        final MainActivity main = controller.get();
        ResetPasswordActivity other = Robolectric.buildActivity(ResetPasswordActivity.class).setup().get();
        // The token is revoked on the backend before pause and resume, so the next request main
        // sends with it is refused.
        backend.state.revoke(MikaAuthorization.getAccessToken(main));
        controller.pause().resume();
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return main.isFinishing();
            }
        });
        // Both open activities finish, the stored token is cleared, and main starts itself again.
        assertTrue(other.isFinishing());
        assertEquals("登录已过期，请重新登录", ShadowToast.getTextOfLatestToast());
        assertNull(MikaAuthorization.getAccessToken(main));
        assertEquals(MainActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }
}
