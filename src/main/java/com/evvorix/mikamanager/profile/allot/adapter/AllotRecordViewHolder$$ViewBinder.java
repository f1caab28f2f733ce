/*
 * Connects the six TextView fields of an AllotRecordViewHolder to views in a given source and
 * returns an Unbinder that later clears them. bind looks up each id with findRequiredView, casts
 * the view to the field's type with castView and stores it on the target. The quoted field names
 * are used only in error messages. InnerUnbinder holds the target until unbind, which nulls the
 * same fields that bind set, so both lists must be changed together whenever a field is added or
 * removed.
 */
package com.evvorix.mikamanager.profile.allot.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.evvorix.mikamanager.R;

public class AllotRecordViewHolder$$ViewBinder<T extends com.evvorix.mikamanager.profile.allot.adapter.AllotRecordViewHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The unbinder comes from an overridable factory, so a subclass can return its own
    // InnerUnbinder that also clears extra fields.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // A required lookup throws an exception that names the field if the id is not in the source,
    // so a layout without this view cannot bind silently.
    view = finder.findRequiredView(source, R.id.tv_allot_mode_value, "field 'mAllotModeTV'");
    target.mAllotModeTV = finder.castView(view, R.id.tv_allot_mode_value, "field 'mAllotModeTV'");
    view = finder.findRequiredView(source, R.id.tv_allot_target_value, "field 'mAllotTargetTV'");
    target.mAllotTargetTV = finder.castView(view, R.id.tv_allot_target_value, "field 'mAllotTargetTV'");
    view = finder.findRequiredView(source, R.id.tv_allot_received_phone_value, "field 'mReceivedMobileTV'");
    target.mReceivedMobileTV = finder.castView(view, R.id.tv_allot_received_phone_value, "field 'mReceivedMobileTV'");
    view = finder.findRequiredView(source, R.id.tv_allot_time_value, "field 'mAllotTimeTV'");
    target.mAllotTimeTV = finder.castView(view, R.id.tv_allot_time_value, "field 'mAllotTimeTV'");
    view = finder.findRequiredView(source, R.id.tv_allot_count_value, "field 'mAllotCountTV'");
    target.mAllotCountTV = finder.castView(view, R.id.tv_allot_count_value, "field 'mAllotCountTV'");
    view = finder.findRequiredView(source, R.id.tv_operator_value, "field 'mOperatorTV'");
    target.mOperatorTV = finder.castView(view, R.id.tv_operator_value, "field 'mOperatorTV'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends com.evvorix.mikamanager.profile.allot.adapter.AllotRecordViewHolder> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // After the first call the target is null, so a second call throws and each Unbinder can be
      // used only once.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      // Dropping the reference lets the holder be garbage-collected even if this Unbinder is still
      // held.
      target = null;
    }

    protected void unbind(T target) {
      target.mAllotModeTV = null;
      target.mAllotTargetTV = null;
      target.mReceivedMobileTV = null;
      target.mAllotTimeTV = null;
      target.mAllotCountTV = null;
      target.mOperatorTV = null;
    }
  }
}
