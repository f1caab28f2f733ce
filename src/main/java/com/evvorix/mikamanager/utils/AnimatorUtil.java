/*
 * Expands or collapses a view by measuring the full height of its content and animating its layout
 * height between zero and that value. When the animation ends, the height is set back to
 * WRAP_CONTENT so that later content changes size the view normally. Visibility becomes VISIBLE at
 * the start of a show and GONE at the end of a hide.
 */
package com.evvorix.mikamanager.utils;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

/**
 * Shows or hides a view by animating its height.
 */
public class AnimatorUtil {

    public static void animHeightToView(Context context, final View view, final boolean show, long duration) {
        // A view that has not been laid out yet has width 0, so the screen width is used for
        // measuring instead.
        int width = view.getWidth() > 0 ? view.getWidth() : context.getResources().getDisplayMetrics().widthPixels;
        // An exact width with an unspecified height makes the view measure the natural height of
        // its content at that width.
        view.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        int fullHeight = view.getMeasuredHeight();
        ValueAnimator animator = show ? ValueAnimator.ofInt(0, fullHeight) : ValueAnimator.ofInt(fullHeight, 0);
        animator.setDuration(duration);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                ViewGroup.LayoutParams lp = view.getLayoutParams();
                // Each frame writes the animated int into the layout params, and setLayoutParams
                // requests a new layout.
                lp.height = (Integer) animation.getAnimatedValue();
                view.setLayoutParams(lp);
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                if (show) {
                    view.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                ViewGroup.LayoutParams lp = view.getLayoutParams();
                // After the animation, the fixed pixel height is replaced by WRAP_CONTENT. When
                // hiding, the GONE below stops the view from reappearing at its full height.
                lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                view.setLayoutParams(lp);
                if (!show) {
                    view.setVisibility(View.GONE);
                }
            }
        });
        animator.start();
    }
}
