/*
 * Binds TipsDialog's title, description and single button, all as required lookups, and attaches a
 * debouncing listener to the button that forwards to the dialog's onClick. The InnerUnbinder keeps
 * the button view, so unbind can clear that listener and then null the dialog's fields.
 */
package com.evvorix.mikamanager.widget.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.evvorix.mikamanager.R;

public class TipsDialog$$ViewBinder<T extends TipsDialog> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'mTitle'");
    target.mTitle = finder.castView(view, R.id.tv_title, "field 'mTitle'");
    view = finder.findRequiredView(source, R.id.tv_dialog_desc, "field 'mDialogDesc'");
    target.mDialogDesc = finder.castView(view, R.id.tv_dialog_desc, "field 'mDialogDesc'");
    // The button is both a field and a click target, which is why the lookup message names both.
    view = finder.findRequiredView(source, R.id.tv_mi_confirm, "field 'mBtnTextTV' and method 'onClick'");
    target.mBtnTextTV = finder.castView(view, R.id.tv_mi_confirm, "field 'mBtnTextTV'");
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

  protected static class InnerUnbinder<T extends TipsDialog> implements Unbinder {
    private T target;

    View confirmView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // The first unbind nulls target, so any later call throws instead of clearing again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.mTitle = null;
      target.mDialogDesc = null;
      // Removing the listener releases the anonymous listener that captured the dialog.
      confirmView.setOnClickListener(null);
      target.mBtnTextTV = null;

    }
  }
}
