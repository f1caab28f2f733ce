/*
 * Assigns the head row's current-city text view and relocation button to an
 * AreaAdapter.HeadViewHolder by resource ID, and hands back an unbinder that nulls them again.
 * Both lookups are required ones, so a layout missing either ID makes bind fail instead of leaving
 * a field null.
 */
package com.evvorix.mikamanager.profile.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.evvorix.mikamanager.R;

public class AreaAdapter$HeadViewHolder$$ViewBinder<T extends AreaAdapter.HeadViewHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.tv_current_city, "field 'mCurrentCityTV'");
    target.mCurrentCityTV = finder.castView(view, R.id.tv_current_city, "field 'mCurrentCityTV'");
    view = finder.findRequiredView(source, R.id.btn_relocation, "field 'mRelocationBtn'");
    target.mRelocationBtn = finder.castView(view, R.id.btn_relocation, "field 'mRelocationBtn'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends AreaAdapter.HeadViewHolder> implements Unbinder {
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

    /**
     * Protected hook that the final unbind() calls once. A subclass can override it to clear extra
     * fields and still keep the already-cleared check.
     */
    protected void unbind(T target) {
      target.mCurrentCityTV = null;
      target.mRelocationBtn = null;
    }
  }
}
