/*
 * Wraps a subclass's content in the same frame of navigation bar and panel that the activity uses.
 * The framework onCreateView inflates the frame, applies the stored bar visibility, runs the two
 * hooks, and then asks the two-argument onCreateView for the content, which fills the panel.
 */
package com.mn.tiger.app;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.evvorix.mikamanager.R;
import com.mn.tiger.widget.TGNavigationBar;

/**
 * 带导航栏的Fragment：子类在onCreateView(inflater, savedInstanceState)中返回面板内容
 */
public class TGFragment extends Fragment {

    private TGNavigationBar navigationBar;

    /**
     * Defaults to false, so the bar stays hidden unless setNavigationBarVisible(true) is called.
     */
    private boolean navigationBarVisible = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View mainView = inflater.inflate(R.layout.tiger_main, container, false);
        navigationBar = (TGNavigationBar) mainView.findViewById(R.id.tiger_navigationbar);
        navigationBar.setVisibility(navigationBarVisible ? View.VISIBLE : View.GONE);
        initNavigationResource(navigationBar);
        FrameLayout panelLayout = (FrameLayout) mainView.findViewById(R.id.tiger_panel);
        initPanelLayout(panelLayout);
        // Calls the two-argument overload, which is distinct from the framework method; a null
        // return leaves the panel empty.
        View contentView = onCreateView(inflater, savedInstanceState);
        if (contentView != null) {
            panelLayout.addView(contentView, new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        return mainView;
    }

    protected View onCreateView(LayoutInflater inflater, Bundle savedInstanceState) {
        return null;
    }

    protected void initNavigationResource(TGNavigationBar navigationBar) {
    }

    protected void initPanelLayout(FrameLayout panelLayout) {
    }

    public TGNavigationBar getNavigationBar() {
        return navigationBar;
    }

    public void setNavigationBarVisible(boolean visible) {
        // Called before the view exists, this only stores the flag; onCreateView applies it when
        // the bar is inflated.
        navigationBarVisible = visible;
        if (navigationBar != null) {
            navigationBar.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }
}
