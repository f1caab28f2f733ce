/*
 * Binds the province name text view of an AreaAdapter.ProvinceViewHolder by resource ID and
 * returns an unbinder that clears it. castView takes its target type from the field it is assigned
 * to, so the view with that ID must be usable as a TextView.
 */
package com.evvorix.mikamanager.profile.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.evvorix.mikamanager.R;

public class AreaAdapter$ProvinceViewHolder$$ViewBinder<T extends AreaAdapter.ProvinceViewHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.tv_province_name, "field 'mProvinceNameTV'");
    target.mProvinceNameTV = finder.castView(view, R.id.tv_province_name, "field 'mProvinceNameTV'");
    return unbinder;
  }

  /**
   * Protected so a subclass binder can return its own InnerUnbinder subclass that clears more
   * fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends AreaAdapter.ProvinceViewHolder> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.mProvinceNameTV = null;
    }
  }
}
