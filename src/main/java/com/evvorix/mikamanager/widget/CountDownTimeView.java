/*
 * Runs a one-second CountDownTimer for a set duration and reports start, each tick, the natural
 * end and an early stop to a single listener. The shown RetryTextListener turns these events into
 * button text and enabled state. setDeltaTime has to be called before start, because start reads
 * the duration and the listener at that moment. lastTime follows the remaining milliseconds so
 * that a stop caused by detaching can report it. Detaching the view cancels a running timer.
 */
package com.evvorix.mikamanager.widget;

import android.content.Context;
import android.os.CountDownTimer;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.evvorix.mikamanager.R;

/**
 * Text view that counts down the wait before an SMS code may be requested again, telling its
 * listener the time left every second.
 */
public class CountDownTimeView extends TextView {

    /**
     * The countdown length in milliseconds. It stays zero until setDeltaTime is called.
     */
    private long deltaTime;
    private OnTimeChangedListener listener;
    private CountDownTimer timer;
    /**
     * The remaining milliseconds at the latest event, passed to onStop when the view is detached.
     */
    private long lastTime;

    public CountDownTimeView(Context context) {
        super(context);
    }

    public CountDownTimeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setDeltaTime(long millis, OnTimeChangedListener listener) {
        this.deltaTime = millis;
        this.listener = listener;
    }

    public void start() {
        // Restarting cancels the previous timer, so only one countdown runs at a time.
        if (timer != null) {
            timer.cancel();
        }
        lastTime = deltaTime;
        if (listener != null) {
            // onTimeStart fires with the full duration before the first tick, so the UI changes at
            // once.
            listener.onTimeStart(this, lastTime);
        }
        timer = new CountDownTimer(deltaTime, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                lastTime = millisUntilFinished;
                if (listener != null) {
                    listener.onTimeChanged(CountDownTimeView.this, millisUntilFinished);
                }
            }

            @Override
            public void onFinish() {
                // Clearing the field marks the countdown as finished, so a later detach does not
                // report onStop.
                timer = null;
                if (listener != null) {
                    listener.onTimeEnd(CountDownTimeView.this);
                }
            }
        };
        timer.start();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Only a running timer leads to onStop; detaching after the natural end does nothing.
        if (timer != null) {
            timer.cancel();
            timer = null;
            if (listener != null) {
                // For example, a 60000 ms countdown detached after about 20 seconds reports
                // roughly 40000 ms, the value from the last tick.
                listener.onStop(this, lastTime);
            }
        }
    }

    public interface OnTimeChangedListener {
        void onTimeStart(View target, long lastTime);

        void onTimeChanged(View target, long lastTime);

        void onTimeEnd(View target);

        void onStop(View target, long lastTime);
    }

    /** The SMS-code button: the seconds left while the time runs, then the retry prompt, enabled again. */
    public static class RetryTextListener implements OnTimeChangedListener {
        @Override
        public void onTimeStart(View target, long lastTime) {
            onTimeChanged(target, lastTime);
        }

        /**
         * Shows whole seconds left, so 59999 ms becomes 59, followed by the retry string. The
         * button stays disabled while the countdown runs.
         */
        @Override
        public void onTimeChanged(View target, long lastTime) {
            ((TextView) target).setText(lastTime / 1000 + target.getContext().getString(R.string.sign_up_verify_retry));
            target.setEnabled(false);
        }

        @Override
        public void onTimeEnd(View target) {
            ((TextView) target).setText(R.string.sign_up_verify_to_retry);
            target.setEnabled(true);
        }

        @Override
        public void onStop(View target, long lastTime) {
            // An early stop restores the same enabled retry state as a normal end.
            onTimeEnd(target);
        }
    }
}
