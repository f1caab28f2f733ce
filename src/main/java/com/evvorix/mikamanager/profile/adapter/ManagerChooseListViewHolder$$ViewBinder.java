/*
 * Connects a ManagerChooseListViewHolder to its row views. bind finds the name text, description
 * text, checkbox and explain text by id in the source, assigns each to its holder field in that
 * order, and returns an unbinder holding the holder. unbind later nulls all four fields and drops
 * the holder, so the row views are not kept alive through it.
 */
package com.evvorix.mikamanager.profile.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.evvorix.mikamanager.R;

public class ManagerChooseListViewHolder$$ViewBinder<T extends ManagerChooseListViewHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // Each findRequiredView fails when the id is missing from the row, and castView fails when the
    // view is not the field's type; the quoted field name is used in that error message.
    view = finder.findRequiredView(source, R.id.tv_manager_name, "field 'mManagerNameTV'");
    target.mManagerNameTV = finder.castView(view, R.id.tv_manager_name, "field 'mManagerNameTV'");
    view = finder.findRequiredView(source, R.id.tv_manager_desc_value, "field 'mManagerDescTV'");
    target.mManagerDescTV = finder.castView(view, R.id.tv_manager_desc_value, "field 'mManagerDescTV'");
    view = finder.findRequiredView(source, R.id.cb_manager_category, "field 'mManagerCB'");
    target.mManagerCB = finder.castView(view, R.id.cb_manager_category, "field 'mManagerCB'");
    view = finder.findRequiredView(source, R.id.tv_explain, "field 'mExplainTV'");
    target.mExplainTV = finder.castView(view, R.id.tv_explain, "field 'mExplainTV'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends ManagerChooseListViewHolder> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // The first unbind nulls target, so calling it twice throws rather than silently clearing
      // nothing.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Clears every field bind set; protected so a subclass unbinder can clear more.
     */
    protected void unbind(T target) {
      target.mManagerNameTV = null;
      target.mManagerDescTV = null;
      target.mManagerCB = null;
      target.mExplainTV = null;
    }
  }
}
