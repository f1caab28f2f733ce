/*
 * A banner pager that wraps a ViewPager and a bottom row of dot views, one dot per item. setData
 * copies the items, rebuilds the dots and installs a new adapter. Pages are built by the
 * ViewPagerHolder, so the holder must be set before setData. In circular mode the adapter reports
 * CIRCLE_ROUNDS times the item count and starts in the middle, and each position modulo the item
 * count picks the item to show. Every page change recolours the dots from the current position.
 */
package com.evvorix.mikamanager.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Pager of banner pages built by a ViewPagerHolder, with a row of dots at the bottom that marks
 * the current page. A circular banner pages on past its last page to the first.
 */
public class DotIndicatorBannerPagerView<T> extends FrameLayout {

    /** Pages a circular banner offers on each side of the start, as the adapter's count. */
    private static final int CIRCLE_ROUNDS = 1000;

    private final ViewPager viewPager;
    private final LinearLayout dotContainer;
    /**
     * A private copy of the items. setData replaces its contents, so later changes to the caller's
     * list do not show here.
     */
    private final List<T> data = new ArrayList<T>();
    private ViewPagerHolder<T> viewPagerHolder;
    /**
     * True by default. Circular paging also needs more than one item, and setData reads this value
     * to choose the start page.
     */
    private boolean circleable = true;
    /**
     * The dot drawables stay null until setDotViewBackground is called, which leaves the dots
     * without a background.
     */
    private Drawable dotNormal;
    private Drawable dotHighlighted;

    public DotIndicatorBannerPagerView(Context context) {
        this(context, null);
    }

    public DotIndicatorBannerPagerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        viewPager = new ViewPager(context);
        // A generated id lets the ViewPager save and restore its state, which ViewPager ties to
        // the view id.
        viewPager.setId(View.generateViewId());
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        dotContainer = new LinearLayout(context);
        dotContainer.setOrientation(LinearLayout.HORIZONTAL);
        LayoutParams dotParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        dotParams.bottomMargin = dp(20);
        addView(dotContainer, dotParams);
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // The dots follow the selected page, which in circular mode can be any of the
                // repeated positions.
                updateDots();
            }
        });
    }

    /**
     * Truncates toward zero: 8 dp at density 2.75 gives 22 px.
     */
    private int dp(int value) {
        return (int) (value * getResources().getDisplayMetrics().density);
    }

    public void setCircleable(boolean circleable) {
        this.circleable = circleable;
    }

    public void setOffscreenPageLimit(int limit) {
        viewPager.setOffscreenPageLimit(limit);
    }

    public void setDotViewBackground(Drawable normal, Drawable highlighted) {
        this.dotNormal = normal;
        this.dotHighlighted = highlighted;
        // Applies the drawables to the existing dots at once. If no data is set, updateDots
        // returns without doing anything.
        updateDots();
    }

    public void setViewPagerHolder(ViewPagerHolder<T> viewPagerHolder) {
        this.viewPagerHolder = viewPagerHolder;
    }

    public void setData(List<T> items) {
        data.clear();
        if (items != null) {
            data.addAll(items);
        }
        dotContainer.removeAllViews();
        for (int i = 0; i < data.size(); i++) {
            // Adds one 8 dp dot per item, with 4 dp of margin on each side.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(dp(8), dp(8));
            params.leftMargin = dp(4);
            params.rightMargin = dp(4);
            dotContainer.addView(new View(getContext()), params);
        }
        // A new adapter instance each time makes the ViewPager rebuild every page from the new
        // data.
        viewPager.setAdapter(new BannerAdapter());
        // In circular mode the pager starts at a multiple of the item count, so item 0 is shown
        // first. With 3 items it starts at 500*3 = 1500, leaving 1500 pages before it and 1499
        // after it.
        viewPager.setCurrentItem(isCircle() ? CIRCLE_ROUNDS / 2 * data.size() : 0, false);
        updateDots();
    }

    private boolean isCircle() {
        // A single item never loops, so its only page cannot be swiped to copies of itself.
        return circleable && data.size() > 1;
    }

    private void updateDots() {
        if (data.isEmpty()) {
            return;
        }
        // Maps the pager position to an item index: position 1501 with 3 items is item 1.
        int current = viewPager.getCurrentItem() % data.size();
        for (int i = 0; i < dotContainer.getChildCount(); i++) {
            dotContainer.getChildAt(i).setBackgroundDrawable(i == current ? dotHighlighted : dotNormal);
            // Both the drawable and the selected state are set, so a state-list drawable can also
            // react to the current dot.
            dotContainer.getChildAt(i).setSelected(i == current);
        }
    }

    private class BannerAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            // Three items give 3000 pages in circular mode and 3 otherwise; no items give 0.
            return isCircle() ? CIRCLE_ROUNDS * data.size() : data.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Each page is its own key, because instantiateItem returns the view itself.
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // The modulo maps repeated positions back to an item, and the holder receives that
            // item index, not the pager position.
            int index = position % data.size();
            int viewType = viewPagerHolder.getViewType(index);
            // The view's context must be an Activity, otherwise this cast fails. A new page is
            // built for each position; none is reused.
            View page = viewPagerHolder.initViewOfPage((Activity) getContext(), this, viewType);
            viewPagerHolder.fillData(page, data.get(index), index, viewType);
            container.addView(page);
            return page;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Removing the view lets ViewPager drop pages that fall outside the offscreen limit.
            container.removeView((View) object);
        }
    }

    /**
     * Supplies the pages: getViewType picks a type for each item index, initViewOfPage builds an
     * empty page of that type, and fillData binds the item to it.
     */
    public interface ViewPagerHolder<T> {
        View initViewOfPage(Activity activity, PagerAdapter adapter, int viewType);

        void fillData(View viewOfPage, T itemData, int position, int viewType);

        int getViewType(int position);
    }
}
