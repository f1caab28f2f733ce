package com.evvorix.mikamanager.widget.wheelview;

/**
 * Receives the old and new item index whenever the wheel's current item changes.
 */
public interface OnWheelChangedListener {

    /**
     * Callback method to be invoked when current item changed
     *
     * @param wheel wheelview
     * @param oldValue old value
     * @param newValue new value
     */
    void onChanged(WheelView wheel, int oldValue, int newValue);
}
