/*
 * Binds the three segment TextViews of a TimeFilterView from its inflated layout and returns an
 * Unbinder that sets them back to null. The Unbinder can be used once; after that the fields are
 * null.
 */
package com.evvorix.mikamanager.widget;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.evvorix.mikamanager.R;

public class TimeFilterView$$ViewBinder<T extends TimeFilterView> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // A required lookup: if source has no view with this id, binding fails instead of leaving the
    // field null, and the quoted text names the field in that error.
    view = finder.findRequiredView(source, R.id.tv_today, "field 'mTodayTV'");
    target.mTodayTV = finder.castView(view, R.id.tv_today, "field 'mTodayTV'");
    view = finder.findRequiredView(source, R.id.tv_week, "field 'mWeekTV'");
    target.mWeekTV = finder.castView(view, R.id.tv_week, "field 'mWeekTV'");
    view = finder.findRequiredView(source, R.id.tv_month, "field 'mMonthTV'");
    target.mMonthTV = finder.castView(view, R.id.tv_month, "field 'mMonthTV'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends TimeFilterView> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind finds target already cleared and throws instead of clearing twice.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.mTodayTV = null;
      target.mWeekTV = null;
      target.mMonthTV = null;
    }
  }
}
