/*
 * Attaches a global layout listener to the first child of the activity's content. Whenever the
 * bottom of the visible window changes, it resizes that child: to the visible height when more
 * than a quarter of the root view is hidden, and back to MATCH_PARENT otherwise. assistActivity
 * has to run after setContentView, because it reads the content's child.
 */
package com.mn.tiger;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

/**
 * 全屏或透明状态栏下adjustResize不生效（Android issue 5497）：
 * 软键盘弹出时把内容布局的高度缩到可见区域
 */
public class AndroidBug5497Workaround {

    private final View childOfContent;

    /**
     * The visible bottom used at the last resize. Its starting value of 0 makes sure the first
     * layout pass is handled.
     */
    private int usableHeightPrevious;

    public static void assistActivity(Activity activity) {
        new AndroidBug5497Workaround(activity);
    }

    private AndroidBug5497Workaround(Activity activity) {
        FrameLayout content = (FrameLayout) activity.findViewById(android.R.id.content);
        childOfContent = content.getChildAt(0);
        childOfContent.getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        possiblyResizeChildOfContent();
                    }
                });
    }

    private void possiblyResizeChildOfContent() {
        Rect visible = new Rect();
        childOfContent.getWindowVisibleDisplayFrame(visible);
        // Uses the bottom rather than the height, so space above such as a status bar counts as
        // usable.
        int usableHeight = visible.bottom;
        if (usableHeight == usableHeightPrevious) {
            return;
        }
        int totalHeight = childOfContent.getRootView().getHeight();
        ViewGroup.LayoutParams params = childOfContent.getLayoutParams();
        // For example, with a root of 2000 px and a visible bottom of 1200, 800 px are hidden,
        // which is more than 500, so the keyboard is taken as shown.
        if (totalHeight - usableHeight > totalHeight / 4) {
            // 软键盘弹出
            params.height = usableHeight;
        } else {
            params.height = ViewGroup.LayoutParams.MATCH_PARENT;
        }
        childOfContent.requestLayout();
        // Stored so that repeated layout passes with the same visible area return early instead of
        // requesting layout again.
        usableHeightPrevious = usableHeight;
    }
}
