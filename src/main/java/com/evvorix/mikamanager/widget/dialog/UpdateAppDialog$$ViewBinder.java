/*
 * Binds UpdateAppDialog: the title, description and divider line are optional lookups. Cancel,
 * confirm and close are required, and each gets a debouncing listener that forwards to the
 * dialog's onClick. The InnerUnbinder keeps those three clickable views, so unbind can detach
 * every listener and null the dialog's fields.
 */
package com.evvorix.mikamanager.widget.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.evvorix.mikamanager.R;

public class UpdateAppDialog$$ViewBinder<T extends UpdateAppDialog> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // Optional lookups pass null as the description and tolerate the id being absent from the
    // layout.
    view = finder.findOptionalView(source, R.id.tv_title, null);
    target.mTitle = finder.castView(view, R.id.tv_title, "field 'mTitle'");
    view = finder.findOptionalView(source, R.id.tv_confirm_desc, null);
    target.mDescriptionTV = finder.castView(view, R.id.tv_confirm_desc, "field 'mDescriptionTV'");
    view = finder.findRequiredView(source, R.id.tv_cancel, "method 'onClick'");
    target.mCancelTV = finder.castView(view, R.id.tv_cancel, "field 'mCancelTV'");
    unbinder.cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The divider is kept as a plain View, so no cast is made.
    view = finder.findOptionalView(source, R.id.v_space_line, null);
    target.mSpaceLineV = view;
    view = finder.findRequiredView(source, R.id.tv_confirm, "method 'onClick'");
    target.mConfirmTV = finder.castView(view, R.id.tv_confirm, "field 'mConfirmTV'");
    unbinder.confirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The close icon has no dialog field; the unbinder holds the only reference needed to clear
    // its listener later.
    view = finder.findRequiredView(source, R.id.iv_close, "method 'onClick'");
    unbinder.closeView = view;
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

  protected static class InnerUnbinder<T extends UpdateAppDialog> implements Unbinder {
    private T target;

    View cancelView;

    View confirmView;

    View closeView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Each listener removal releases an anonymous class that captured the dialog, and the matching
     * fields are nulled alongside.
     */
    protected void unbind(T target) {
      target.mTitle = null;
      target.mDescriptionTV = null;
      cancelView.setOnClickListener(null);
      target.mCancelTV = null;
      target.mSpaceLineV = null;
      confirmView.setOnClickListener(null);
      target.mConfirmTV = null;
      closeView.setOnClickListener(null);
    }
  }
}
