/*
 * Puts the city row's container layout and name text view into an AreaAdapter.CityViewHolder by
 * resource ID, and returns an unbinder that clears both fields later. bind looks up each view in
 * the source, casts it to the field's type and assigns it. The unbinder keeps the holder until its
 * single unbind call.
 */
package com.evvorix.mikamanager.profile.adapter;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.evvorix.mikamanager.R;

public class AreaAdapter$CityViewHolder$$ViewBinder<T extends AreaAdapter.CityViewHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // The quoted field name is only text for the error raised when the layout has no view with
    // this ID.
    view = finder.findRequiredView(source, R.id.rl_city_container, "field 'mCityContainer'");
    target.mCityContainer = finder.castView(view, R.id.rl_city_container, "field 'mCityContainer'");
    view = finder.findRequiredView(source, R.id.tv_city_name, "field 'mCityNameTV'");
    target.mCityNameTV = finder.castView(view, R.id.tv_city_name, "field 'mCityNameTV'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends AreaAdapter.CityViewHolder> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second call throws, because the first call nulls target below.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.mCityContainer = null;
      target.mCityNameTV = null;
    }
  }
}
