/*
 * Runs the listener's slow setup on a new named thread and measures how long it takes with
 * elapsedRealtime. It then posts afterInitialized to the main looper with the elapsed
 * milliseconds. Without a listener, the thread still runs, but nothing is called.
 */
package com.mn.tiger.app;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

/**
 * 应用初始化：在后台线程执行耗时初始化，完成后在主线程回调并告知耗时
 */
public class TGApplicationInitializer {

    private OnInitializeListener onInitializeListener;

    public void setOnInitializeListener(OnInitializeListener listener) {
        this.onInitializeListener = listener;
    }

    public void initializeAsync(Application application) {
        // The listener is captured when the call is made, so a later setOnInitializeListener does
        // not affect an initialization already running.
        final OnInitializeListener listener = onInitializeListener;
        final Handler mainHandler = new Handler(Looper.getMainLooper());
        // Timing starts before the thread is created, so the reported time includes thread
        // start-up; elapsedRealtime is not moved by changes to the wall clock.
        final long startTime = SystemClock.elapsedRealtime();
        new Thread(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onInitializeInBackground();
                }
                // For example, a start of 1000 and an end of 1350 give 350 ms, the value passed to
                // afterInitialized.
                final long timeLength = SystemClock.elapsedRealtime() - startTime;
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (listener != null) {
                            listener.afterInitialized(timeLength);
                        }
                    }
                });
            }
        }, "TGApplicationInitializer").start();
    }

    public interface OnInitializeListener {
        /** 在后台线程执行 */
        void onInitializeInBackground();

        /** 在主线程执行，参数为初始化耗时（毫秒） */
        void afterInitialized(long initializeTimeLength);
    }
}
