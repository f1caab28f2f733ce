/*
 * Tab strip that builds one text tab per ViewPager page from the adapter's titles, and paints an
 * underline, dividers and a moving indicator in onDraw. A page-change listener feeds the pager's
 * position and scroll fraction into currentPosition and currentPositionOffset, scrolls the strip
 * to keep the tab centered and redraws. Selection changes rerun updateTabs to restyle and
 * highlight the tabs. Styling setters either restyle the tabs or just redraw.
 */
package com.mn.tiger.widget.viewpager;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Row of tab titles over a ViewPager: a tap switches pages, the indicator under the tabs follows
 * the pager's scroll and the current tab's title is highlighted.
 */
public class TGPagerSlidingTabStrip extends HorizontalScrollView {

    private final LinearLayout tabsContainer;
    private final Paint paint = new Paint();
    private ViewPager viewPager;
    /**
     * Index of the page at the left of the current scroll; currentPositionOffset is its fraction
     * from 0 to 1 toward the next page.
     */
    private int currentPosition = 0;
    private float currentPositionOffset = 0f;
    private boolean averageTabAuto = false;
    private int textSize;
    private int textColor = 0xFF666666;
    private int highLightTextColor = 0xFFFF6600;
    private int indicatorColor = 0xFFFF6600;
    private int indicatorHeight;
    private int underlineColor = 0x1A000000;
    private int underlineHeight;
    private int dividerColor = 0x1A000000;
    private int dividerPadding;
    private int dividerWidth;
    private int tabPaddingLeftRight;

    public TGPagerSlidingTabStrip(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Fill viewport stretches the tabs container to the strip's width when the tabs are
        // narrower, which the equal-width mode needs.
        setFillViewport(true);
        // A scroll view is a ViewGroup that skips onDraw by default, and the indicator is drawn
        // there.
        setWillNotDraw(false);
        setHorizontalScrollBarEnabled(false);
        tabsContainer = new LinearLayout(context);
        tabsContainer.setOrientation(LinearLayout.HORIZONTAL);
        addView(tabsContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        float density = getResources().getDisplayMetrics().density;
        // Defaults are 14sp text in pixels, a 3dp indicator, a 1dp underline, a 12dp divider inset
        // and tab padding, and dividers at least one pixel wide.
        textSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14, getResources().getDisplayMetrics());
        indicatorHeight = (int) (3 * density);
        underlineHeight = (int) (1 * density);
        dividerPadding = (int) (12 * density);
        dividerWidth = Math.max(1, (int) density);
        tabPaddingLeftRight = (int) (12 * density);
        paint.setAntiAlias(true);
    }

    public void setAverageTabAuto(boolean averageTabAuto) {
        this.averageTabAuto = averageTabAuto;
        updateTabs();
    }

    public void setTextSize(int textSizePx) {
        this.textSize = textSizePx;
        updateTabs();
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
        updateTabs();
    }

    public void setHighLightTextColor(int highLightTextColor) {
        this.highLightTextColor = highLightTextColor;
        updateTabs();
    }

    public void setIndicatorColor(int indicatorColor) {
        this.indicatorColor = indicatorColor;
        invalidate();
    }

    public void setIndicatorHeight(int indicatorHeightPx) {
        this.indicatorHeight = indicatorHeightPx;
        invalidate();
    }

    public void setUnderlineColor(int underlineColor) {
        this.underlineColor = underlineColor;
        invalidate();
    }

    public void setDividerColor(int dividerColor) {
        this.dividerColor = dividerColor;
        invalidate();
    }

    public void setTabPaddingLeftRight(int paddingPx) {
        this.tabPaddingLeftRight = paddingPx;
        updateTabs();
    }

    public void setViewPager(ViewPager pager) {
        // The pager must already have an adapter; the tabs mirror its count and titles as of this
        // call.
        this.viewPager = pager;
        if (pager.getAdapter() == null) {
            throw new IllegalStateException("ViewPager does not have adapter instance.");
        }
        pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                currentPosition = position;
                currentPositionOffset = positionOffset;
                View tab = tabsContainer.getChildAt(position);
                if (tab != null) {
                    // Scrolls in step with the swipe: offset 0.5 on a 200px tab centers on the
                    // point 100px past that tab's left edge.
                    scrollToChild(position, (int) (positionOffset * tab.getWidth()));
                }
                invalidate();
            }

