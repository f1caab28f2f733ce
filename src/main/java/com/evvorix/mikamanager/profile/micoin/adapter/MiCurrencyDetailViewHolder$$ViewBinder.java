/*
 * Connects MiCurrencyDetailViewHolder to the views of its row. bind looks up five views by id
 * inside source, casts each one to its field's type and stores it in the holder, then returns an
 * unbinder that keeps the same holder. Calling unbind on that unbinder sets all five fields back
 * to null, and a second call throws IllegalStateException.
 */
package com.evvorix.mikamanager.profile.micoin.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.evvorix.mikamanager.R;

public class MiCurrencyDetailViewHolder$$ViewBinder<T extends com.evvorix.mikamanager.profile.micoin.adapter.MiCurrencyDetailViewHolder> implements ViewBinder<T> {

    @Override
    public Unbinder bind(final Finder finder, final T target, Object source) {
        // createUnbinder is a protected hook, so a subclass can return its own InnerUnbinder
        // subtype without changing the lookups below.
        InnerUnbinder unbinder = createUnbinder(target);

        View view;
        // findRequiredView fails when source has no view with this id, and castView fails when the
        // view is not the field's type. The quoted field text is what either error names, so it
        // must match the holder field it fills.
        view = finder.findRequiredView(source, R.id.tv_im_currency_trans_type_text, "field 'mTransTypeTV'");
        target.mTransTypeTV = finder.castView(view, R.id.tv_im_currency_trans_type_text, "field 'mTransTypeTV'");
        view = finder.findRequiredView(source, R.id.tv_im_currency_trans_time_text, "field 'mTransTimeTV'");
        target.mTransTimeTV = finder.castView(view, R.id.tv_im_currency_trans_time_text, "field 'mTransTimeTV'");
        view = finder.findRequiredView(source, R.id.tv_im_currency_trans_amount_text, "field 'mTransAmountTV'");
        target.mTransAmountTV = finder.castView(view, R.id.tv_im_currency_trans_amount_text, "field 'mTransAmountTV'");
        view = finder.findRequiredView(source, R.id.tv_im_currency_trans_result_text, "field 'mTransResult'");
        target.mTransResult = finder.castView(view, R.id.tv_im_currency_trans_result_text, "field 'mTransResult'");
        view = finder.findRequiredView(source, R.id.iv_mi_currency_detail_icon, "field 'mCurrencyIcon'");
        target.mCurrencyIcon = finder.castView(view, R.id.iv_mi_currency_detail_icon, "field 'mCurrencyIcon'");
        return unbinder;
    }

    protected InnerUnbinder<T> createUnbinder(T target) {
        return new InnerUnbinder(target);
    }

    protected static class InnerUnbinder<T extends com.evvorix.mikamanager.profile.micoin.adapter.MiCurrencyDetailViewHolder> implements Unbinder {
        private T target;

        protected InnerUnbinder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            // target also records whether the bindings are still live: null means they were
            // already cleared, so a repeated unbind throws instead of passing silently.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            unbind(target);
            // Dropping the reference releases the holder and makes any later unbind call fail at
            // the check above.
            target = null;
        }

        /**
         * This must clear exactly the fields that bind sets, so a new bound field has to be added
         * in both methods.
         */
        protected void unbind(T target) {
            target.mTransTypeTV = null;
            target.mTransTimeTV = null;
            target.mTransAmountTV = null;
            target.mTransResult = null;
            target.mCurrencyIcon = null;
        }
    }
}
