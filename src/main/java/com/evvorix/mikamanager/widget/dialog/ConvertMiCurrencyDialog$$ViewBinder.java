/*
 * Binds ConvertMiCurrencyDialog: the amount input and the description text are required lookups
 * cast into the dialog's fields. The cancel and confirm buttons are required too and get
 * debouncing listeners that forward to the dialog's onClick, but they are not stored in dialog
 * fields. The returned InnerUnbinder holds only those two button views, so unbind can clear their
 * listeners.
 */
package com.evvorix.mikamanager.widget.dialog;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.evvorix.mikamanager.R;

public class ConvertMiCurrencyDialog$$ViewBinder<T extends ConvertMiCurrencyDialog> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // A missing id here fails binding, and the message names the field that needed it.
    view = finder.findRequiredView(source, R.id.et_amount_mi_curency, "field 'mAmountCurrency'");
    target.mAmountCurrency = finder.castView(view, R.id.et_amount_mi_curency, "field 'mAmountCurrency'");
    view = finder.findRequiredView(source, R.id.tv_desc, "field 'mDesc'");
    target.mDesc = finder.castView(view, R.id.tv_desc, "field 'mDesc'");
    // No dialog field is assigned for this button; the unbinder's reference is what lets unbind
    // reach it.
    view = finder.findRequiredView(source, R.id.tv_mi_currency_cancel, "method 'onClick'");
    unbinder.cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_mi_currency_confirm, "method 'onClick'");
    unbinder.confirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  protected static class InnerUnbinder<T extends ConvertMiCurrencyDialog> implements Unbinder {
    private T target;

    View cancelView;

    View confirmView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Makes unbind one-shot: the first call nulls target, and any later call throws.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Clearing the listeners drops the anonymous listener objects, which captured the dialog as
     * target.
     */
    protected void unbind(T target) {
      target.mAmountCurrency = null;
      target.mDesc = null;
      cancelView.setOnClickListener(null);
      confirmView.setOnClickListener(null);

    }
  }
}
