/*
 * Binds the confirm dialog's title, two description texts, confirm text and close icon to its
 * fields. Clicks on the confirm and close views go to target.onClick. The returned unbinder keeps
 * both clickable views so unbind can remove their listeners as well as null the fields. Unbind
 * works once and then throws.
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

public class AllotConfirmDialog$$ViewBinder<T extends AllotConfirmDialog> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'mTitle'");
    target.mTitle = finder.castView(view, R.id.tv_title, "field 'mTitle'");
    view = finder.findRequiredView(source, R.id.tv_dialog_desc_tips, "field 'mDialogDescTips'");
    target.mDialogDescTips = finder.castView(view, R.id.tv_dialog_desc_tips, "field 'mDialogDescTips'");
    view = finder.findRequiredView(source, R.id.tv_dialog_desc, "field 'mDialogDesc'");
    target.mDialogDesc = finder.castView(view, R.id.tv_dialog_desc, "field 'mDialogDesc'");
    // The description names both the field and the handler, so an error for a missing view reports
    // both.
    view = finder.findRequiredView(source, R.id.tv_mi_confirm, "field 'mBtnTextTV' and method 'onClick'");
    target.mBtnTextTV = finder.castView(view, R.id.tv_mi_confirm, "field 'mBtnTextTV'");
    // The view is kept on the unbinder so its listener can still be removed after
    // target.mBtnTextTV has been set to null in unbind.
    unbinder.confirmView = view;
    // DebouncingOnClickListener ignores further clicks until it re-enables itself on the main
    // thread, so a quick double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_close, "field 'mCloseIV' and method 'onClick'");
    target.mCloseIV = finder.castView(view, R.id.iv_close, "field 'mCloseIV'");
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

  protected static class InnerUnbinder<T extends AllotConfirmDialog> implements Unbinder {
    private T target;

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
     * Removing the listeners drops the anonymous classes that hold target, so the views stop
     * referencing the dialog after unbinding.
     */
    protected void unbind(T target) {
      target.mTitle = null;
      target.mDialogDescTips = null;
      target.mDialogDesc = null;
      target.mBtnTextTV = null;
      confirmView.setOnClickListener(null);
      target.mCloseIV = null;
      closeView.setOnClickListener(null);
    }
  }
}
