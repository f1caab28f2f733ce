/*
 * Connects the pool-number search screen's views to its fields. bind looks up each required view
 * by id and casts it into the target field. For the clear icon and the cancel text it also keeps
 * the view and attaches a listener that forwards taps to target.onClick. The returned unbinder
 * detaches those two listeners, nulls all five fields, and may run only once.
 */
package com.evvorix.mikamanager.profile.allot;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.evvorix.mikamanager.R;
import com.mn.tiger.widget.recyclerview.PullToRefreshRecyclerView;

public class SearchPoolNumberActivity$$ViewBinder<T extends SearchPoolNumberActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.iv_clear, "field 'mClearIV' and method 'onClick'");
    target.mClearIV = finder.castView(view, R.id.iv_clear, "field 'mClearIV'");
    // Stored so unbind can detach this listener without going through the target field.
    unbinder.clearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.et_search, "field 'mSearchET'");
    target.mSearchET = finder.castView(view, R.id.et_search, "field 'mSearchET'");
    view = finder.findRequiredView(source, R.id.tv_cancel, "field 'mCancelTV' and method 'onClick'");
    target.mCancelTV = finder.castView(view, R.id.tv_cancel, "field 'mCancelTV'");
    unbinder.cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_no_data_container, "field 'mNoDataContainer'");
    target.mNoDataContainer = finder.castView(view, R.id.rl_no_data_container, "field 'mNoDataContainer'");
    // The pull-to-refresh list is bound like any plain view and gets no listener here.
    view = finder.findRequiredView(source, R.id.ptrv_keywords_list, "field 'pullListView'");
    target.pullListView = finder.castView(view, R.id.ptrv_keywords_list, "field 'pullListView'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends SearchPoolNumberActivity> implements Unbinder {
    private T target;

    View clearView;

    View cancelView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // The first pass nulls target, so a repeat call throws instead of touching the activity
      // again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Listeners are removed through the saved views, since nulling the target fields in this same
     * pass drops those references.
     */
    protected void unbind(T target) {
      clearView.setOnClickListener(null);
      target.mClearIV = null;
      target.mSearchET = null;
      cancelView.setOnClickListener(null);
      target.mCancelTV = null;
      target.mNoDataContainer = null;
      target.pullListView = null;
    }
  }
}
