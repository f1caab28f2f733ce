/*
 * Looks up each view the fragment needs from a source by resource id, casts it to the field's
 * declared type and stores it on the fragment, then attaches debounced click listeners that all
 * forward to the fragment's one onClick. bind returns an InnerUnbinder that keeps the five
 * clickable views so their listeners can be removed later. unbind may run only once after bind,
 * because a second call throws. The description strings passed to the finder name the field or
 * method the view is bound for.
 */
package com.evvorix.mikamanager.order.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.evvorix.mikamanager.R;
import com.mn.tiger.widget.recyclerview.PullToRefreshRecyclerView;

public class InviteNewOrderFragment$$ViewBinder<T extends InviteNewOrderFragment> implements ViewBinder<T> {
    @Override
    public Unbinder bind(final Finder finder, final T target, Object source) {
        // The unbinder is created first so that each clickable view can be recorded on it as it is
        // bound. createUnbinder is protected, so a subclass can supply its own unbinder.
        InnerUnbinder<T> unbinder = createUnbinder(target);
        View view;
        view = finder.findRequiredView(source, R.id.rl_no_data_container, "field 'mNoDataContainer'");
        target.mNoDataContainer = (RelativeLayout) finder.castView(view, R.id.rl_no_data_container, "field 'mNoDataContainer'");
        view = finder.findRequiredView(source, R.id.ll_main_container, "field 'mMainContainerLL'");
        target.mMainContainerLL = (LinearLayout) finder.castView(view, R.id.ll_main_container, "field 'mMainContainerLL'");
        view = finder.findRequiredView(source, R.id.tv_search_content, "field 'mSearchContentTV'");
        target.mSearchContentTV = (TextView) finder.castView(view, R.id.tv_search_content, "field 'mSearchContentTV'");
        // One lookup serves both the field and the click binding, which is why the description
        // names both.
        view = finder.findRequiredView(source, R.id.tv_invite_time, "field 'mInviteTimeTV' and method 'onClick'");
        target.mInviteTimeTV = (TextView) finder.castView(view, R.id.tv_invite_time, "field 'mInviteTimeTV'");
        // Kept on the unbinder because unbind sets the fragment field to null but still needs this
        // view to detach its listener.
        unbinder.inviteTimeView = view;
        // DebouncingOnClickListener calls doClick only for clicks it accepts, filtering rapid
        // repeat taps. Every listener here routes to the same onClick, which branches on the view
        // id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_activity_filter, "field 'mActivityFilterTV' and method 'onClick'");
        target.mActivityFilterTV = (TextView) finder.castView(view, R.id.tv_activity_filter, "field 'mActivityFilterTV'");
        unbinder.activityFilterView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_order_state_filter, "field 'mOrderStateFilterTV' and method 'onClick'");
        target.mOrderStateFilterTV = (TextView) finder.castView(view, R.id.tv_order_state_filter, "field 'mOrderStateFilterTV'");
        unbinder.orderStateFilterView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_scan_result_detail, "field 'mResultDetailTV'");
        target.mResultDetailTV = (TextView) finder.castView(view, R.id.tv_scan_result_detail, "field 'mResultDetailTV'");
        view = finder.findRequiredView(source, R.id.tv_invite_time_result, "field 'mFilterInivteTimeTV'");
        target.mFilterInivteTimeTV = (TextView) finder.castView(view, R.id.tv_invite_time_result, "field 'mFilterInivteTimeTV'");
        view = finder.findRequiredView(source, R.id.tv_active_name, "field 'mActivityNameTV'");
        target.mActivityNameTV = (TextView) finder.castView(view, R.id.tv_active_name, "field 'mActivityNameTV'");
        view = finder.findRequiredView(source, R.id.tv_order_state, "field 'mOrderStateTV'");
        target.mOrderStateTV = (TextView) finder.castView(view, R.id.tv_order_state, "field 'mOrderStateTV'");
        // No cast is needed here because the field is declared as a plain View.
        view = finder.findRequiredView(source, R.id.v_bg, "field 'mBgView'");
        target.mBgView = view;
        view = finder.findRequiredView(source, R.id.iv_clear, "field 'mClearIV' and method 'onClick'");
        target.mClearIV = (ImageView) finder.castView(view, R.id.iv_clear, "field 'mClearIV'");
        unbinder.clearView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.iprv_invite_list, "field 'pullListView'");
        target.pullListView = (PullToRefreshRecyclerView) finder.castView(view, R.id.iprv_invite_list, "field 'pullListView'");
        // This is a click binding with no field, so the view reference is kept only on the
        // unbinder.
        view = finder.findRequiredView(source, R.id.rl_invite_new_container, "method 'onClick'");
        unbinder.containerView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        return unbinder;
    }

    protected InnerUnbinder<T> createUnbinder(T target) {
        return new InnerUnbinder<T>(target);
    }

    /**
     * Holds the target and the clickable views from bind until unbind, so listeners can be
     * detached after the fragment's fields are cleared.
     */
    protected static class InnerUnbinder<T extends InviteNewOrderFragment> implements Unbinder {
        private T target;

        View inviteTimeView;
        View activityFilterView;
        View orderStateFilterView;
        View clearView;
        View containerView;

        protected InnerUnbinder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            // A null target means unbind has already run, so a second call fails at once instead
            // of clearing again.
            if (target == null) {
                throw new IllegalStateException("Bindings already cleared.");
            }
            unbind(target);
            // Set to null after the hook has run, so any later unbind call hits the check above.
            target = null;
        }

        /**
         * Sets every bound field on the fragment to null and removes the listeners from the five
         * recorded views, so the fragment no longer holds its views after release.
         */
        protected void unbind(T target) {
            target.mNoDataContainer = null;
            target.mMainContainerLL = null;
            target.mSearchContentTV = null;
            inviteTimeView.setOnClickListener(null);
            target.mInviteTimeTV = null;
            activityFilterView.setOnClickListener(null);
            target.mActivityFilterTV = null;
            orderStateFilterView.setOnClickListener(null);
            target.mOrderStateFilterTV = null;
            target.mResultDetailTV = null;
            target.mFilterInivteTimeTV = null;
            target.mActivityNameTV = null;
            target.mOrderStateTV = null;
            target.mBgView = null;
            clearView.setOnClickListener(null);
            target.mClearIV = null;
            target.pullListView = null;
            containerView.setOnClickListener(null);
        }
    }
}
