package com.mn.tiger.widget.wheelview;

/**
 * Interface for listeners which will receive events when wheel
 * is scrolling or scrolling is finished.
 */
public interface OnWheelScrollListener {
	/**
	 * Called once per scroll, before any onScrollingFinished for the same wheel.
	 */
	void onScrollingStarted(WheelView wheel);

	void onScrollingFinished(WheelView wheel);
}
