/*
 * A list that grows a header when dragged down at its top and asks for the next page when it comes
 * to rest on its last data row. Touch handling passes drag distances to RefreshHeader and starts a
 * refresh on release, and scroll handling starts loading more. The loadingMore flag stops a
 * pull-down while a page is loading until onRefreshComplete clears it. setAdapter attaches the
 * header and footer only when the adapter is a TGRecyclerViewAdapter.
 */
package com.mn.tiger.widget.recyclerview;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.mn.tiger.widget.pulltorefresh.IPullToRefreshView;

/**
 * List that refreshes when pulled down at its top and loads the next page when scrolled to its
 * end, as its mode allows; both are reported to the OnRefreshListener and ended by
 * onRefreshComplete.
 */
public class PullToRefreshRecyclerView extends TGRecyclerView implements IPullToRefreshView {

    /**
     * The drag is halved, so a 40 px finger move grows the header by 20 px.
     */
    private static final float DRAG_RATE = 2f;

    private final RefreshHeader refreshHeader;
    private final LoadingMoreFooter footView;
    private Mode mode = Mode.PULL_FROM_START;
    private OnRefreshListener onRefreshListener;
    private boolean loadingMore = false;
    /**
     * -1 marks that no earlier touch point is known.
     */
    private float lastY = -1;

    public PullToRefreshRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        refreshHeader = new RefreshHeader(context);
        footView = new LoadingMoreFooter(context);
    }

    private boolean canPullDown() {
        return mode == Mode.PULL_FROM_START || mode == Mode.BOTH;
    }

    private boolean canPullUp() {
        return mode == Mode.PULL_FROM_END || mode == Mode.BOTH;
    }

    @Override
    public void setAdapter(Adapter adapter) {
        if (adapter instanceof TGRecyclerViewAdapter) {
            ((TGRecyclerViewAdapter) adapter).setHeaderView(refreshHeader);
            ((TGRecyclerViewAdapter) adapter).setFooterView(footView);
        }
        super.setAdapter(adapter);
    }

    @Override
    public void setMode(Mode mode) {
        // Whether loading more was allowed before the change matters, because the footer's new
        // state depends on the direction of the change.
        boolean couldPullUp = canPullUp();
        this.mode = mode;
        // Allowing pull-up again wakes a footer left at "no more", and turning pull-up off shows
        // "no more" at the end.
        if (canPullUp() && footView.getState() == LoadingMoreFooter.STATE_NOMORE) {
            footView.setState(LoadingMoreFooter.STATE_COMPLETE);
        } else if (couldPullUp && mode == Mode.PULL_FROM_START) {
            // Loading more is turned off after the last page.
            footView.setState(LoadingMoreFooter.STATE_NOMORE);
        }
    }

    @Override
    public void setOnRefreshListener(OnRefreshListener onRefreshListener) {
        this.onRefreshListener = onRefreshListener;
    }

    @Override
    public void onRefreshComplete() {
        refreshHeader.refreshComplete();
        if (loadingMore) {
            loadingMore = false;
            // Only a footer that is still loading is reset, so a "no more" set in the meantime by
            // setMode is kept.
            if (footView.getState() == LoadingMoreFooter.STATE_LOADING) {
                footView.setState(LoadingMoreFooter.STATE_COMPLETE);
            }
        }
    }

    public View getFootView() {
        return footView;
    }

    private boolean isOnTop() {
        // The header is attached only while it is laid out as the first row, so this shows the
        // list is at its top.
        return refreshHeader.getParent() != null;
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        // Gives a starting point to an event stream that began without ACTION_DOWN.
        if (lastY == -1) {
            lastY = e.getRawY();
        }
        switch (e.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastY = e.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                float deltaY = e.getRawY() - lastY;
                lastY = e.getRawY();
                if (canPullDown() && isOnTop() && !loadingMore) {
                    refreshHeader.onMove(deltaY / DRAG_RATE);
                    // While the header is stretched but not yet refreshing, returning false keeps
                    // the event from super, so the rows do not scroll under the drag.
                    if (refreshHeader.getVisibleHeight() > 0
                            && refreshHeader.getState() < BaseRefreshHeader.STATE_REFRESHING) {
                        return false;
                    }
                }
                break;
            // Up, cancel and every other action end the gesture, and releaseAction's answer
            // decides whether the release starts a refresh.
            default:
                lastY = -1;
                if (canPullDown() && isOnTop() && !loadingMore && refreshHeader.releaseAction()
                        && onRefreshListener != null) {
                    onRefreshListener.onPullDownToRefresh();
                }
                break;
        }
        return super.onTouchEvent(e);
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        if (state != SCROLL_STATE_IDLE || !canPullUp() || onRefreshListener == null || loadingMore
                || refreshHeader.getState() >= BaseRefreshHeader.STATE_REFRESHING) {
            return;
        }
        // The last data row (the footer comes after it) is shown, and the list has been scrolled.
        LinearLayoutManager layoutManager = (LinearLayoutManager) getLayoutManager();
        // With ten data rows, itemCount is 12 (header, rows, footer), so position 10 triggers.
        // canScrollVertically(-1) requires the list to be off its top, so a list shorter than the
        // screen never loads more.
        if (layoutManager.findLastVisibleItemPosition() >= layoutManager.getItemCount() - 2
                && canScrollVertically(-1)) {
            loadingMore = true;
            footView.setState(LoadingMoreFooter.STATE_LOADING);
            onRefreshListener.onPullUpToRefresh();
        }
    }
}
