/*
 * Shows short toasts from any thread by moving to the main looper. There, one shared Toast built
 * on the application context is created on first use and has its text replaced on later calls.
 */
package com.mn.tiger.utility;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

/**
 * 短时提示，可在任意线程调用，重复提示复用同一个Toast
 */
public class ToastUtils {
    private static Toast toast;

    private static final Handler MAIN_HANDLER = new Handler(Looper.getMainLooper());

    public static void showToast(Context context, int textResId) {
        if (context != null) {
            // The string resource is resolved on the calling thread before any switch of thread.
            showToast(context, context.getString(textResId));
        }
    }

    public static void showToast(final Context context, final String text) {
        if (context == null) {
            return;
        }
        // On the main thread the toast shows at once; otherwise the call is queued, so the shared
        // toast is touched only on the main thread.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            show(context, text);
        } else {
            MAIN_HANDLER.post(new Runnable() {
                @Override
                public void run() {
                    show(context, text);
                }
            });
        }
    }

    private static void show(Context context, String text) {
        if (toast == null) {
            // The application context keeps the long-lived static toast from holding an activity.
            toast = Toast.makeText(context.getApplicationContext(), text, Toast.LENGTH_SHORT);
        } else {
            toast.setText(text);
            toast.setDuration(Toast.LENGTH_SHORT);
        }
        toast.show();
    }
}
