/*
 * Wires a NumberResultFragment's two view fields to views found by resource id in the given
 * source, and returns an Unbinder that later clears the same fields. The layout holding both ids
 * must already exist when bind runs. createUnbinder is the point where the returned InnerUnbinder
 * is tied to the target.
 */
package com.evvorix.mikamanager.profile.allot;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.evvorix.mikamanager.R;
import com.mn.tiger.widget.recyclerview.PullToRefreshRecyclerView;

public class NumberResultFragment$$ViewBinder<T extends NumberResultFragment> implements ViewBinder<T> {
    @Override public Unbinder bind(Finder finder, T target, Object source) {
        NumberResultFragment$$ViewBinder.InnerUnbinder<T> unbinder = createUnbinder(target);
        View view;
        // findRequiredView fails with the quoted field description if the id is absent, so both
        // views must be in the bound layout; castView then checks the view type.
        view = (View) finder.findRequiredView(source, R.id.rl_no_data_container, "field 'mNoDataContainer'");
        target.mNoDataContainer = (RelativeLayout) finder.castView(view, R.id.rl_no_data_container, "field 'mNoDataContainer'");
        view = (View) finder.findRequiredView(source, R.id.iprv_number_choose_list, "field 'pullListView'");
        target.pullListView = (PullToRefreshRecyclerView) finder.castView(view, R.id.iprv_number_choose_list, "field 'pullListView'");
        return unbinder;
    }

    protected NumberResultFragment$$ViewBinder.InnerUnbinder<T> createUnbinder(T target) {
        return new NumberResultFragment$$ViewBinder.InnerUnbinder<T>(target);
    }

    protected static class InnerUnbinder<T extends NumberResultFragment> implements Unbinder {
        private T target;

        protected InnerUnbinder(T target) {
            this.target = target;
        }

        @Override public final void unbind() {
            // Because target is nulled after the first unbind, a second call throws instead of
            // silently clearing again.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            unbind(target);
            target = null;
        }

        protected void unbind(T target) {
            target.mNoDataContainer = null;
            target.pullListView = null;
        }
    }
}
