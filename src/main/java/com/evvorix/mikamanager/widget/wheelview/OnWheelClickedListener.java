package com.evvorix.mikamanager.widget.wheelview;

/**
 * Receives the index of the wheel item the user tapped.
 */
public interface OnWheelClickedListener {

    /**
     * Callback method to be invoked when current item clicked
     *
     * @param wheel wheelview
     * @param itemIndex index of item clicked
     */
    void onItemClicked(WheelView wheel, int itemIndex);
}
