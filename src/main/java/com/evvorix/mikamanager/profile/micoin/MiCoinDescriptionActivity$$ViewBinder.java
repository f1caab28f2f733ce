/*
 * Binds the single description TextView of MiCoinDescriptionActivity and returns an unbinder that
 * clears it. The lookup fails if the layout lacks that view, and the unbinder may be used once.
 */
package com.evvorix.mikamanager.profile.micoin;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.evvorix.mikamanager.R;

public class MiCoinDescriptionActivity$$ViewBinder<T extends MiCoinDescriptionActivity> implements ViewBinder<T> {
    @Override public Unbinder bind(Finder finder, T target, Object source) {
        InnerUnbinder<T> unbinder = createUnbinder(target);
        View view;
        view = finder.findRequiredView(source, R.id.tv_mi_currency_description, "field 'descriptionTV'");
        // findRequiredView raises an error naming this field when the id is missing.
        target.descriptionTV = finder.castView(view, R.id.tv_mi_currency_description, "field 'descriptionTV'");
        return unbinder;
    }

    protected InnerUnbinder<T> createUnbinder(T target) {
        return new InnerUnbinder<>(target);
    }

    protected static class InnerUnbinder<T extends MiCoinDescriptionActivity> implements Unbinder {
        private T target;

        protected InnerUnbinder(T target) {
            this.target = target;
        }

        @Override public final void unbind() {
            // A cleared target means unbind already ran, so a repeat call throws.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            unbind(target);
            target = null;
        }

        protected void unbind(T target) {
            target.descriptionTV = null;
        }
    }
}
