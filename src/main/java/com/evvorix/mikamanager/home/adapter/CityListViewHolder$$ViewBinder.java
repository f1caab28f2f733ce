/*
 * Binds and clears the single city-name TextView of a CityListViewHolder. bind looks the view up
 * by id in the given source and stores it in the holder field. The returned unbinder later sets
 * that field back to null.
 */
package com.evvorix.mikamanager.home.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.evvorix.mikamanager.R;

public class CityListViewHolder$$ViewBinder<T extends CityListViewHolder>
    implements ViewBinder<T> {

  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails when the id is absent, and the quoted field name appears in that
    // error message.
    view = finder.findRequiredView(source, R.id.tv_city_name, "field 'mCityTV'");
    target.mCityTV = finder.castView(view, R.id.tv_city_name, "field 'mCityTV'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  protected static class InnerUnbinder<T extends CityListViewHolder> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
        this.target = target;
    }

    @Override public final void unbind() {
      // target doubles as a bound flag: the first unbind nulls it, so a second call throws instead
      // of clearing again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.mCityTV = null;
    }
  }
}
