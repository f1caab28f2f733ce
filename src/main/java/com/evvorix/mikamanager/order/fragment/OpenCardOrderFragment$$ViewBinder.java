/*
 * Binds the fragment's view fields to the views with matching ids in the inflated layout and gives
 * four of them debounced click listeners that all call the fragment's onClick. The returned
 * InnerUnbinder keeps those four clickable views, so it can detach their listeners even after the
 * fragment fields are nulled. bind is meant to run once per created view, and unbind once per
 * bind; a second unbind throws.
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

/**
 * Takes the fragment as a type parameter so subclasses of OpenCardOrderFragment can reuse the same
 * binding.
 */
public class OpenCardOrderFragment$$ViewBinder<T extends OpenCardOrderFragment> implements ViewBinder<T> {

    @Override
    public Unbinder bind(Finder finder, final T target, Object source) {
        // The unbinder is created before any lookup because each clickable view is stored in it as
        // soon as it is found.
        InnerUnbinder<T> unbinder = createUnbinder(target);
        // A required lookup: if no view with this id exists in source, ButterKnife raises an error
        // whose message includes the quoted description.
        View view = (View) finder.findRequiredView(source, R.id.rl_no_data_container, "field 'mNoDataContainer'");
        // castView converts the found view to the field's type and reports the same description if
        // the view is of another class.
        target.mNoDataContainer = (RelativeLayout) finder.castView(view, R.id.rl_no_data_container, "field 'mNoDataContainer'");
        view = (View) finder.findRequiredView(source, R.id.ll_main_container, "field 'mMainContainerLL'");
        target.mMainContainerLL = (LinearLayout) finder.castView(view, R.id.ll_main_container, "field 'mMainContainerLL'");
        view = (View) finder.findRequiredView(source, R.id.tv_state_filter, "field 'mStateTV' and method 'onClick'");
        target.mStateTV = (TextView) finder.castView(view, R.id.tv_state_filter, "field 'mStateTV'");
        // Keeps this view apart from mStateTV because unbind nulls the field but must still reach
        // the view to remove its listener.
        unbinder.stateFilterView = view;
        // ButterKnife's debouncing listener drops a click that arrives while an earlier click is
        // still being handled, then forwards the view to the fragment.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.tv_search_content, "field 'mSearchContentTV'");
        target.mSearchContentTV = (TextView) finder.castView(view, R.id.tv_search_content, "field 'mSearchContentTV'");
        // mBgView is declared as a plain View, so no cast is needed.
        view = (View) finder.findRequiredView(source, R.id.v_bg, "field 'mBgView'");
        target.mBgView = view;
        view = (View) finder.findRequiredView(source, R.id.ll_scan_result_container, "field 'mResultContainer'");
        target.mResultContainer = (LinearLayout) finder.castView(view, R.id.ll_scan_result_container, "field 'mResultContainer'");
        view = (View) finder.findRequiredView(source, R.id.tv_scan_result_detail, "field 'mResultDetailTV'");
        target.mResultDetailTV = (TextView) finder.castView(view, R.id.tv_scan_result_detail, "field 'mResultDetailTV'");
        view = (View) finder.findRequiredView(source, R.id.tv_open_card_time, "field 'mOpenCardTimeTV'");
        target.mOpenCardTimeTV = (TextView) finder.castView(view, R.id.tv_open_card_time, "field 'mOpenCardTimeTV'");
        view = (View) finder.findRequiredView(source, R.id.tv_active_state, "field 'mActiveStateTV'");
        target.mActiveStateTV = (TextView) finder.castView(view, R.id.tv_active_state, "field 'mActiveStateTV'");
        view = (View) finder.findRequiredView(source, R.id.tv_open_card_time_filter, "field 'mTimeFilterTV' and method 'onClick'");
        target.mTimeFilterTV = (TextView) finder.castView(view, R.id.tv_open_card_time_filter, "field 'mTimeFilterTV'");
        unbinder.openCardTimeFilterView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.iv_clear, "field 'mClear' and method 'onClick'");
        target.mClear = (ImageView) finder.castView(view, R.id.iv_clear, "field 'mClear'");
        unbinder.clearView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.iprv_order_list, "field 'pullListView'");
        target.pullListView = (PullToRefreshRecyclerView) finder.castView(view, R.id.iprv_order_list, "field 'pullListView'");
        // This container is only a click target and has no fragment field, so the unbinder's
        // reference is the only handle that can clear its listener.
        view = (View) finder.findRequiredView(source, R.id.rl_search_open_card_container, "method 'onClick'");
        unbinder.searchContainerView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        return unbinder;
    }

    /**
     * Overridable factory, so a subclass binder can supply an unbinder that clears extra bindings.
     */
    protected InnerUnbinder<T> createUnbinder(T target) {
        return new InnerUnbinder<>(target);
    }

    /**
     * Holds the target until unbind, plus the four views whose click listeners must be removed.
     */
    protected static class InnerUnbinder<T extends OpenCardOrderFragment> implements Unbinder {
        View clearView;
        private T target;
        View openCardTimeFilterView;
        View searchContainerView;
        View stateFilterView;

        protected InnerUnbinder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            // A null target means unbind already ran for this binding.
            if (this.target == null) {
                throw new IllegalStateException("Bindings already cleared.");
            }
            unbind(this.target);
            // Dropping the target makes any later unbind() call hit the guard above instead of
            // clearing the fields again.
            this.target = null;
        }

        /**
         * Listeners are removed through the stored views rather than the fields, so the search
         * container, which has no field, is covered too.
         */
        protected void unbind(T target) {
            target.mNoDataContainer = null;
            target.mMainContainerLL = null;
            this.stateFilterView.setOnClickListener(null);
            target.mStateTV = null;
            target.mSearchContentTV = null;
            target.mBgView = null;
            target.mResultContainer = null;
            target.mResultDetailTV = null;
            target.mOpenCardTimeTV = null;
            target.mActiveStateTV = null;
            this.openCardTimeFilterView.setOnClickListener(null);
            target.mTimeFilterTV = null;
            this.clearView.setOnClickListener(null);
            target.mClear = null;
            target.pullListView = null;
            this.searchContainerView.setOnClickListener(null);
        }
    }
}
