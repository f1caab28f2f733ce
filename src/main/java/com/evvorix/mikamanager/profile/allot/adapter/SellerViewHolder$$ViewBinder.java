/*
 * Binds the five TextView fields of a SellerViewHolder to views found by id in a source and
 * returns an Unbinder to release them later. Each lookup uses findRequiredView and then castView,
 * and the quoted field name appears in any error message. InnerUnbinder keeps the holder until
 * unbind, which then nulls the same five fields. Adding a bound field means updating both bind and
 * unbind.
 */
package com.evvorix.mikamanager.profile.allot.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.evvorix.mikamanager.R;

public class SellerViewHolder$$ViewBinder<T extends com.evvorix.mikamanager.profile.allot.adapter.SellerViewHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // Lookups run in field order, and the first missing id throws, so the fields after it stay
    // unset.
    view = finder.findRequiredView(source, R.id.tv_name_value, "field 'mSellerName'");
    target.mSellerName = finder.castView(view, R.id.tv_name_value, "field 'mSellerName'");
    view = finder.findRequiredView(source, R.id.tv_register_time_value, "field 'mRegisterTimeTV'");
    target.mRegisterTimeTV = finder.castView(view, R.id.tv_register_time_value, "field 'mRegisterTimeTV'");
    view = finder.findRequiredView(source, R.id.tv_register_mobile_value, "field 'mRegisterMobileTV'");
    target.mRegisterMobileTV = finder.castView(view, R.id.tv_register_mobile_value, "field 'mRegisterMobileTV'");
    view = finder.findRequiredView(source, R.id.tv_num_pool_name_value, "field 'mNumPoolNameTV'");
    target.mNumPoolNameTV = finder.castView(view, R.id.tv_num_pool_name_value, "field 'mNumPoolNameTV'");
    view = finder.findRequiredView(source, R.id.tv_num_pool_count_value, "field 'mNumCountTV'");
    target.mNumCountTV = finder.castView(view, R.id.tv_num_pool_count_value, "field 'mNumCountTV'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends com.evvorix.mikamanager.profile.allot.adapter.SellerViewHolder> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // The null check makes unbind single-use: the first call clears the fields and drops the
      // target, and any later call throws.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.mSellerName = null;
      target.mRegisterTimeTV = null;
      target.mRegisterMobileTV = null;
      target.mNumPoolNameTV = null;
      target.mNumCountTV = null;
    }
  }
}
