/*
 * Contract for a refresh header. It receives drag deltas through onMove and reports one of four
 * integer states along with its visible height.
 */
package com.mn.tiger.widget.recyclerview;

public interface BaseRefreshHeader {

    /** 正常状态 */
    int STATE_NORMAL = 0;
    /** 准备刷新 */
    int STATE_RELEASE_TO_REFRESH = 1;
    /** 正在刷新中 */
    int STATE_REFRESHING = 2;
    /** 刷新结束 */
    int STATE_DONE = 3;

    void onMove(float delta);

    boolean releaseAction();

    void refreshComplete();

    int getState();

    int getVisibleHeight();

    int getAnimDuration();

    void setProgressStyle(int style);
}
