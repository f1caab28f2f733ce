/*
 * Binds six required text views of InviteDetailActivity by id, casting each found view into its
 * field, and returns an unbinder that nulls all six fields again. No click listeners are attached,
 * so the unbinder holds only the target. Unbinding is allowed once; a second call throws
 * IllegalStateException.
 */
package com.evvorix.mikamanager.profile.invite;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.evvorix.mikamanager.R;

public class InviteDetailActivity$$ViewBinder<T extends InviteDetailActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // Each lookup throws with a message naming the field when the layout lacks the id, so a layout
    // that drops one of these views fails at bind time.
    view = finder.findRequiredView(source, R.id.tv_open_card_commission_value, "field 'mCommissionTV'");
    target.mCommissionTV = finder.castView(view, R.id.tv_open_card_commission_value, "field 'mCommissionTV'");
    view = finder.findRequiredView(source, R.id.tv_open_card_package_value, "field 'mPacakgeTV'");
    target.mPacakgeTV = finder.castView(view, R.id.tv_open_card_package_value, "field 'mPacakgeTV'");
    view = finder.findRequiredView(source, R.id.tv_invite_card_num_value, "field 'mCardNumTV'");
    target.mCardNumTV = finder.castView(view, R.id.tv_invite_card_num_value, "field 'mCardNumTV'");
    view = finder.findRequiredView(source, R.id.tv_open_card_state_value, "field 'mStateTV'");
    target.mStateTV = finder.castView(view, R.id.tv_open_card_state_value, "field 'mStateTV'");
    view = finder.findRequiredView(source, R.id.tv_register_time_value, "field 'mTimeTV'");
    target.mTimeTV = finder.castView(view, R.id.tv_register_time_value, "field 'mTimeTV'");
    view = finder.findRequiredView(source, R.id.tv_order_id_value, "field 'mOrderID'");
    target.mOrderID = finder.castView(view, R.id.tv_order_id_value, "field 'mOrderID'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends InviteDetailActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Nulling target after the first unbind turns any repeated call into an error instead of a
      // silent no-op.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.mCommissionTV = null;
      target.mPacakgeTV = null;
      target.mCardNumTV = null;
      target.mStateTV = null;
      target.mTimeTV = null;
      target.mOrderID = null;
    }
  }
}
