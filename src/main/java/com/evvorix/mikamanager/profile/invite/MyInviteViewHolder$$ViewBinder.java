/*
 * Binds the five text views of an invite list row to the view holder's fields by resource id. bind
 * finds each required view in the source, casts it into its field and returns an unbinder tied to
 * the holder. unbind nulls the same five fields and can be called only once, because it clears its
 * target reference afterwards.
 */
package com.evvorix.mikamanager.profile.invite;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.evvorix.mikamanager.R;

public class MyInviteViewHolder$$ViewBinder<T extends MyInviteViewHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails with an exception naming the field when the row layout lacks this id,
    // so the layout and these fields have to change together.
    view = finder.findRequiredView(source, R.id.tv_invite_card_num_value, "field 'mCardNumTV'");
    target.mCardNumTV = finder.castView(view, R.id.tv_invite_card_num_value, "field 'mCardNumTV'");
    view = finder.findRequiredView(source, R.id.tv_register_time_value, "field 'mRegisterTime'");
    target.mRegisterTime = finder.castView(view, R.id.tv_register_time_value, "field 'mRegisterTime'");
    view = finder.findRequiredView(source, R.id.tv_open_card_commission_value, "field 'mCommissionTV'");
    target.mCommissionTV = finder.castView(view, R.id.tv_open_card_commission_value, "field 'mCommissionTV'");
    view = finder.findRequiredView(source, R.id.tv_open_card_user_value, "field 'mUserNameTV'");
    target.mUserNameTV = finder.castView(view, R.id.tv_open_card_user_value, "field 'mUserNameTV'");
    view = finder.findRequiredView(source, R.id.tv_open_card_package_value, "field 'mPackageNameTV'");
    target.mPackageNameTV = finder.castView(view, R.id.tv_open_card_package_value, "field 'mPackageNameTV'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends MyInviteViewHolder> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second call fails here, because target was set to null after the fields were cleared.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.mCardNumTV = null;
      target.mRegisterTime = null;
      target.mCommissionTV = null;
      target.mUserNameTV = null;
      target.mPackageNameTV = null;
    }
  }
}
