package com.evvorix.mikamanager.widget.wheelview;

/**
 * Text-only source of wheel items, addressed by position from 0 up to getItemsCount() - 1.
 */
public interface WheelAdapter {

    /**
     * Return next text for wheel
     *
     * @param position position of the wheel 
     * @return next text for wheel
     */
    public String getItem(int position);

    /**
     * 获取Item的个数
     *
     * @return the wheel size
     */
    public int getItemsCount();

    /**
     * @return maximum length of text (in characters)
     */
    public int getMaximumLength();

}
