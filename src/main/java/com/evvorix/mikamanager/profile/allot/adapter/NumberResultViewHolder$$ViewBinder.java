/*
 * Fills the mNumberTV and mResultTV fields of a NumberResultViewHolder from the tv_number and
 * tv_result views of a source, in that order. It returns an Unbinder that clears both fields once.
 */
package com.evvorix.mikamanager.profile.allot.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.evvorix.mikamanager.R;

public class NumberResultViewHolder$$ViewBinder<T extends com.evvorix.mikamanager.profile.allot.adapter.NumberResultViewHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // Each required lookup throws an exception naming the field if its id is missing, so a failure
    // on tv_result leaves mNumberTV already set.
    view = finder.findRequiredView(source, R.id.tv_number, "field 'mNumberTV'");
    target.mNumberTV = finder.castView(view, R.id.tv_number, "field 'mNumberTV'");
    view = finder.findRequiredView(source, R.id.tv_result, "field 'mResultTV'");
    target.mResultTV = finder.castView(view, R.id.tv_result, "field 'mResultTV'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends com.evvorix.mikamanager.profile.allot.adapter.NumberResultViewHolder> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // After one unbind the target is null, so a second call throws instead of touching the
      // holder again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.mNumberTV = null;
      target.mResultTV = null;
    }
  }
}
