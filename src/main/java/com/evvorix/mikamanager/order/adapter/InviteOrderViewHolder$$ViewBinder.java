/*
 * Wires an InviteOrderViewHolder to its row layout: bind looks up four TextViews by id in the
 * source and stores each in the matching holder field, and the unbinder it returns later sets
 * those same four fields back to null. Each call to bind returns its own unbinder, tied to that
 * one holder.
 */
package com.evvorix.mikamanager.order.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.evvorix.mikamanager.R;

public class InviteOrderViewHolder$$ViewBinder<T extends InviteOrderViewHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> viewBinding = createUnbinder(target);
    View view;
    // findRequiredView fails when the id is absent from the source, and the quoted field name goes
    // into its message; castView then gives the found View the field's TextView type.
    view = finder.findRequiredView(source, R.id.tv_active_name_value, "field 'mActiveNameTV'");
    target.mActiveNameTV = finder.castView(view, R.id.tv_active_name_value, "field 'mActiveNameTV'");
    view = finder.findRequiredView(source, R.id.tv_order_state_value, "field 'mOrderStateTV'");
    target.mOrderStateTV = finder.castView(view, R.id.tv_order_state_value, "field 'mOrderStateTV'");
    view = finder.findRequiredView(source, R.id.tv_invite_user_value, "field 'mInviteUserTV'");
    target.mInviteUserTV = finder.castView(view, R.id.tv_invite_user_value, "field 'mInviteUserTV'");
    view = finder.findRequiredView(source, R.id.tv_invite_date_value, "field 'mInviteDateTV'");
    target.mInviteDateTV = finder.castView(view, R.id.tv_invite_date_value, "field 'mInviteDateTV'");
    return viewBinding;
  }

  /**
   * Protected so a subclass can return an InnerUnbinder subclass whose unbind(T) also clears other
   * fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends InviteOrderViewHolder> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind on the same unbinder throws, because target is set to null after the first
      // clear.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.mActiveNameTV = null;
      target.mOrderStateTV = null;
      target.mInviteUserTV = null;
      target.mInviteDateTV = null;
    }
  }
}
