/*
 * Wires the store-name TextView and the selection ImageView of a CollectionStoreListViewHolder by
 * id from a source. It returns an unbinder that nulls both fields again. Both lookups are
 * required, so a layout missing either id fails while binding rather than later in fillData.
 */
package com.evvorix.mikamanager.home.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.evvorix.mikamanager.R;

public class CollectionStoreListViewHolder$$ViewBinder<T extends CollectionStoreListViewHolder>
    implements ViewBinder<T> {

  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.tv_store_name, "field 'mStoreNameTV'");
    target.mStoreNameTV = finder.castView(view, R.id.tv_store_name, "field 'mStoreNameTV'");
    // The selection icon goes through the same lookup; castView converts the found View to the
    // ImageView field type and names the id and field if the type does not match.
    view = finder.findRequiredView(source, R.id.iv_store_selected, "field 'mStoreIV'");
    target.mStoreIV = finder.castView(view, R.id.iv_store_selected, "field 'mStoreIV'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  protected static class InnerUnbinder<T extends CollectionStoreListViewHolder> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
        this.target = target;
    }

    @Override public final void unbind() {
      // Unbinding happens only once: after the first call target is null and any further call
      // throws.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.mStoreNameTV = null;
      target.mStoreIV = null;
    }
  }
}
