/*
 * Feeds fragments to a ViewPager by collecting the add, attach and detach calls from
 * instantiateItem and destroyItem into one transaction, which finishUpdate commits and runs at
 * once. Each page's fragment is tagged by container id and position, so a page that comes back
 * finds its detached fragment by tag. setPrimaryItem keeps menu visibility and the user-visible
 * hint on for the current page only.
 */
package com.mn.tiger.widget.viewpager;

import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * Pager adapter over a fixed list of framework fragments. A page left behind is detached, not
 * destroyed, and attached again when it comes back.
 */
public class TGFragmentPagerAdapter extends PagerAdapter {

    private final FragmentManager fragmentManager;
    private final List<Fragment> pages;
    private FragmentTransaction transaction;
    private Fragment primaryItem;

    public TGFragmentPagerAdapter(FragmentManager fragmentManager, List<Fragment> pages) {
        this.fragmentManager = fragmentManager;
        this.pages = pages;
    }

    @Override
    public int getCount() {
        return pages.size();
    }

    private static String makeTag(int viewId, int position) {
        // For example, container id 5 and position 2 give "tiger:pager:5:2"; a position must keep
        // its page for the lookups to find the right fragment.
        return "tiger:pager:" + viewId + ":" + position;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        if (transaction == null) {
            transaction = fragmentManager.beginTransaction();
        }
        String tag = makeTag(container.getId(), position);
        Fragment fragment = fragmentManager.findFragmentByTag(tag);
        // A fragment already registered under the tag is attached again rather than added again.
        if (fragment != null) {
            transaction.attach(fragment);
        } else {
            fragment = pages.get(position);
            transaction.add(container.getId(), fragment, tag);
        }
        // Pages other than the current one start with the menu and the visible hint turned off.
        if (fragment != primaryItem) {
            fragment.setMenuVisibility(false);
            fragment.setUserVisibleHint(false);
        }
        return fragment;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        if (transaction == null) {
            transaction = fragmentManager.beginTransaction();
        }
        transaction.detach((Fragment) object);
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        Fragment fragment = (Fragment) object;
        if (fragment != primaryItem) {
            if (primaryItem != null) {
                primaryItem.setMenuVisibility(false);
                primaryItem.setUserVisibleHint(false);
            }
            fragment.setMenuVisibility(true);
            fragment.setUserVisibleHint(true);
            primaryItem = fragment;
        }
    }

    @Override
    public void finishUpdate(ViewGroup container) {
        if (transaction != null) {
            // Allowing state loss lets the commit go through after state is saved. Executing at
            // once applies the changes now, so fragment views are in place before the pager
            // compares them in isViewFromObject.
            transaction.commitAllowingStateLoss();
            transaction = null;
            fragmentManager.executePendingTransactions();
        }
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return ((Fragment) object).getView() == view;
    }
}
