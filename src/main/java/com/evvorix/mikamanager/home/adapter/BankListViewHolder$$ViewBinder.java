/*
 * Binds the bank name TextView by id onto BankListViewHolder's mBankNameTV and returns an
 * InnerUnbinder that nulls that field again. findRequiredView fails with the field's description
 * if the id is missing from the source view. unbind() can run once; a second call throws
 * IllegalStateException because the stored target is cleared after the first.
 */
package com.evvorix.mikamanager.home.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.evvorix.mikamanager.R;

public class BankListViewHolder$$ViewBinder<T extends BankListViewHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.tv_bank_name, "field 'mBankNameTV'");
    target.mBankNameTV = finder.castView(view, R.id.tv_bank_name, "field 'mBankNameTV'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends BankListViewHolder> implements Unbinder {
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
      target.mBankNameTV = null;
    }
  }
}
