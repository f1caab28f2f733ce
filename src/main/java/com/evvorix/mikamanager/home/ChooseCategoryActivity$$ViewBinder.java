/*
 * Butter Knife binder that links ChooseCategoryActivity's pullListView field to the view with id
 * iprv_category_select_list, plus an unbinder that clears the field again.
 */
package com.evvorix.mikamanager.home;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.evvorix.mikamanager.R;
import com.mn.tiger.widget.recyclerview.PullToRefreshRecyclerView;

// Generated code from Butter Knife. Do not modify!
public class ChooseCategoryActivity$$ViewBinder<T extends ChooseCategoryActivity>
        implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The unbinder is created first and keeps the target so that unbind can clear the same field
    // later.
    com.evvorix.mikamanager.home.ChooseCategoryActivity$$ViewBinder.InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails when the id is not present in the source, instead of leaving the
    // field null.
    view = finder.findRequiredView(source, R.id.iprv_category_select_list, "field 'pullListView'");
    target.pullListView = finder.castView(view, R.id.iprv_category_select_list, "field 'pullListView'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends ChooseCategoryActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind throws here, because target is set to null after the first clear.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Drops the reference to the bound view so the activity no longer holds it after unbinding.
     */
    protected void unbind(T target) {
      target.pullListView = null;
    }
  }
}
