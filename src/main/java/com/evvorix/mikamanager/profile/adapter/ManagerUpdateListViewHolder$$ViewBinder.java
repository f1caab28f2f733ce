/*
 * Connects a ManagerUpdateListViewHolder to its row views. bind finds the name text, description
 * text, upgrade button and explain text by id in the source, assigns each to its holder field, and
 * returns an unbinder holding the holder. unbind later nulls those four fields and drops the
 * holder; a bind that fails on a missing or mistyped view leaves earlier fields already set.
 */
package com.evvorix.mikamanager.profile.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.evvorix.mikamanager.R;

public class ManagerUpdateListViewHolder$$ViewBinder<T extends ManagerUpdateListViewHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails when the id is missing from the row and castView when the view has
    // the wrong type; the quoted field name appears in that error.
    view = finder.findRequiredView(source, R.id.tv_manager_name, "field 'mManagerNameTV'");
    target.mManagerNameTV = finder.castView(view, R.id.tv_manager_name, "field 'mManagerNameTV'");
    view = finder.findRequiredView(source, R.id.tv_manager_desc, "field 'mManagerDescTV'");
    target.mManagerDescTV = finder.castView(view, R.id.tv_manager_desc, "field 'mManagerDescTV'");
    view = finder.findRequiredView(source, R.id.btn_update, "field 'mManagerUpdateBTN'");
    target.mManagerUpdateBTN = finder.castView(view, R.id.btn_update, "field 'mManagerUpdateBTN'");
    view = finder.findRequiredView(source, R.id.tv_explain, "field 'mExplainTV'");
    target.mExplainTV = finder.castView(view, R.id.tv_explain, "field 'mExplainTV'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends ManagerUpdateListViewHolder> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // The first unbind nulls target, so calling it twice throws.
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
      target.mManagerUpdateBTN = null;
      target.mExplainTV = null;
    }
  }
}
