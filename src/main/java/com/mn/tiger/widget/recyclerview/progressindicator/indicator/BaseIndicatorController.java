/*
 * Base for loading indicators that draw onto a target view and supply its animations. The target
 * must be set before getWidth or getHeight are called, since they read the target's current size.
 */
package com.mn.tiger.widget.recyclerview.progressindicator.indicator;

import android.animation.Animator;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

import java.util.List;

/**
 * 加载指示器：在目标View上绘制图形，并给出驱动目标View的动画
 */
public abstract class BaseIndicatorController {

    private View target;

    public void setTarget(View target) {
        this.target = target;
    }

    public View getTarget() {
        return target;
    }

    public int getWidth() {
        return target.getWidth();
    }

    public int getHeight() {
        return target.getHeight();
    }

    /**
     * 在目标View的画布上绘制
     */
    public abstract void draw(Canvas canvas, Paint paint);

    /**
     * 创建并启动动画
     */
    public abstract List<Animator> createAnimation();
}