            @Override
            public void onPageSelected(int position) {
                updateTabs();
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                if (state == ViewPager.SCROLL_STATE_IDLE) {
                    // When the swipe settles, the strip snaps to the selected page, so the
                    // indicator rests fully under one tab.
                    currentPosition = viewPager.getCurrentItem();
                    currentPositionOffset = 0f;
                    scrollToChild(currentPosition, 0);
                    invalidate();
                }
            }
        });
        notifyDataSetChanged();
    }

    private void notifyDataSetChanged() {
        tabsContainer.removeAllViews();
        int count = viewPager.getAdapter().getCount();
        for (int i = 0; i < count; i++) {
            // Copied into a final local so each click listener sends its own page index.
            final int position = i;
            TextView tab = new TextView(getContext());
            tab.setText(viewPager.getAdapter().getPageTitle(i));
            tab.setGravity(Gravity.CENTER);
            tab.setSingleLine();
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    viewPager.setCurrentItem(position);
                }
            });
            tabsContainer.addView(tab);
        }
        currentPosition = viewPager.getCurrentItem();
        updateTabs();
    }

    private void updateTabs() {
        // Without a pager no tab is highlighted, because -1 matches no index.
        int selected = viewPager == null ? -1 : viewPager.getCurrentItem();
        for (int i = 0; i < tabsContainer.getChildCount(); i++) {
            TextView tab = (TextView) tabsContainer.getChildAt(i);
            // Equal mode uses zero width with weight 1, so all tabs share the width; otherwise
            // each tab wraps its text.
            tab.setLayoutParams(averageTabAuto
                    ? new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1.0f)
                    : new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
            tab.setPadding(tabPaddingLeftRight, 0, tabPaddingLeftRight, 0);
            // The size is applied in pixels because textSize already holds a pixel value.
            tab.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
            tab.setTextColor(i == selected ? highLightTextColor : textColor);
            // The selected state also lets state-based backgrounds or colors on the tab respond.
            tab.setSelected(i == selected);
        }
        invalidate();
    }

    private void scrollToChild(int position, int offset) {
        View child = tabsContainer.getChildAt(position);
        if (child != null) {
            // Centers the tab: left 300, width 100, strip 500 and offset 0 give 300 + 0 - 200 =
            // 100. Values below 0 are clamped here, and HorizontalScrollView.scrollTo limits the
            // far end.
            scrollTo(Math.max(0, child.getLeft() + offset - (getWidth() - child.getWidth()) / 2), 0);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int tabCount = tabsContainer.getChildCount();
        // Without tabs there is nothing to draw against, and the lookup below needs at least one
        // tab.
        if (isInEditMode() || tabCount == 0) {
            return;
        }
        int height = getHeight();

        paint.setColor(underlineColor);
        // The underline spans the whole tabs container and is drawn first, so the indicator covers
        // it.
        canvas.drawRect(0, height - underlineHeight, tabsContainer.getWidth(), height, paint);

        View currentTab = tabsContainer.getChildAt(currentPosition);
        float lineLeft = currentTab.getLeft();
        float lineRight = currentTab.getRight();
        // During a swipe the current and next tab edges are blended; the last tab has no next one.
        // Example: edges 0 to 100 and 100 to 260 at offset 0.25 give 25 to 140.
        if (currentPositionOffset > 0f && currentPosition < tabCount - 1) {
            View nextTab = tabsContainer.getChildAt(currentPosition + 1);
            lineLeft = currentPositionOffset * nextTab.getLeft() + (1f - currentPositionOffset) * lineLeft;
            lineRight = currentPositionOffset * nextTab.getRight() + (1f - currentPositionOffset) * lineRight;
        }
        paint.setColor(indicatorColor);
        canvas.drawRect(lineLeft, height - indicatorHeight, lineRight, height, paint);

        paint.setColor(dividerColor);
        // One divider sits at the right edge of every tab but the last, inset top and bottom by
        // dividerPadding.
        for (int i = 0; i < tabCount - 1; i++) {
            View tab = tabsContainer.getChildAt(i);
            canvas.drawRect(tab.getRight(), dividerPadding, tab.getRight() + dividerWidth, height - dividerPadding, paint);
        }
    }
}
