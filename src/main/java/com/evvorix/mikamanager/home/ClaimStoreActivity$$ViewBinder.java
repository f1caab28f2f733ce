/*
 * Connects ClaimStoreActivity to its layout. bind looks up each required view by id from the given
 * source and assigns four of them to the activity's fields. It also puts a debounced click
 * listener on three views, and each listener forwards the click to the activity's onClick. The
 * three clickable views are kept in the InnerUnbinder that bind returns, so that unbind can later
 * detach those listeners and clear the fields.
 */
package com.evvorix.mikamanager.home;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.evvorix.mikamanager.R;
import com.mn.tiger.widget.recyclerview.PullToRefreshRecyclerView;

public class ClaimStoreActivity$$ViewBinder<T extends ClaimStoreActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The unbinder is created first so that each clickable view can be recorded on it as soon as
    // it is found.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // The quoted description only names the binding in the error Butter Knife raises when the id
    // is not in the layout.
    view = finder.findRequiredView(source, R.id.et_claim_store_search, "field 'mSearchET'");
    target.mSearchET = finder.castView(view, R.id.et_claim_store_search, "field 'mSearchET'");
    view = finder.findRequiredView(source, R.id.tv_claim_store_city, "field 'mCityTV' and method 'onClick'");
    target.mCityTV = finder.castView(view, R.id.tv_claim_store_city, "field 'mCityTV'");
    unbinder.cityView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_no_data_container, "field 'mNoDataContainer'");
    target.mNoDataContainer = finder.castView(view, R.id.rl_no_data_container, "field 'mNoDataContainer'");
    view = finder.findRequiredView(source, R.id.ptrv_store_list, "field 'mPullStoreListET'");
    target.mPullStoreListET = finder.castView(view, R.id.ptrv_store_list, "field 'mPullStoreListET'");
    // This view gets a listener but no field, so only the unbinder holds on to it.
    view = finder.findRequiredView(source, R.id.rl_claim_store_container, "method 'onClick'");
    unbinder.containerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_create_store, "method 'onClick'");
    unbinder.createStoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    return unbinder;
  }

  /**
   * Subclasses can override this hook to supply their own unbinder.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends ClaimStoreActivity> implements Unbinder {
    private T target;

    View cityView;

    View containerView;

    View createStoreView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Clearing target after the first unbind makes a second call fail here instead of touching
      // the fields again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.mSearchET = null;
      cityView.setOnClickListener(null);
      target.mCityTV = null;
      target.mNoDataContainer = null;
      target.mPullStoreListET = null;
      containerView.setOnClickListener(null);
      createStoreView.setOnClickListener(null);
    }
  }
}
