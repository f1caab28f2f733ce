/*
 * Binds the success dialog's title, description, confirm text and close icon fields to views in a
 * layout source, and routes clicks on the confirm and close views to the dialog's onClick. The
 * returned unbinder keeps both clickable views, so unbind can detach their listeners and clear the
 * four fields. A second unbind throws.
 */
package com.evvorix.mikamanager.profile.allot;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.evvorix.mikamanager.R;

public class AllotSuccessDialog$$ViewBinder<T extends AllotSuccessDialog> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    AllotSuccessDialog$$ViewBinder.InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'mTitle'");
    target.mTitle = (TextView) finder.castView(view, R.id.tv_title, "field 'mTitle'");
    view = finder.findRequiredView(source, R.id.tv_dialog_desc, "field 'mDialogDesc'");
    target.mDialogDesc = (TextView) finder.castView(view, R.id.tv_dialog_desc, "field 'mDialogDesc'");
    // The confirm view serves as both the mBtnTextTV field and a click target, so one lookup feeds
    // both the cast and the listener.
    view = finder.findRequiredView(source, R.id.tv_mi_confirm, "field 'mBtnTextTV' and method 'onClick'");
    target.mBtnTextTV = (TextView) finder.castView(view, R.id.tv_mi_confirm, "field 'mBtnTextTV'");
    unbinder.confirmView = view;
    // Each clickable view gets its own debouncing listener, and both call the same onClick, which
    // tells them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_close, "field 'mCloseIV' and method 'onClick'");
    target.mCloseIV = (ImageView) finder.castView(view, R.id.iv_close, "field 'mCloseIV'");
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
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends AllotSuccessDialog> implements Unbinder {
    private T target;

    View confirmView;

    View closeView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target is cleared after the first unbind, which is how a repeated call is detected.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.mTitle = null;
      target.mDialogDesc = null;

      // Listeners are removed through the unbinder's own view references rather than the target's
      // fields, so the removal does not depend on those fields.
      confirmView.setOnClickListener(null);
      target.mBtnTextTV = null;

      closeView.setOnClickListener(null);
      target.mCloseIV = null;
    }
  }
}
