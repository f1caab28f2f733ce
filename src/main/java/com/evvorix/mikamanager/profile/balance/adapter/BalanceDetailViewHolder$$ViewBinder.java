package com.evvorix.mikamanager.profile.balance.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.evvorix.mikamanager.R;

/**
 * Binds the row's five views by id; findRequiredView fails if any id is missing from the layout.
 */
public class BalanceDetailViewHolder$$ViewBinder<T extends BalanceDetailViewHolder> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        InnerUnbinder<T> unbinder = createUnbinder(target);
        View view;
        view = finder.findRequiredView(source, R.id.iv_balance_detail_icon, "field 'mTransTypeIV'");
        target.mTransTypeIV = finder.castView(view, R.id.iv_balance_detail_icon, "field 'mTransTypeIV'");
        view = finder.findRequiredView(source, R.id.tv_balance_type_text, "field 'mTransTypeTV'");
        target.mTransTypeTV = finder.castView(view, R.id.tv_balance_type_text, "field 'mTransTypeTV'");
        view = finder.findRequiredView(source, R.id.tv_balance_time_text, "field 'mTransTimeTV'");
        target.mTransTimeTV = finder.castView(view, R.id.tv_balance_time_text, "field 'mTransTimeTV'");
        view = finder.findRequiredView(source, R.id.tv_balance_amount_text, "field 'mTransAmountTV'");
        target.mTransAmountTV = finder.castView(view, R.id.tv_balance_amount_text, "field 'mTransAmountTV'");
        view = finder.findRequiredView(source, R.id.tv_balance_result_text, "field 'mTransResult'");
        target.mTransResult = finder.castView(view, R.id.tv_balance_result_text, "field 'mTransResult'");
        // The unbinder holds the holder until unbind is called and then drops it.
        return unbinder;
    }

    /**
     * Creates a unbinder for the bindable object. Override this method when you need to use a
     * different {@link Unbinder} implementation.
     */
    protected InnerUnbinder<T> createUnbinder(T target) {
        return new InnerUnbinder<T>(target);
    }

    /**
     * Simplest unbinder, that has only one responsibility - releasing target reference for GC.
     * If you need, you can extend this class to clean more references in the subclass.
     */
    protected static class InnerUnbinder<T extends BalanceDetailViewHolder> implements Unbinder {
        private T target;

        /**
         * Initializes unbinder with a reference to target object.
         * @param target unbinding target.
         */
        protected InnerUnbinder(T target) {
            this.target = target;
        }

        @Override public final void unbind() {
            // Unbinding twice is an error, not a no-op.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            unbind(target);
            target = null;
        }

        /**
         * Clears the view fields so the holder no longer points at views of a layout that is gone.
         */
        protected void unbind(T target) {
            target.mTransTypeIV = null;
            target.mTransTypeTV = null;
            target.mTransTimeTV = null;
            target.mTransAmountTV = null;
            target.mTransResult = null;
        }
    }
}
