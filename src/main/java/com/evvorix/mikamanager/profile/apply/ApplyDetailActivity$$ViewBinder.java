/*
 * Binds the views of ApplyDetailActivity. bind finds each required view in source by its id, casts
 * it to the type of the target field, and assigns it. It then returns an unbinder that later sets
 * those same fields back to null. bind and InnerUnbinder.unbind must stay in step: every field
 * bound here must also be cleared there.
 */
package com.evvorix.mikamanager.profile.apply;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.evvorix.mikamanager.R;
import com.facebook.drawee.view.SimpleDraweeView;

public class ApplyDetailActivity$$ViewBinder<T extends ApplyDetailActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    // The unbinder is created through a protected factory, so a subclass binder can return its own
    // InnerUnbinder that clears extra fields.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails when the id is absent from the layout, and the quoted field
    // description names the field in that failure.
    view = finder.findRequiredView(source, R.id.dv_customer_img, "field 'draweeView'");
    // castView casts the found view to the field's declared type, here SimpleDraweeView, and fails
    // if the layout holds a different view class under this id.
    target.draweeView = finder.castView(view, R.id.dv_customer_img, "field 'draweeView'");
    view = finder.findRequiredView(source, R.id.tv_customer_name, "field 'mCustomerNameTV'");
    target.mCustomerNameTV = finder.castView(view, R.id.tv_customer_name, "field 'mCustomerNameTV'");
    view = finder.findRequiredView(source, R.id.tv_customer_mobile, "field 'mCustomerMobileTV'");
    target.mCustomerMobileTV = finder.castView(view, R.id.tv_customer_mobile, "field 'mCustomerMobileTV'");
    view = finder.findRequiredView(source, R.id.tv_approve_status_value, "field 'mApproveStatusTV'");
    target.mApproveStatusTV = finder.castView(view, R.id.tv_approve_status_value, "field 'mApproveStatusTV'");
    view = finder.findRequiredView(source, R.id.tv_upload_type_value, "field 'mUploadTypeTV'");
    target.mUploadTypeTV = finder.castView(view, R.id.tv_upload_type_value, "field 'mUploadTypeTV'");
    view = finder.findRequiredView(source, R.id.tv_apply_card_create_time_value, "field 'mCreateTimeTV'");
    target.mCreateTimeTV = finder.castView(view, R.id.tv_apply_card_create_time_value, "field 'mCreateTimeTV'");
    view = finder.findRequiredView(source, R.id.tv_apply_card_valid_time_value, "field 'mValidTimeTV'");
    target.mValidTimeTV = finder.castView(view, R.id.tv_apply_card_valid_time_value, "field 'mValidTimeTV'");
    view = finder.findRequiredView(source, R.id.tv_apply_card_state_value, "field 'mStateTV'");
    target.mStateTV = finder.castView(view, R.id.tv_apply_card_state_value, "field 'mStateTV'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  /**
   * Keeps the bound activity so its fields can be cleared later, and drops the reference itself
   * once unbinding is done.
   */
  protected static class InnerUnbinder<T extends ApplyDetailActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind call fails here, because target was already nulled by the first.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      // Clearing the reference makes unbinding one-shot and stops this unbinder from keeping the
      // activity reachable.
      target = null;
    }

    /**
     * Overridable, so a subclass can clear more fields, and it should call this version too.
     */
    protected void unbind(T target) {
      target.draweeView = null;
      target.mCustomerNameTV = null;
      target.mCustomerMobileTV = null;
      target.mApproveStatusTV = null;
      target.mUploadTypeTV = null;
      target.mCreateTimeTV = null;
      target.mValidTimeTV = null;
      target.mStateTV = null;
    }
  }
}
