/*
 * Connects a StoreListViewHolder to its row layout with Butter Knife. It looks up the name text,
 * the address text and the claim button by id in source, casts each one and stores it in the
 * holder's field. It returns an unbinder that later sets those three fields back to null.
 */
package com.evvorix.mikamanager.home.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.evvorix.mikamanager.R;

public class StoreListViewHolder$$ViewBinder<T extends StoreListViewHolder> implements ViewBinder<T> {
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.tv_store_name, "field 'mStoreNameTV'");
    target.mStoreNameTV = finder.castView(view, R.id.tv_store_name, "field 'mStoreNameTV'");
    view = finder.findRequiredView(source, R.id.tv_store_address, "field 'mStoreAddressTV'");
    target.mStoreAddressTV = finder.castView(view, R.id.tv_store_address, "field 'mStoreAddressTV'");
    view = finder.findRequiredView(source, R.id.btn_store_claim, "field 'mStoreClaimBTN'");
    target.mStoreClaimBTN = finder.castView(view, R.id.btn_store_claim, "field 'mStoreClaimBTN'");
    return unbinder;
  }

  /**
   * This is a protected hook, so a subclass of this binder can return its own InnerUnbinder
   * subclass that clears more fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends StoreListViewHolder> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // The target is set to null after the first unbind, so a second call fails here rather than
      // clearing the fields again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.mStoreNameTV = null;
      target.mStoreAddressTV = null;
      target.mStoreClaimBTN = null;
    }
  }
}
