/*
 * Binds the four TextView fields of a StoreDetailActivity to views found by id and returns an
 * unbinder that later clears them. bind finds each required view in source, casts it to TextView
 * and stores it on the target. The returned InnerUnbinder keeps the target until unbind is first
 * called, then nulls the four fields and drops its reference. A second unbind call throws
 * IllegalStateException instead of clearing again.
 */
package com.evvorix.mikamanager.home;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.evvorix.mikamanager.R;

public class StoreDetailActivity$$ViewBinder<T extends StoreDetailActivity> implements ViewBinder<T> {

    /**
     * @see butterknife.internal.ViewBinder#bind(butterknife.internal.Finder, Object, Object)
     */
    @Override
    public Unbinder bind(Finder finder, final T target, Object source) {

        // The unbinder only captures the target, so creating it before any lookup is harmless;
        // bind returns it once all four fields are set.
        InnerUnbinder<T> unbinder = createUnbinder(target);

        View view;

        // The description string names the field in ButterKnife's error when the id is missing
        // from source; castView reports a view that is not a TextView in the same way.
        view = (View) finder.findRequiredView(source, R.id.tv_store_name_value, "field 'mNameTV'");
        target.mNameTV = (TextView) finder.castView(view, R.id.tv_store_name_value,
                "field 'mNameTV'");
        view = (View) finder.findRequiredView(source, R.id.tv_store_address_value, "field 'mAddressTV'");
        target.mAddressTV = (TextView) finder.castView(view, R.id.tv_store_address_value,
                "field 'mAddressTV'");
        view = (View) finder.findRequiredView(source, R.id.tv_store_phone_value, "field 'mPhoneTV'");
        target.mPhoneTV = (TextView) finder.castView(view, R.id.tv_store_phone_value,
                "field 'mPhoneTV'");
        view = (View) finder.findRequiredView(source, R.id.tv_store_category_value, "field 'mCategoryTV'");
        target.mCategoryTV = (TextView) finder.castView(view, R.id.tv_store_category_value,
                "field 'mCategoryTV'");

        return unbinder;
    }

    /**
     * Creates a new unbinder for the given bindable.
     *
     * @param target the bindable to create the unbinder for
     * @return the created unbinder
     */
    protected InnerUnbinder<T> createUnbinder(T target) {
        return new InnerUnbinder<>(target);
    }

    protected static class InnerUnbinder<T extends StoreDetailActivity> implements
            Unbinder {

        /**
         * Non-null from construction until the first unbind; the null value is what marks the
         * bindings as already cleared.
         */
        private T target;

        protected InnerUnbinder(T target) {
            this.target = target;
        }

        /**
         * @see butterknife.Unbinder#unbind()
         */
        @Override
        public final void unbind() {
            if (target == null) {
                throw new IllegalStateException("Bindings already cleared.");
            }

            // Fields are cleared before target is set to null, because the clearing hook needs the
            // target.
            unbind(target);

            target = null;
        }

        /**
         * Protected hook that subclasses can extend; unbind() is final so the already-cleared
         * check always runs first.
         */
        protected void unbind(T target) {

            target.mNameTV = null;
            target.mAddressTV = null;
            target.mPhoneTV = null;
            target.mCategoryTV = null;
        }
    }

}
