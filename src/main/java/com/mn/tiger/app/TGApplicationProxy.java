/*
 * Holds process-wide static state: the Application, one Otto event bus, and the list of live
 * activities. initWithApplication stores the app, replaces the bus, and registers a lifecycle
 * tracker. The tracker adds each activity when it is created and removes it when it is destroyed.
 * finishAllActivity and exit act on that list, so they see only activities created after
 * initialization.
 */
package com.mn.tiger.app;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.squareup.otto.Bus;

import java.util.ArrayList;
import java.util.List;

/**
 * 应用代理：保存Application、跟踪已打开的Activity、提供全局事件总线
 */
public class TGApplicationProxy {
    private static Application application;

    private static Bus bus;

    private static final List<Activity> activities = new ArrayList<Activity>();

    private static final Application.ActivityLifecycleCallbacks ACTIVITY_TRACKER =
            new Application.ActivityLifecycleCallbacks() {
                @Override
                public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                    activities.add(activity);
                }

                @Override
                public void onActivityStarted(Activity activity) {
                }

                @Override
                public void onActivityResumed(Activity activity) {
                }

                @Override
                public void onActivityPaused(Activity activity) {
                }

                @Override
                public void onActivityStopped(Activity activity) {
                }

                @Override
                public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
                }

                @Override
                public void onActivityDestroyed(Activity activity) {
                    activities.remove(activity);
                }
            };

    public static void initWithApplication(Application app) {
        // On re-initialization, the tracker is unregistered from the previous app so it is never
        // registered twice, and the stale list is cleared.
        if (application != null) {
            application.unregisterActivityLifecycleCallbacks(ACTIVITY_TRACKER);
        }
        application = app;
        activities.clear();
        // Each init creates a new bus, so subscribers registered on an earlier bus receive nothing
        // from this one.
        bus = new Bus();
        app.registerActivityLifecycleCallbacks(ACTIVITY_TRACKER);
    }

    public static void initWithMultiDexApplication(Application app) {
        initWithApplication(app);
    }

    public static Application getApplication() {
        return application;
    }

    public static Bus getBus() {
        return bus;
    }

    /**
     * 关闭所有已打开的Activity
     */
    public static void finishAllActivity() {
        // Iterates over a copy, so removals made by the tracker cannot change the list during the
        // loop.
        List<Activity> opened = new ArrayList<Activity>(activities);
        for (Activity activity : opened) {
            // Activities already finishing are skipped.
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
    }

    /**
     * 退出应用
     */
    public static void exit() {
        finishAllActivity();
        // finish() only requests closing, so the process can end before those activities reach
        // onDestroy.
        android.os.Process.killProcess(android.os.Process.myPid());
    }
}
