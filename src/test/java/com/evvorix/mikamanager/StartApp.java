package com.evvorix.mikamanager;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import backend.State;

/**
 * README's Start: runs the app in its host (Robolectric) against the backend stand-in, from the
 * launcher activity the manifest names. This class is only the host and the user's hands: it
 * starts the activities the app asks for, hands results back, lets time pass, taps through the
 * intro pages and types the account of a user it registers in the stand-in into the sign-in
 * screen. Each screen reached is printed and saved as target/start-NN-Screen.png.
 *
 * <p>{@code mvn -B test -Dtest=StartApp}
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp extends BackendTest {

    /** One started activity with the request code its caller used (-1 for none). */
    private static class Started {
        final ActivityController<? extends Activity> controller;
        final Intent intent;
        final int requestCode;

        Started(ActivityController<? extends Activity> controller, Intent intent, int requestCode) {
            this.controller = controller;
            this.intent = intent;
            this.requestCode = requestCode;
        }

        Activity activity() {
            return controller.get();
        }
    }

    /**
     * The last element is the top screen, as on a back stack.
     */
    private final List<Started> stack = new ArrayList<Started>();
    private int screens;
    /** Whether the screen on top was saved since it came on top. */
    private boolean captured;

    @Test
    public void start() throws Exception {
        State.Account user = newAccount(1);
        System.out.println("[start] stand-in at " + backend.baseUrl() + ", registered " + user.mobile
                + " / " + user.password);
        // A bare activity only supplies the package manager to resolve the launcher intent.
        Activity app = Robolectric.setupActivity(Activity.class);
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        launch(launcher, -1);
        run(3000);

        // the intro pages of a new install: the user pages to the last one and taps its button
        Activity splash = top();
        // find returns null unless shown, so the intro is skipped when it does not appear.
        View enjoy = find(splash, "enjoy_now");
        if (enjoy != null) {
            ViewPager pager = firstPager(splash.getWindow().getDecorView());
            // Jumps to the last page without animation. The button is looked up again after the
            // wait.
            pager.setCurrentItem(pager.getAdapter().getCount() - 1, false);
            run(2000);
            enjoy = find(splash, "enjoy_now");
            enjoy.performClick();
        }
        run(3000);

        // the sign-in screen: account tab, the registered user's account and password
        Activity login = top();
        if (find(login, "btn_login_account") != null) {
            // Selects the second page of the sign-in pager.
            firstPager(login.getWindow().getDecorView()).setCurrentItem(1, false);
            run(500);
            ((EditText) find(login, "et_login_account")).setText(user.mobile);
            ((EditText) find(login, "et_login_password")).setText(user.password);
            find(login, "btn_login_account").performClick();
            run(4000);
        }
        capture();
        System.out.println("[start] done on " + top().getClass().getSimpleName());
    }

    /** Lets the app run for this long: answers, timers, and what the host does for it. */
    private void run(long millis) throws Exception {
        // Each step advances the looper 50 ms and sleeps 20 ms. For example, 3000 gives 60 steps.
        // Under 50 ms gives no steps, only the final host() call.
        long end = millis / 50;
        for (long i = 0; i < end; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(20);
            // host() makes at most one start or finish per call, so stacked changes take several
            // steps.
            host();
        }
        host();
    }

    /** Saves the screen on top once per time it is on top, as it looks before it is left. */
    private void capture() throws Exception {
        // Reset whenever the top changes, so each stay on top is saved once.
        if (!captured) {
            captured = true;
            screenshot(top());
        }
    }

    /** Starts what the app asked for and closes what it finished, handing results back. */
    private void host() throws Exception {
        // Scans bottom-up and launches one request per call. Intents with no component are read
        // and dropped.
        for (int i = 0; i < stack.size(); i++) {
            ShadowActivity.IntentForResult next = shadowOf(stack.get(i).activity()).getNextStartedActivityForResult();
            if (next != null && next.intent.getComponent() != null) {
                capture();
                launch(next.intent, next.requestCode);
                return;
            }
        }
        // Scans top-down for finishing screens.
        for (int i = stack.size() - 1; i >= 0; i--) {
            Started finished = stack.get(i);
            if (finished.activity().isFinishing()) {
                // The top screen is saved before it is left; a finishing screen underneath is not.
                if (i == stack.size() - 1) {
                    capture();
                }
                stack.remove(i);
                captured = false;
                // Taken before destroy so its result code and data can still be read.
                ShadowActivity result = shadowOf(finished.activity());
                finished.controller.pause().stop().destroy();
                // After removal, i == size only if the finished screen was on top. Only then is
                // the caller resumed.
                if (i > 0 && i == stack.size()) {
                    Started caller = stack.get(i - 1);
                    // -1 means it was not started for a result, so nothing is handed back.
                    if (finished.requestCode >= 0) {
                        shadowOf(caller.activity()).receiveResult(finished.intent, result.getResultCode(),
                                result.getResultIntent());
                    }
                    caller.controller.restart().resume();
                }
                return;
            }
        }
    }

    private void launch(Intent intent, int requestCode) throws Exception {
        Activity caller = stack.isEmpty() ? null : top();
        // The first launch has no caller, so its launch mode is not checked.
        ActivityInfo info = caller == null ? null
                : caller.getPackageManager().getActivityInfo(intent.getComponent(), 0);
        // singleTask: an existing instance comes to the top, those above it are destroyed, and it
        // gets the new intent. For example, [Main, A, B] launching Main leaves [Main].
        if (info != null && info.launchMode == ActivityInfo.LAUNCH_SINGLE_TASK) {
            for (int i = 0; i < stack.size(); i++) {
                if (stack.get(i).activity().getClass().getName().equals(intent.getComponent().getClassName())) {
                    while (stack.size() > i + 1) {
                        stack.remove(stack.size() - 1).controller.pause().stop().destroy();
                    }
                    stack.get(i).controller.newIntent(intent).restart().resume();
                    captured = false;
                    return;
                }
            }
        }
        if (caller != null) {
            // The previous top is stopped, not destroyed, so it can resume later.
            stack.get(stack.size() - 1).controller.pause().stop();
        }
        @SuppressWarnings("unchecked")
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        stack.add(new Started(Robolectric.buildActivity(type, intent).setup(), intent, requestCode));
        captured = false;
    }

    private Activity top() {
        return stack.get(stack.size() - 1).activity();
    }

    private static View find(Activity activity, String idName) {
        // An unknown name gives id 0, and the lookup then finds no view.
        int id = activity.getResources().getIdentifier(idName, "id", activity.getPackageName());
        View view = activity.findViewById(id);
        return view != null && view.isShown() ? view : null;
    }

    /**
     * Depth-first; returns the first pager in tree order, or null.
     */
    private static ViewPager firstPager(View view) {
        if (view instanceof ViewPager) {
            return (ViewPager) view;
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                ViewPager pager = firstPager(group.getChildAt(i));
                if (pager != null) {
                    return pager;
                }
            }
        }
        return null;
    }

    private void screenshot(Activity activity) throws Exception {
        View decor = activity.getWindow().getDecorView();
        // At least 1 × 1, since createBitmap rejects a zero width or height.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(decor.getWidth(), 1), Math.max(decor.getHeight(), 1),
                Bitmap.Config.ARGB_8888);
        // a first frame starts the images' fade-in, the second shows them
        decor.draw(new Canvas(bitmap));
        // 500 ms of looper time between the two frames.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        decor.draw(new Canvas(bitmap));
        // Numbered from 1 with two digits, e.g. the third screen, LoginActivity, gives
        // start-03-LoginActivity.png. The 100th widens to three digits.
        File file = new File("target", String.format("start-%02d-%s.png", ++screens, activity.getClass().getSimpleName()));
        file.getParentFile().mkdirs();
        FileOutputStream out = new FileOutputStream(file);
        try {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } finally {
            out.close();
        }
        System.out.println("[start] screen " + screens + ": " + activity.getClass().getName() + " -> " + file);
    }
}
