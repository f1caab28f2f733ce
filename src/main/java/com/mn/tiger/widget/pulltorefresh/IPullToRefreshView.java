/*
 * Contract for a pull-to-refresh view. Callers choose which edges may start a refresh, get
 * pull-down and pull-up callbacks through a listener, and report when loading is complete.
 */
package com.mn.tiger.widget.pulltorefresh;

/**
 * 下拉刷新接口
 * 
 */
public interface IPullToRefreshView {

    public static enum Mode {
        
        DISABLED,        
        PULL_FROM_START,
        PULL_FROM_END,        
        BOTH;
        
    }
    
    public static interface OnRefreshListener {
        
        public void onPullDownToRefresh();
        public void onPullUpToRefresh();
        
    }
    
    void onRefreshComplete();

    void setMode(Mode mode);

    void setOnRefreshListener(OnRefreshListener onRefreshListener);

}
