package com.evvorix.mikamanager;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Fragment;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.evvorix.mikamanager.authorise.UserInfo;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.mn.tiger.app.TGActionBarActivity;
import com.mn.tiger.authorize.TGAuthorization;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStreamReader;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URI;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.Callable;

import backend.AuthModule;
import butterknife.internal.DebouncingOnClickListener;
import backend.BackendServer;
import backend.State;

/**
 * Base of the tests that run the app against the backend stand-in: starts it on 127.0.0.1 and
 * points the app's server setting (system property mika.server.url) at it. Each test class gets a
 * fresh stand-in on the same port (the app keeps its base URL for the whole run).
 *
 * <p>To start signed in: {@code State.Account me = signIn(1);} (1 = customer manager, 0 =
 * individual merchant, 2 = store) registers a new account in the stand-in and signs in through
 * the app's own MikaAuthorization, then stores its full userInfo as the home call does. Change
 * the account's fields first and call {@link #signIn(State.Account)} for another role or state.
 *
 * <p>The helpers all tests share sit here too: a JSON call to the stand-in ({@link #post}), a
 * view's text and the conditions to wait for (text shown, toast, screen finished).
 */
@RunWith(RobolectricTestRunner.class)
public abstract class BackendTest {
    public static final String SERVER_PROPERTY = "mika.server.url";
    public static final String PASSWORD = "123456";

    protected static BackendServer backend;

    /**
     * ButterKnife drops a click while its previous one has not been let through yet (a static
     * flag re-set from the main looper); a test that ended right after a click leaves it down.
     */
    @Before
    public void letClicksThrough() throws Exception {
        // Reflects on ButterKnife's private static field by name. If it is renamed, every test
        // fails with NoSuchFieldException.
        Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.setBoolean(null, true);
    }

    @BeforeClass
    public static void startBackend() throws Exception {
        String running = System.getProperty(SERVER_PROPERTY);
        backend = new BackendServer();
        backend.start(running == null ? 0 : URI.create(running).getPort());
        System.setProperty(SERVER_PROPERTY, backend.baseUrl());
    }

    @AfterClass
    public static void stopBackend() {
        backend.stop();
    }

    /** A new account in the stand-in (password {@link #PASSWORD}) with a mobile no other test uses. */
    protected static State.Account newAccount(int userRole) {
        // The id is zero-padded to 8 digits, e.g. nextId 42 gives 13900000042. Ids above 99999999
        // give longer numbers.
        String mobile = "139" + String.format("%08d", backend.state.nextId());
        return backend.module(AuthModule.class).createAccount(mobile, PASSWORD, userRole);
    }

    /** Registers a new account of this role and signs in as it; see the class comment. */
    protected static State.Account signIn(int userRole) throws Exception {
        return signIn(newAccount(userRole));
    }

    /** Signs in as this account through MikaAuthorization and stores its userInfo. */
    protected static State.Account signIn(State.Account account) throws Exception {
        // The sign-in needs a live activity as its context. It is destroyed again below.
        ActivityController<TGActionBarActivity> controller =
                Robolectric.buildActivity(TGActionBarActivity.class).setup();
        final Activity activity = controller.get();
        // MikaAuthorization is reached by name and reflection, so renaming it or its methods fails
        // only at run time.
        Object authorization = Class.forName("com.evvorix.mikamanager.authorise.MikaAuthorization")
                .getMethod("getSingleInstance").invoke(null);
        authorization.getClass().getMethod("setAuthorizeType", int.class).invoke(authorization, 1);
        ((TGAuthorization) authorization).setAccount(account.mobile);
        ((TGAuthorization) authorization).setPassword(account.password);
        // a second sign-in in one test waits for the new token, not the one already stored
        final String before = TGAuthorization.getAccessToken(activity);
        ((TGAuthorization) authorization).authorize(activity, null);
        // A token equal to the stored one does not count. Signing in again with an unchanged token
        // therefore times out.
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                String token = TGAuthorization.getAccessToken(activity);
                return token != null && !token.equals(before);
            }
        });
        TGAuthorization.saveUserInfo(RuntimeEnvironment.getApplication(),
                new Gson().fromJson(AuthModule.userInfo(account), UserInfo.class));
        controller.pause().stop().destroy();
        return account;
    }

    /** Runs the main looper until the condition holds (answers arrive on it), for at most 10 s. */
    protected static void waitFor(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            // Runs posted work before each check, so answers delivered to the main looper count.
            shadowOf(Looper.getMainLooper()).idle();
            if (Boolean.TRUE.equals(condition.call())) {
                return;
            }
            Thread.sleep(20);
        }
        throw new AssertionError("condition not met within 10 s");
    }

    /** Lets the requests in flight reach the stand-in and their answers run on the main looper. */
    protected static void settle() throws Exception {
        // Gives a fixed ~300 ms (15 × 20 ms) and checks no condition, so a slower answer can still
        // be pending.
        for (int i = 0; i < 15; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A JSON call to the stand-in with this token, outside the screen under test; its answer. */
    protected static JsonObject post(String token, String path, String json) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(backend.baseUrl() + path).openConnection();
        connection.setRequestMethod("POST");
        connection.setDoOutput(true);
        connection.setRequestProperty("Content-Type", "application/json");
        // The token is sent as is, with no scheme prefix.
        connection.setRequestProperty("Authorization", token);
        OutputStream out = connection.getOutputStream();
        out.write(json.getBytes(StandardCharsets.UTF_8));
        out.close();
        // HttpURLConnection throws IOException here for an error status, so the call fails instead
        // of returning the error body.
        InputStreamReader in = new InputStreamReader(connection.getInputStream(), StandardCharsets.UTF_8);
        try {
            // The answer must be a JSON object; any other JSON throws IllegalStateException.
            return new JsonParser().parse(in).getAsJsonObject();
        } finally {
            in.close();
        }
    }

    protected static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    protected static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    /** Alipay installed, with its launcher activity, so the app's Alipay shares start it. */
    protected static void installAlipay() {
        ComponentName launcher = new ComponentName("com.eg.android.AlipayGphone", "com.eg.android.AlipayGphone.AlipayLogin");
        ShadowPackageManager packages = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        packages.addActivityIfNotPresent(launcher);
        // Without the launcher filter the activity is not found by launch queries.
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        packages.addIntentFilterForActivity(launcher, filter);
    }

    protected static String string(int id) {
        return RuntimeEnvironment.getApplication().getString(id);
    }

    protected static Callable<Boolean> shows(final Activity activity, final int id, final String text) {
        return new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return text.equals(text(activity, id));
            }
        };
    }

    protected static Callable<Boolean> shows(final View root, final int id, final String text) {
        return new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return text.equals(text(root, id));
            }
        };
    }

    protected static Callable<Boolean> toasted(final String text) {
        return new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return text.equals(ShadowToast.getTextOfLatestToast());
            }
        };
    }

    protected static Callable<Boolean> finished(final Activity activity) {
        return new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return activity.isFinishing();
            }
        };
    }

    /** Taps one of MainActivity's tabs, as a user does; the fragment that tab shows. */
    protected static <T extends Fragment> T openTab(Activity main, int tabId, Class<T> type) {
        // Idles first so a click debounced earlier is let through.
        shadowOf(Looper.getMainLooper()).idle();
        main.findViewById(tabId).performClick();
        // Returns the first fragment of the type; AssertionError if none is attached.
        for (Fragment fragment : main.getFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return type.cast(fragment);
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    protected static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }
}
