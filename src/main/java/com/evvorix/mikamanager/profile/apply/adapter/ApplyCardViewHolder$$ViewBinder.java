/*
 * Wires the eight view fields of ApplyCardViewHolder to their views by resource ID and returns an
 * unbinder that clears the same fields. bind looks up each ID in the given source with the
 * required-view lookup, casts the result to the field's declared type and assigns it. The returned
 * InnerUnbinder keeps the holder until unbind nulls every field that bind set.
 */
package com.evvorix.mikamanager.profile.apply.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.evvorix.mikamanager.R;
import com.facebook.drawee.view.SimpleDraweeView;

public class ApplyCardViewHolder$$ViewBinder<T extends ApplyCardViewHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The unbinder is created before any lookup but returned only after all eight fields are
    // assigned, so a lookup that throws leaves the caller with no unbinder.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // The quoted field name only feeds the library's error message when the ID is absent, so it
    // must match the field for that message to point at the right member.
    view = finder.findRequiredView(source, R.id.dv_customer_img, "field 'draweeView'");
    target.draweeView = finder.castView(view, R.id.dv_customer_img, "field 'draweeView'");
    view = finder.findRequiredView(source, R.id.tv_customer_name, "field 'mCustomerNameTV'");
    target.mCustomerNameTV = finder.castView(view, R.id.tv_customer_name, "field 'mCustomerNameTV'");
    view = finder.findRequiredView(source, R.id.tv_customer_mobile, "field 'mCustomerMobileTV'");
    target.mCustomerMobileTV = finder.castView(view, R.id.tv_customer_mobile, "field 'mCustomerMobileTV'");
    view = finder.findRequiredView(source, R.id.tv_approve_status, "field 'mApproveStatusTV'");
    target.mApproveStatusTV = finder.castView(view, R.id.tv_approve_status, "field 'mApproveStatusTV'");
    view = finder.findRequiredView(source, R.id.iv_arrow, "field 'mArrowIV'");
    target.mArrowIV = finder.castView(view, R.id.iv_arrow, "field 'mArrowIV'");
    view = finder.findRequiredView(source, R.id.tv_apply_card_create_time_value, "field 'mCreateTimeTV'");
    target.mCreateTimeTV = finder.castView(view, R.id.tv_apply_card_create_time_value, "field 'mCreateTimeTV'");
    view = finder.findRequiredView(source, R.id.tv_apply_card_valid_time_value, "field 'mValidTimeTV'");
    target.mValidTimeTV = finder.castView(view, R.id.tv_apply_card_valid_time_value, "field 'mValidTimeTV'");
    view = finder.findRequiredView(source, R.id.tv_apply_card_state_value, "field 'mStateTV'");
    target.mStateTV = finder.castView(view, R.id.tv_apply_card_state_value, "field 'mStateTV'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  protected static class InnerUnbinder<T extends ApplyCardViewHolder> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target is cleared after the first unbind, so a second call throws instead of nulling the
      // fields twice.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.draweeView = null;
      target.mCustomerNameTV = null;
      target.mCustomerMobileTV = null;
      target.mApproveStatusTV = null;
      target.mArrowIV = null;
      target.mCreateTimeTV = null;
      target.mValidTimeTV = null;
      target.mStateTV = null;
    }
  }
}
