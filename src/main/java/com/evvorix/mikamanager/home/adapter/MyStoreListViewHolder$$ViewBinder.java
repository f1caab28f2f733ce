/*
 * Fills the store-name and store-address TextViews of a MyStoreListViewHolder by id lookup in the
 * source, then returns an unbinder that resets both. Both lookups are required, so either id
 * missing from the row layout stops binding with an error.
 */
package com.evvorix.mikamanager.home.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.evvorix.mikamanager.R;

public class MyStoreListViewHolder$$ViewBinder<T extends MyStoreListViewHolder>
    implements ViewBinder<T> {

  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.tv_store_name, "field 'mStoreNameTV'");
    target.mStoreNameTV = finder.castView(view, R.id.tv_store_name, "field 'mStoreNameTV'");
    // The address view is found and cast the same way, and its description string names
    // mStoreAddressTV in any error.
    view = finder.findRequiredView(source, R.id.tv_store_address, "field 'mStoreAddressTV'");
    target.mStoreAddressTV = finder.castView(view, R.id.tv_store_address, "field 'mStoreAddressTV'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  protected static class InnerUnbinder<T extends MyStoreListViewHolder> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
        this.target = target;
    }

    @Override public final void unbind() {
      // A null target means unbind already ran, so the second call throws instead of clearing
      // fields twice.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.mStoreNameTV = null;
      target.mStoreAddressTV = null;
    }
  }
}
