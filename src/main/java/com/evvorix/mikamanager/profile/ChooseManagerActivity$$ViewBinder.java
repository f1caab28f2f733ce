/*
 * Binds the choose-manager page's list view and its empty-state container into the activity's
 * fields, and returns an unbinder that sets both back to null.
 */
package com.evvorix.mikamanager.profile;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.evvorix.mikamanager.R;
import com.mn.tiger.widget.recyclerview.PullToRefreshRecyclerView;

public class ChooseManagerActivity$$ViewBinder<T extends ChooseManagerActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView throws if the id is missing from the source; the quoted field name appears
    // only in that error message.
    view = finder.findRequiredView(source, R.id.iprv_manager_select_list, "field 'pullListView'");
    target.pullListView = finder.castView(view, R.id.iprv_manager_select_list, "field 'pullListView'");
    view = finder.findRequiredView(source, R.id.rl_no_data_container, "field 'mNoDataContainer'");
    target.mNoDataContainer = finder.castView(view, R.id.rl_no_data_container, "field 'mNoDataContainer'");
    return unbinder;
  }

  /**
   * Overridable so that a binder for a subclass can return an unbinder that also clears the
   * subclass's own fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends ChooseManagerActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Target is nulled after the first call, so a second call to unbind throws instead of
      // silently doing nothing.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.pullListView = null;
      target.mNoDataContainer = null;
    }
  }
}
