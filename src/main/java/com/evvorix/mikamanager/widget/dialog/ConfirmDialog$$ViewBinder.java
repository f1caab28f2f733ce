/*
 * Wires ConfirmDialog's views and clicks from an inflated layout: bind looks up each view id
 * through the Finder, casts it into the dialog's field, and puts a debouncing click listener on
 * both buttons that forwards to the dialog's onClick. It returns an InnerUnbinder that keeps the
 * two button views, so a later unbind can detach those listeners and null the dialog's fields.
 */
package com.evvorix.mikamanager.widget.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.evvorix.mikamanager.R;

public class ConfirmDialog$$ViewBinder<T extends ConfirmDialog> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // Title and description are optional lookups with no description string, so a layout lacking
    // these ids does not make binding fail at this point.
    view = finder.findOptionalView(source, R.id.tv_title, null);
    target.mTitle = finder.castView(view, R.id.tv_title, "field 'mTitle'");
    view = finder.findOptionalView(source, R.id.tv_confirm_desc, null);
    target.mDescriptionTV = finder.castView(view, R.id.tv_confirm_desc, "field 'mDescriptionTV'");
    // Cancel and confirm are required lookups; the string names what depends on the view if the id
    // is absent.
    view = finder.findRequiredView(source, R.id.tv_cancel, "method 'onClick'");
    target.mCancelTV = finder.castView(view, R.id.tv_cancel, "field 'mCancelTV'");
    // The unbinder keeps its own reference because unbind needs the view itself to clear the
    // listener.
    unbinder.cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_confirm, "method 'onClick'");
    target.mConfirmTV = finder.castView(view, R.id.tv_confirm, "field 'mConfirmTV'");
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

  protected static class InnerUnbinder<T extends ConfirmDialog> implements Unbinder {
    private T target;

    View cancelView;

    View confirmView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // The first unbind sets target to null, so a second call throws instead of clearing again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.mTitle = null;
      target.mDescriptionTV = null;
      cancelView.setOnClickListener(null);
      target.mCancelTV = null;
      confirmView.setOnClickListener(null);
      target.mConfirmTV = null;

    }
  }
}
