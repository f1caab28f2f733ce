/*
 * Draws a 120-degree arc filling the view's bounds and spins the target view through a full turn
 * every 600 ms, repeating without end.
 */
package com.mn.tiger.widget.recyclerview.progressindicator.indicator;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import java.util.ArrayList;
import java.util.List;

public class SemiCircleSpinIndicator extends BaseIndicatorController {


    @Override
    public void draw(Canvas canvas, Paint paint) {
        RectF circleBounds = new RectF(0, 0, getWidth(), getHeight());
        // Start -60 with sweep 120 spans -60 to 60 degrees, centred on the right side; false
        // leaves out lines to the centre.
        canvas.drawArc(circleBounds, -60, 120, false, paint);
    }

    @Override
    public List<Animator> createAnimation() {
        List<Animator> animations = new ArrayList<>();

        ObjectAnimator rotateAnim = ObjectAnimator.ofFloat(getTarget(), "rotation", 0f, 180f, 360f);
        rotateAnim.setDuration(600);
        // -1 is ValueAnimator.INFINITE, so the rotation keeps looping until cancelled.
        rotateAnim.setRepeatCount(-1);
        rotateAnim.start();

        animations.add(rotateAnim);

        return animations;
    }
}
