/*
 * Binds the one TextView field of a KeywordViewHolder to the tv_search_result view in a source and
 * returns an Unbinder that sets the field back to null. The lookup throws an exception naming the
 * field if the id is missing.
 */
package com.evvorix.mikamanager.profile.allot.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.evvorix.mikamanager.R;

public class KeywordViewHolder$$ViewBinder<T extends com.evvorix.mikamanager.profile.allot.adapter.KeywordViewHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.tv_search_result, "field 'mSearchTV'");
    target.mSearchTV = finder.castView(view, R.id.tv_search_result, "field 'mSearchTV'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends com.evvorix.mikamanager.profile.allot.adapter.KeywordViewHolder> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Clearing the target after the first call makes any later call throw, so the Unbinder can
      // be used only once.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.mSearchTV = null;
    }
  }
}
