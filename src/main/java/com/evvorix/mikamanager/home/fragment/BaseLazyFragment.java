package com.evvorix.mikamanager.home.fragment;

import com.evvorix.mikamanager.app.BaseFragment;

/**
 * Tells a fragment when the user starts or stops seeing it: on resume and pause, when a pager
 * changes its user-visible hint and when a tab host shows or hides it. The first change each way
 * goes to onFirstUserVisible / onFirstUserInvisible, later ones to onUserVisible /
 * onUserInvisible.
 */
public abstract class BaseLazyFragment extends BaseFragment {

    /**
     * The last state sent to subclasses. It starts false, so a first dispatch of false is dropped:
     * no onFirstUserInvisible fires before the fragment has been seen.
     */
    private boolean userVisible;

    private boolean firstVisible = true;

    private boolean firstInvisible = true;

    @Override
    public void onResume() {
        super.onResume();
        // Visible needs both the pager hint and not being hidden by a tab host; every path checks
        // both.
        dispatchUserVisible(getUserVisibleHint() && !isHidden());
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pausing always counts as not visible, whatever the hint.
        dispatchUserVisible(false);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Before resume the hint is only stored; onResume reads it and dispatches then.
        if (isResumed()) {
            dispatchUserVisible(isVisibleToUser && !isHidden());
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // As with the hint, a change before resume is picked up by onResume.
        if (isResumed()) {
            dispatchUserVisible(!hidden && getUserVisibleHint());
        }
    }

    private void dispatchUserVisible(boolean visible) {
        // Repeated states do nothing. For example, a hint of true followed by onResume gives one
        // onFirstUserVisible, not two.
        if (visible == userVisible) {
            return;
        }
        userVisible = visible;
        if (visible) {
            if (firstVisible) {
                firstVisible = false;
                onFirstUserVisible();
            } else {
                onUserVisible();
            }
        } else {
            // Can only follow a visible phase, since userVisible starts false.
            if (firstInvisible) {
                firstInvisible = false;
                onFirstUserInvisible();
            } else {
                onUserInvisible();
            }
        }
    }

    /** The user sees this fragment for the first time. */
    public abstract void onFirstUserVisible();

    /** The user sees this fragment again. */
    public abstract void onUserVisible();

    /** The user stops seeing this fragment for the first time. */
    public abstract void onFirstUserInvisible();

    /** The user stops seeing this fragment again. */
    public abstract void onUserInvisible();
}
