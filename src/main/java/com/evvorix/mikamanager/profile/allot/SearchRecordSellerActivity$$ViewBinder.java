/*
 * Connects the record-search screen's views to the activity's fields. bind looks up each view by
 * id in the given source, casts it into the matching field, and sends clicks on the clear icon and
 * the cancel label to the activity's onClick. The two clickable views are kept in the returned
 * unbinder. Its unbind detaches their listeners and nulls every field, and it may run only once.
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

public class SearchRecordSellerActivity$$ViewBinder<T extends SearchRecordSellerActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails with the quoted description when the layout lacks this id, so all
    // five ids used here must exist in the layout the activity inflates.
    view = finder.findRequiredView(source, R.id.iv_clear, "field 'mClearIV' and method 'onClick'");
    target.mClearIV = finder.castView(view, R.id.iv_clear, "field 'mClearIV'");
    // The unbinder keeps this view so unbind can remove its listener later.
    unbinder.clearView = view;
    // The debouncing listener passes the clicked view to onClick, which tells the clear icon from
    // the cancel label by switching on the view's id.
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
    view = finder.findRequiredView(source, R.id.ptrv_keywords_list, "field 'pullListView'");
    target.pullListView = finder.castView(view, R.id.ptrv_keywords_list, "field 'pullListView'");
    return unbinder;
  }

  /**
   * This is protected so a subclass binder can return its own unbinder type.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends SearchRecordSellerActivity> implements Unbinder {
    private T target;

    View clearView;

    View cancelView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second call finds target already null and throws instead of touching released views
      // again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      // Dropping the reference marks the bindings as cleared and stops the unbinder from holding
      // the activity.
      target = null;
    }

    protected void unbind(T target) {
      // Listeners are detached before the fields are nulled, and both click views must have been
      // stored by bind, or this would fail.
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
