/*
 * Binds the seller list activity's empty-state layout and pull-to-refresh list to its fields, and
 * returns an unbinder that nulls them. bind and unbind touch the same two fields. No click
 * listeners are set here; the activity registers itself for item clicks.
 */
package com.evvorix.mikamanager.home;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.evvorix.mikamanager.R;
import com.mn.tiger.widget.recyclerview.PullToRefreshRecyclerView;

public class MySellerListActivity$$ViewBinder<T extends MySellerListActivity>
        implements ViewBinder<T> {
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    MySellerListActivity$$ViewBinder.InnerUnbinder unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.rl_no_data_container, "field 'mNoDataContainer'");
    target.mNoDataContainer = finder.castView(view, R.id.rl_no_data_container, "field 'mNoDataContainer'");
    view = finder.findRequiredView(source, R.id.iprv_seller_list, "field 'pullListView'");
    target.pullListView = finder.castView(view, R.id.iprv_seller_list, "field 'pullListView'");
    return unbinder;
  }

  protected MySellerListActivity$$ViewBinder.InnerUnbinder<T> createUnbinder(T target) {
    return new MySellerListActivity$$ViewBinder.InnerUnbinder(target);
  }

  protected static class InnerUnbinder<T extends MySellerListActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    /**
     * Guarded so that unbinding twice throws IllegalStateException instead of touching a released
     * target.
     */
    @Override public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.mNoDataContainer = null;
      target.pullListView = null;
    }
  }
}
