/*
 * Binds the two views ActiviteCodeListActivity uses and returns an unbinder that clears them
 * again. bind looks up each required view by id in the source, casts it and stores it on the
 * target's field. The unbinder holds the target until unbind, which nulls both fields and then
 * drops its own reference.
 */
package com.evvorix.mikamanager.profile.invite;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.evvorix.mikamanager.R;
import com.mn.tiger.widget.recyclerview.PullToRefreshRecyclerView;

public class ActiviteCodeListActivity$$ViewBinder<T extends com.evvorix.mikamanager.profile.invite.ActiviteCodeListActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    // The unbinder is created before any lookup, but it is only returned once both views are found
    // and cast.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.rl_no_data_container, "field 'mNoDataContainer'");
    target.mNoDataContainer = (RelativeLayout) finder.castView(view, R.id.rl_no_data_container, "field 'mNoDataContainer'");
    view = finder.findRequiredView(source, R.id.iprv_company_list, "field 'pullListView'");
    target.pullListView = (PullToRefreshRecyclerView) finder.castView(view, R.id.iprv_company_list, "field 'pullListView'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends com.evvorix.mikamanager.profile.invite.ActiviteCodeListActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target is set to null after the first unbind, so a second call throws here.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Clears the same fields that bind set, so the activity no longer holds the views.
     */
    protected void unbind(T target) {
      target.mNoDataContainer = null;
      target.pullListView = null;
    }
  }
}
