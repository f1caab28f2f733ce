/*
 * Binds the four EditText fields of a StoreDetailModifyActivity and routes clicks on the address
 * container, the category container and the save button to the target's onClick. Each click goes
 * through a DebouncingOnClickListener, so rapid repeat taps are dropped rather than starting a
 * picker or a save twice. The returned InnerUnbinder keeps the three clickable views next to the
 * target. On the first unbind it nulls the four fields and removes the three listeners. A second
 * unbind throws IllegalStateException.
 */
package com.evvorix.mikamanager.home;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.evvorix.mikamanager.R;

public class StoreDetailModifyActivity$$ViewBinder<T extends StoreDetailModifyActivity> implements ViewBinder<T> {

    /**
     * @see butterknife.internal.ViewBinder#bind(butterknife.internal.Finder, Object, Object)
     */
    @Override
    public Unbinder bind(Finder finder, final T target, Object source) {

        InnerUnbinder<T> unbinder = createUnbinder(target);

        View view;

        // The description string names the field in ButterKnife's error when the id is missing;
        // castView checks that the view is an EditText.
        view = (View) finder.findRequiredView(source, R.id.et_store_name_value, "field 'mNameET'");
        target.mNameET = (EditText) finder.castView(view, R.id.et_store_name_value,
                "field 'mNameET'");
        view = (View) finder.findRequiredView(source, R.id.et_store_address_value, "field 'mAddressET'");
        target.mAddressET = (EditText) finder.castView(view, R.id.et_store_address_value,
                "field 'mAddressET'");
        view = (View) finder.findRequiredView(source, R.id.et_store_phone_value, "field 'mPhoneET'");
        target.mPhoneET = (EditText) finder.castView(view, R.id.et_store_phone_value,
                "field 'mPhoneET'");
        view = (View) finder.findRequiredView(source, R.id.et_store_category_value,
                "field 'mCategoryET'");
        target.mCategoryET = (EditText) finder.castView(view, R.id.et_store_category_value,
                "field 'mCategoryET'");

        // For the click views the description names the method, so a missing container is reported
        // against onClick.
        view = (View) finder.findRequiredView(source, R.id.rl_store_address_container, "method " +
                "'onClick'");
        // Stored on the unbinder before the listener is attached, so unbind can later detach the
        // listener from this exact view.
        unbinder.addressContainerView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // The clicked view is passed through unchanged; the target's onClick tells the
                // three sources apart by view id.
                target.onClick(p0);
            }
        });

        view = (View) finder.findRequiredView(source, R.id.rl_store_category_container, "method " +
                "'onClick'");
        unbinder.categoryContainerView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        view = (View) finder.findRequiredView(source, R.id.btn_save, "method 'onClick'");
        unbinder.saveButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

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

    protected static class InnerUnbinder<T extends StoreDetailModifyActivity> implements
            Unbinder {

        /**
         * Package-private so bind can fill them directly; they are set only by bind, and unbind
         * relies on all three being set.
         */
        View addressContainerView;
        View categoryContainerView;
        View saveButtonView;
        /**
         * Non-null until the first unbind; null means the bindings were already cleared.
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

            unbind(target);

            target = null;
        }

        /**
         * Removing the listeners releases the anonymous listeners, which hold the target, from
         * views that may outlive it.
         */
        protected void unbind(T target) {

            target.mNameET = null;
            target.mAddressET = null;
            target.mPhoneET = null;
            target.mCategoryET = null;

            addressContainerView.setOnClickListener(null);

            categoryContainerView.setOnClickListener(null);

            saveButtonView.setOnClickListener(null);
        }
    }

}
