/*
 * Binds the activity's list view to its field and clears it again on unbind. bind looks up the
 * required view by id, casts it into target.pullListView and returns an unbinder that holds the
 * target. The first unbind call nulls the field, and any later call throws IllegalStateException.
 */
package com.evvorix.mikamanager.profile.addinfo;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.evvorix.mikamanager.R;
import com.mn.tiger.widget.recyclerview.PullToRefreshRecyclerView;

public class ChooseChannelTypeActivity$$ViewBinder<T extends ChooseChannelTypeActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails with an error naming the field if the layout lacks this id, so a
    // layout mismatch shows up at bind time instead of as a later null.
    view = finder.findRequiredView(source, R.id.iprv_category_select_list, "field 'pullListView'");
    target.pullListView = finder.castView(view, R.id.iprv_category_select_list, "field 'pullListView'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  protected static class InnerUnbinder<T extends ChooseChannelTypeActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Setting target to null after clearing makes unbind one-shot, and this guard turns a repeat
      // call into an explicit error.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.pullListView = null;
    }
  }
}
