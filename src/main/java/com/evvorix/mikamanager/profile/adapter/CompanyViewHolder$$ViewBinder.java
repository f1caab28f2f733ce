/*
 * Binds the company name text view of a CompanyViewHolder by resource ID and returns an unbinder
 * that clears it. The lookup is a required one, so a layout without that ID fails at bind time
 * instead of leaving the field null. The unbinder's unbind may be called only once.
 */
package com.evvorix.mikamanager.profile.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.evvorix.mikamanager.R;

public class CompanyViewHolder$$ViewBinder<T extends CompanyViewHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.company_name, "field 'mCompanyNameTV'");
    target.mCompanyNameTV = finder.castView(view, R.id.company_name, "field 'mCompanyNameTV'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends CompanyViewHolder> implements Unbinder {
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
    }
  }
}
