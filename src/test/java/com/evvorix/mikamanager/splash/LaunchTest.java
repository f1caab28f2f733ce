/*
 * Runs the splash screen and the update prompt against the backend, which publishes versions
 * through AuthModule. release publishes a version, and the splash fetches it and caches it under
 * "versionInfo" in shared preferences. versionCached waits for that cache before LoginActivity is
 * built, because the prompt is decided from it. A fresh application counts as a new install and
 * shows intro pages, while after AppConfigs.isNewOrUpgrade has run once the splash waits on a
 * timer instead.
 */
package com.evvorix.mikamanager.splash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.evvorix.mikamanager.BackendTest;
import com.evvorix.mikamanager.R;
import com.evvorix.mikamanager.authorise.login.LoginActivity;
import com.evvorix.mikamanager.home.MainActivity;
import com.evvorix.mikamanager.utils.SharedPreferencesUtils;
import com.mn.tiger.system.AppConfigs;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.concurrent.Callable;
import java.util.zip.ZipInputStream;

import backend.AuthModule;

/** The splash (intro pages or timed wait, version check) and the update it offers. */
public class LaunchTest extends BackendTest {

    /** Publishes a version above every one released before in this stand-in; returns its code. */
    private static int release(String detail, boolean force) {
        // The code is 100 plus the backend's next id, so each later call gives a higher code; the
        // version name is "9." followed by the code.
        int code = (int) (100 + backend.state.nextId());
        backend.module(AuthModule.class).release(code, "9." + code, "新版本", detail, force);
        return code;
    }

    private static Callable<Boolean> versionCached(final int code) {
        return new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Matches the versionCode field inside the cached JSON text, and the default ""
                // never matches.
                return SharedPreferencesUtils.getCommonValueOrDefault("versionInfo", "").contains("\"versionCode\":" + code);
            }
        };
    }

    @Test
    public void aNewInstallPagesThroughTheIntroToTheMainScreen() throws Exception {
        final SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        final View pager = splash.findViewById(R.id.intro_image_pager);
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return pager.getVisibility() == View.VISIBLE;
            }
        });
        ViewPager pages = (ViewPager) ((android.view.ViewGroup) pager).getChildAt(0);
        // There are three intro pages. Jumping to the last and idling five seconds must start
        // nothing, so the intro never leaves on its own.
        assertEquals(3, pages.getAdapter().getCount());
        pages.setCurrentItem(2, false);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertNull(shadowOf(splash).getNextStartedActivity());

        splash.findViewById(R.id.enjoy_now).performClick();
        // Only the button on the last page leaves: it opens the main screen and finishes the
        // splash.
        assertEquals(MainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void laterStartsWaitTwoSecondsAndCacheTheNewerVersion() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Running this once before the splash means the start that follows does not count as a new
        // install.
        AppConfigs.isNewOrUpgrade(app);
        int code = release("修复问题", false);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        waitFor(versionCached(code));
        // the timed splash starts once initialization is done: no intro pages
        final View image = splash.findViewById(R.id.advertisement_image);
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return image.getVisibility() == View.GONE;
            }
        });
        assertEquals(View.GONE, splash.findViewById(R.id.intro_image_pager).getVisibility());
        // Nothing starts after 1000 ms, and the main screen starts by 2100 ms, so the wait ends
        // between those two points.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        assertNull(shadowOf(splash).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        assertEquals(MainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void confirmingTheUpdateDownloadsThePackageAndOpensTheInstaller() throws Exception {
        int code = release("更稳定", false);
        Robolectric.buildActivity(SplashActivity.class).setup();
        waitFor(versionCached(code));
        Application app = RuntimeEnvironment.getApplication();
        // Install permission and storage access are granted before the prompt is confirmed, so the
        // flow is not stopped to ask for them.
        shadowOf(app.getPackageManager()).setCanRequestPackageInstalls(true);
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);

        final LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // With the newer version cached, building LoginActivity opens the prompt, which shows the
        // release detail.
        Dialog update = ShadowDialog.getLatestDialog();
        assertEquals("更稳定", ((TextView) update.findViewById(R.id.tv_confirm_desc)).getText().toString());
        update.findViewById(R.id.tv_confirm).performClick();
        final Intent[] install = new Intent[1];
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                install[0] = shadowOf(login).getNextStartedActivity();
                return install[0] != null;
            }
        });
        assertEquals(Intent.ACTION_VIEW, install[0].getAction());
        assertEquals("application/vnd.android.package-archive", install[0].getType());
        // the installer reads the package through the app's FileProvider, not a file:// path
        assertEquals("content", install[0].getData().getScheme());
        assertTrue((install[0].getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        ZipInputStream apk = new ZipInputStream(app.getContentResolver().openInputStream(install[0].getData()));
        // Skips entries up to version.txt, whose first line must end with "=" and the released
        // code, which ties the downloaded package to this release.
        while (!apk.getNextEntry().getName().equals("version.txt")) {
        }
        assertTrue(new java.util.Scanner(apk).nextLine().endsWith("=" + code));
        apk.close();
    }

    @Test
    public void aForcedUpdateCannotBeSkippedAndALaterOneIsAskedOnce() throws Exception {
        int forcedCode = release("", true);
        Robolectric.buildActivity(SplashActivity.class).setup();
        waitFor(versionCached(forcedCode));
        Robolectric.buildActivity(LoginActivity.class).setup();
        Dialog forced = ShadowDialog.getLatestDialog();
        // A forced prompt has no cancel button, and back does not close it.
        assertEquals(View.GONE, forced.findViewById(R.id.tv_cancel).getVisibility());
        forced.onBackPressed();
        assertTrue(forced.isShowing());

        // Clears the recorded dialogs so getLatestDialog only sees those opened from here on.
        ShadowDialog.reset();
        int laterCode = release("", false);
        Robolectric.buildActivity(SplashActivity.class).setup();
        waitFor(versionCached(laterCode));
        Activity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        Dialog later = ShadowDialog.getLatestDialog();
        // Cancelling a normal update closes the prompt and leaves login running.
        later.findViewById(R.id.tv_cancel).performClick();
        assertFalse(later.isShowing());
        assertFalse(login.isFinishing());
        ShadowDialog.reset();
        Robolectric.buildActivity(LoginActivity.class).setup();
        // A second login asks nothing, so a declined version is offered only once.
        assertNull(ShadowDialog.getLatestDialog());
    }
}
