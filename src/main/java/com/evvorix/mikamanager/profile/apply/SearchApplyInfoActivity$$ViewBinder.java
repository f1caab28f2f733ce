/*
 * Binds the search activity's views once its layout is set. bind looks up each required view by id
 * in source, casts it into the matching target field, and routes the clear icon and the cancel
 * text to target.onClick through debouncing listeners. The returned InnerUnbinder keeps the two
 * clickable views so it can later detach their listeners and null the target's fields, and it can
 * be used only once.
 */
package com.evvorix.mikamanager.profile.apply;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.evvorix.mikamanager.R;
import com.mn.tiger.widget.recyclerview.PullToRefreshRecyclerView;

public class SearchApplyInfoActivity$$ViewBinder<T extends SearchApplyInfoActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is created first so each clickable view can be stored on it as it is bound;
    // createUnbinder is the hook a subclass can override to supply its own unbinder.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.iv_clear, "field 'mClearIV' and method 'onClick'");
    target.mClearIV = finder.castView(view, R.id.iv_clear, "field 'mClearIV'");
    unbinder.ivClear = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.et_search, "field 'mSearchET'");
    target.mSearchET = finder.castView(view, R.id.et_search, "field 'mSearchET'");
    view = finder.findRequiredView(source, R.id.rl_no_data_container, "field 'mNoDataContainer'");
    target.mNoDataContainer = finder.castView(view, R.id.rl_no_data_container, "field 'mNoDataContainer'");
    view = finder.findRequiredView(source, R.id.ptrv_msg_list, "field 'pullListView'");
    target.pullListView = finder.castView(view, R.id.ptrv_msg_list, "field 'pullListView'");
    // The cancel text has no field on the target, so only the unbinder holds a reference to it,
    // which it needs to remove the listener later.
    view = finder.findRequiredView(source, R.id.tv_cancel, "method 'onClick'");
    unbinder.tvCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends SearchApplyInfoActivity> implements Unbinder {
    View ivClear;

    View tvCancel;

    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Clearing target after the first call makes a second unbind fail fast instead of touching
      // the views again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      ivClear.setOnClickListener(null);
      target.mClearIV = null;
      target.mSearchET = null;
      target.mNoDataContainer = null;
      target.pullListView = null;
      tvCancel.setOnClickListener(null);
    }
  }
}
