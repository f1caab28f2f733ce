/*
 * Pull-to-refresh header that reveals itself by changing its own layout height. onMove adds finger
 * travel to that height and switches between the normal and release hints around a 60dp threshold.
 * releaseAction either starts a refresh and settles at 60dp, or collapses to 0. refreshComplete
 * shows the done text, then collapses after one animation period.
 */
package com.mn.tiger.widget.recyclerview;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evvorix.mikamanager.R;
import com.mn.tiger.widget.recyclerview.progressindicator.indicator.BaseIndicatorController;
import com.mn.tiger.widget.recyclerview.progressindicator.indicator.SemiCircleSpinIndicator;

import java.util.ArrayList;
import java.util.List;

/**
 * Header row of a PullToRefreshRecyclerView: grows while the list is pulled down, asks to be
 * released past its full height, then shows the spinner until the refresh completes.
 */
class RefreshHeader extends LinearLayout implements BaseRefreshHeader {

    private final LinearLayout content;
    private final IndicatorView spinner;
    private final TextView statusText;
    /**
     * The height at which a pull counts as a refresh and at which the header rests while
     * refreshing; 120px at density 2.
     */
    private final int refreshHeight;
    private int state = STATE_NORMAL;

    RefreshHeader(Context context) {
        super(context);
        // Bottom gravity pins the fixed-height content to the bottom edge, so a partly revealed
        // header shows the lower part of the content first.
        setGravity(Gravity.BOTTOM);
        refreshHeight = (int) (60 * getResources().getDisplayMetrics().density);
        content = new LinearLayout(context);
        content.setGravity(Gravity.CENTER);
        spinner = new IndicatorView(context, new SemiCircleSpinIndicator());
        // The spinner is a square half the threshold, 30dp, and the text is padded 10dp away from
        // it.
        content.addView(spinner, new LayoutParams(refreshHeight / 2, refreshHeight / 2));
        statusText = new TextView(context);
        statusText.setPadding(refreshHeight / 6, 0, 0, 0);
        content.addView(statusText);
        addView(content, new LayoutParams(LayoutParams.MATCH_PARENT, refreshHeight));
        // The header starts at height 0, hidden; getVisibleHeight reads this height back from the
        // layout params.
        setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, 0));
        setState(STATE_NORMAL);
    }

    private void setState(int state) {
        this.state = state;
        // Setting visibility on every state change restarts the spinner's animators when
        // refreshing and stops them otherwise.
        spinner.setVisibility(state == STATE_REFRESHING ? View.VISIBLE : View.GONE);
        switch (state) {
            case STATE_RELEASE_TO_REFRESH:
                statusText.setText(R.string.tiger_listview_header_hint_release);
                break;
            case STATE_REFRESHING:
                statusText.setText(R.string.tiger_refreshing);
                break;
            case STATE_DONE:
                statusText.setText(R.string.tiger_refresh_done);
                break;
            default:
                statusText.setText(R.string.tiger_listview_header_hint_normal);
                break;
        }
    }

    private void setVisibleHeight(int height) {
        ViewGroup.LayoutParams lp = getLayoutParams();
        // Negative heights clamp to 0, so pushing back up past the top cannot invert the header.
        lp.height = Math.max(0, height);
        setLayoutParams(lp);
    }

    private void smoothScrollTo(int destHeight) {
        // Animates from the current height to the target over getAnimDuration, 300 ms, setting the
        // height on each frame.
        ValueAnimator animator = ValueAnimator.ofInt(getVisibleHeight(), destHeight);
        animator.setDuration(getAnimDuration());
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                setVisibleHeight((Integer) animation.getAnimatedValue());
            }
        });
        animator.start();
    }

    @Override
    public void onMove(float delta) {
        // Upward movement while the header is fully hidden is ignored; once it is visible, both
        // directions resize it.
        if (getVisibleHeight() > 0 || delta > 0) {
            setVisibleHeight(getVisibleHeight() + (int) delta);
            // The hint follows the height only while state is at most STATE_RELEASE_TO_REFRESH; in
            // other states the height still changes but the text stays. Example with a 120px
            // threshold: 100px plus a 30px move gives 130px, which switches to release.
            if (state <= STATE_RELEASE_TO_REFRESH) {
                setState(getVisibleHeight() > refreshHeight ? STATE_RELEASE_TO_REFRESH : STATE_NORMAL);
            }
        }
    }

    @Override
    public boolean releaseAction() {
        boolean refreshing = false;
        // A refresh starts only when the header is pulled past the threshold from a state below
        // STATE_REFRESHING. A release during a refresh that is already running keeps that refresh
        // and still settles at the threshold height.
        if (getVisibleHeight() > refreshHeight && state < STATE_REFRESHING) {
            setState(STATE_REFRESHING);
            refreshing = true;
        }
        smoothScrollTo(state == STATE_REFRESHING ? refreshHeight : 0);
        // Returns true only on the call that starts the refresh.
        return refreshing;
    }

    @Override
    public void refreshComplete() {
        if (state != STATE_REFRESHING) {
            return;
        }
        setState(STATE_DONE);
        // The done text stays for one animation period; the header then collapses and resets to
        // normal as the collapse starts.
        postDelayed(new Runnable() {
            @Override
            public void run() {
                smoothScrollTo(0);
                setState(STATE_NORMAL);
            }
        }, getAnimDuration());
    }

    @Override
    public int getState() {
        return state;
    }

    @Override
    public int getVisibleHeight() {
        return getLayoutParams().height;
    }

    @Override
    public int getAnimDuration() {
        return 300;
    }

    @Override
    public void setProgressStyle(int style) {
        // Only the semicircle spinner exists here, so every style shows it.
    }

    /**
     * Draws an indicator and runs its animation while shown.
     */
    private static class IndicatorView extends View {
        private final BaseIndicatorController indicator;
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private List<Animator> animators = new ArrayList<Animator>();

        IndicatorView(Context context, BaseIndicatorController indicator) {
            super(context);
            this.indicator = indicator;
            // The view becomes the controller's target, so the controller's size reads and drawing
            // use this view.
            indicator.setTarget(this);
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(3 * getResources().getDisplayMetrics().density);
            paint.setColor(0xFFFF6600);
        }

        @Override
        public void setVisibility(int visibility) {
            super.setVisibility(visibility);
            // Old animators are cancelled before new ones are made, so repeated calls do not stack
            // animations; hiding leaves an empty list.
            for (Animator animator : animators) {
                animator.cancel();
            }
            animators = visibility == VISIBLE ? indicator.createAnimation() : new ArrayList<Animator>();
        }

        @Override
        protected void onDraw(Canvas canvas) {
            indicator.draw(canvas, paint);
        }
    }
}
