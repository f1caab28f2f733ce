/*
 * Binds the company name, opened-card count and commission text views of a CompanyCardViewHolder
 * by resource ID, and returns an unbinder that nulls all three. Each view is found as a required
 * view, cast to its field's type and assigned in field order. The unbinder clears the fields once
 * and throws on a second call.
 */
package com.evvorix.mikamanager.profile.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.evvorix.mikamanager.R;

public class CompanyCardViewHolder$$ViewBinder<T extends CompanyCardViewHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // The quoted field name only appears in the error raised if the layout lacks this ID.
    view = finder.findRequiredView(source, R.id.tv_company_name_value, "field 'mCompanyNameTV'");
    target.mCompanyNameTV = finder.castView(view, R.id.tv_company_name_value, "field 'mCompanyNameTV'");
    view = finder.findRequiredView(source, R.id.tv_open_card_count_value, "field 'mOpencardCountTV'");
    target.mOpencardCountTV = finder.castView(view, R.id.tv_open_card_count_value, "field 'mOpencardCountTV'");
    view = finder.findRequiredView(source, R.id.tv_open_card_commission_value, "field 'mCardCommissionTV'");
    target.mCardCommissionTV = finder.castView(view, R.id.tv_open_card_commission_value, "field 'mCardCommissionTV'");
    return unbinder;
  }

  /**
   * Protected factory so a subclass binder can return an unbinder that also clears its own fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends CompanyCardViewHolder> implements Unbinder {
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

    protected void unbind(T target) {
      target.mCompanyNameTV = null;
      target.mOpencardCountTV = null;
      target.mCardCommissionTV = null;
    }
  }
}
