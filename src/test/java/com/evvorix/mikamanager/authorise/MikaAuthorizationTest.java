/*
 * Signs a user in, revokes that user's token on the backend state while the app still holds it,
 * then sends an authorised request. The test waits for the response to sign the app out before
 * checking the toast, the cleared token and the Intent that reopens MainActivity.
 */
package com.evvorix.mikamanager.authorise;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.evvorix.mikamanager.BackendTest;
import com.evvorix.mikamanager.home.MainActivity;
import com.evvorix.mikamanager.request.SimpleCallback;
import com.evvorix.mikamanager.request.XTRetrofit;
import com.mn.tiger.app.TGActionBarActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

/** A revoked token sends the user back to sign-in (signing out is MineTabTest's). */
public class MikaAuthorizationTest extends BackendTest {

    private TGActionBarActivity activity;
    private final MikaAuthorization authorization = MikaAuthorization.getSingleInstance();

    @Before
    public void setUp() {
        // A plain TGActionBarActivity is enough to host enqueue and to record the toast and the
        // started activity.
        activity = Robolectric.buildActivity(TGActionBarActivity.class).setup().get();
    }

    @Test
    public void revokedTokenSendsTheUserBackToSignIn() throws Exception {
        signIn(1);
        // Only the server side forgets the token, so the app's next authorised call is the one to
        // be rejected.
        backend.state.revoke(MikaAuthorization.getAccessToken(activity));
        activity.enqueue(XTRetrofit.getTargetService(MikaService.class).modifyAccount("newname"),
                SimpleCallback.newVoidCallback(activity));
        // The sign-out happens when the response arrives, so nothing is asserted until
        // checkHasAuthorized turns false.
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
}
