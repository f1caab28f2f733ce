package com.evvorix.mikamanager.widget.wheelview;

/**
 * Receives a pair of calls around each scroll: started first, then finished.
 */
public interface OnWheelScrollListener {

    /**
     * Callback method to be invoked when scrolling started
     *
     * @param wheel wheelview
     */
    void onScrollingStarted(WheelView wheel);

    /**
     * Callback method to be invoked when scrolling ended
     *
     * @param wheel wheelview
     */
    void onScrollingFinished(WheelView wheel);
}
