/*
 * Binds the views of MiCoinActivity's layout into the activity's fields and sends taps on four of
 * them to the activity's onClick through debounced listeners. bind looks up each required view,
 * casts and stores it, then builds an InnerUnbinder that keeps the four clickable views. When the
 * activity calls unbind, the unbinder detaches those listeners and clears every bound field. The
 * returned unbinder can be used once: a second unbind throws.
 */
package com.evvorix.mikamanager.profile.micoin;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.evvorix.mikamanager.R;
import com.mn.tiger.widget.recyclerview.PullToRefreshRecyclerView;

/**
 * The type parameter lets a subclass of MiCoinActivity reuse the same bindings.
 */
public class MiCoinActivity$$ViewBinder<T extends MiCoinActivity> implements ViewBinder<T> {
    @Override public Unbinder bind(Finder finder, final T target, Object source) {
        InnerUnbinder<T> unbinder = createUnbinder(target);
        View view;
        // The quoted description only serves to name the field and method in the error that
        // findRequiredView raises when the id is absent from the layout.
        view = finder.findRequiredView(source, R.id.iv_time_choose, "field 'mTimeChoose' and method 'onClick'");
        target.mTimeChoose = finder.castView(view, R.id.iv_time_choose, "field 'mTimeChoose'");
        // The unbinder keeps the view itself because unbind must clear its listener after the
        // field may already be null.
        unbinder.timeChooseView = view;
        // DebouncingOnClickListener passes on only one tap when taps arrive in quick succession,
        // then hands the view to the activity's shared onClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_current_convert_currency, "field 'mMiCoinDetailTV'");
        target.mMiCoinDetailTV = finder.castView(view, R.id.tv_current_convert_currency, "field 'mMiCoinDetailTV'");
        view = finder.findRequiredView(source, R.id.iprv_im_currency_details_list, "field 'pullListView'");
        target.pullListView = finder.castView(view, R.id.iprv_im_currency_details_list, "field 'pullListView'");
        view = finder.findRequiredView(source, R.id.tv_current_month, "field 'mCurrentTV'");
        target.mCurrentTV = finder.castView(view, R.id.tv_current_month, "field 'mCurrentTV'");
        view = finder.findRequiredView(source, R.id.tv_current_im_currency, "field 'mCurrentCurrenyTV'");
        target.mCurrentCurrenyTV = finder.castView(view, R.id.tv_current_im_currency, "field 'mCurrentCurrenyTV'");
        view = finder.findRequiredView(source, R.id.rl_no_data_container, "field 'noDataContainer'");
        target.noDataContainer = finder.castView(view, R.id.rl_no_data_container, "field 'noDataContainer'");
        view = finder.findRequiredView(source, R.id.tv_rebate_tips, "field 'mRebateTips' and method 'onClick'");
        target.mRebateTips = finder.castView(view, R.id.tv_rebate_tips, "field 'mRebateTips'");
        unbinder.rebateTipsView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // This view has no field in the activity; it is kept only so its click listener can be
        // removed on unbind.
        view = finder.findRequiredView(source, R.id.btn_mi_currency_change_to, "method 'onClick'");
        unbinder.miCurrencyChangeToView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.iv_currency_tips, "method 'onClick'");
        unbinder.currencyTipsView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        return unbinder;
    }

    /**
     * Subclasses can override this hook to return a subclass of InnerUnbinder that clears extra
     * bindings.
     */
    protected InnerUnbinder<T> createUnbinder(T target) {
        return new InnerUnbinder<>(target);
    }

    /**
     * Holds the target until unbind and the clickable views whose listeners must be removed.
     */
    protected static class InnerUnbinder<T extends MiCoinActivity> implements Unbinder {
        private T target;

        View timeChooseView;

        View rebateTipsView;

        View miCurrencyChangeToView;

        View currencyTipsView;

        protected InnerUnbinder(T target) {
            this.target = target;
        }

        @Override public final void unbind() {
            // A null target means the bindings were already cleared, so a repeated unbind fails
            // here instead of touching stale views.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            unbind(target);
            target = null;
        }

        /**
         * Listeners are removed through the saved views, so tapping a released view can no longer
         * reach an activity whose fields are null.
         */
        protected void unbind(T target) {
            timeChooseView.setOnClickListener(null);
            target.mTimeChoose = null;
            target.mMiCoinDetailTV = null;
            target.pullListView = null;
            target.mCurrentTV = null;
            target.mCurrentCurrenyTV = null;
            target.noDataContainer = null;
            rebateTipsView.setOnClickListener(null);
            target.mRebateTips = null;
            miCurrencyChangeToView.setOnClickListener(null);
            currencyTipsView.setOnClickListener(null);
        }
    }
}
