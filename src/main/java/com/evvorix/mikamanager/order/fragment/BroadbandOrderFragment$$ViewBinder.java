/*
 * Connects a BroadbandOrderFragment's annotated view fields to the views in its inflated layout,
 * and sends clicks on the place-order-time tab and the order-state filter to the fragment's
 * onClick. bind looks up each required id in turn and casts the view to the field's type. It keeps
 * the two clickable views in an InnerUnbinder so that unbind can later detach their listeners and
 * null every field. bind must run before unbind, and each unbinder can be unbound only once.
 */
package com.evvorix.mikamanager.order.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.evvorix.mikamanager.R;
import com.mn.tiger.widget.recyclerview.PullToRefreshRecyclerView;

// Generated code from Butter Knife. Do not modify!
public class BroadbandOrderFragment$$ViewBinder<T extends BroadbandOrderFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is created before any lookup so the clickable views can be stored on it while
    // binding goes on.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // Every lookup is required: if the layout lacks the id, binding fails with a message naming
    // the field instead of leaving the field null.
    view = finder.findRequiredView(source, R.id.rl_no_data_container, "field 'mNoDataContainer'");
    target.mNoDataContainer = finder.castView(view, R.id.rl_no_data_container, "field 'mNoDataContainer'");
    view = finder.findRequiredView(source, R.id.ll_main_container, "field 'mMainContainerLL'");
    target.mMainContainerLL = finder.castView(view, R.id.ll_main_container, "field 'mMainContainerLL'");
    view = finder.findRequiredView(source, R.id.tv_search_content, "field 'mSearchContentTV'");
    target.mSearchContentTV = finder.castView(view, R.id.tv_search_content, "field 'mSearchContentTV'");
    view = finder.findRequiredView(source, R.id.tv_place_order_time, "field 'mPlaceTimeTV' and method 'onClick'");
    target.mPlaceTimeTV = finder.castView(view, R.id.tv_place_order_time, "field 'mPlaceTimeTV'");
    // The view is kept here so unbind can remove this listener even after the target's field has
    // been set to null.
    unbinder.placeTimeView = view;
    // Clicks pass through a debouncing listener, so a quick burst of taps reaches the fragment as
    // a single onClick call, which then switches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_order_state_filter, "field 'mOrderStateFilterTV' and method 'onClick'");
    target.mOrderStateFilterTV = finder.castView(view, R.id.tv_order_state_filter, "field 'mOrderStateFilterTV'");
    unbinder.orderStateFilterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_package_filter, "field 'mPackageFilterTV'");
    target.mPackageFilterTV = finder.castView(view, R.id.tv_package_filter, "field 'mPackageFilterTV'");
    view = finder.findRequiredView(source, R.id.tv_order_type_filter, "field 'mOrderTypeFilterTV'");
    target.mOrderTypeFilterTV = finder.castView(view, R.id.tv_order_type_filter, "field 'mOrderTypeFilterTV'");
    view = finder.findRequiredView(source, R.id.tv_scan_result_detail, "field 'mResultDetailTV'");
    target.mResultDetailTV = finder.castView(view, R.id.tv_scan_result_detail, "field 'mResultDetailTV'");
    view = finder.findRequiredView(source, R.id.tv_place_order_time_result, "field 'mPlaceOrderTimeTV'");
    target.mPlaceOrderTimeTV = finder.castView(view, R.id.tv_place_order_time_result, "field 'mPlaceOrderTimeTV'");
    view = finder.findRequiredView(source, R.id.tv_order_state, "field 'mOrderStateTV'");
    target.mOrderStateTV = finder.castView(view, R.id.tv_order_state, "field 'mOrderStateTV'");
    view = finder.findRequiredView(source, R.id.tv_broadband_package, "field 'mBroadbandPackageTV'");
    target.mBroadbandPackageTV = finder.castView(view, R.id.tv_broadband_package, "field 'mBroadbandPackageTV'");
    view = finder.findRequiredView(source, R.id.tv_order_type, "field 'mOrderTypeTV'");
    target.mOrderTypeTV = finder.castView(view, R.id.tv_order_type, "field 'mOrderTypeTV'");
    // The target field is a plain View, so the found view is stored without a cast.
    view = finder.findRequiredView(source, R.id.v_bg, "field 'mBgView'");
    target.mBgView = view;
    view = finder.findRequiredView(source, R.id.iv_clear, "field 'mClearIV'");
    target.mClearIV = finder.castView(view, R.id.iv_clear, "field 'mClearIV'");
    view = finder.findRequiredView(source, R.id.iprv_invite_list, "field 'pullListView'");
    target.pullListView = finder.castView(view, R.id.iprv_invite_list, "field 'pullListView'");
    return unbinder;
  }

  /**
   * This hook lets a subclass supply its own unbinder type.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  /**
   * Holds the target until unbind runs, plus the two views whose click listeners must be cleared.
   */
  protected static class InnerUnbinder<T extends BroadbandOrderFragment> implements Unbinder {
    private T target;

    View placeTimeView;
    View orderStateFilterView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A null target marks a finished unbind, so a second call throws instead of touching fields
      // that are already cleared.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.mNoDataContainer = null;
      target.mMainContainerLL = null;
      target.mSearchContentTV = null;
      // Listeners are removed through the saved views because the matching target fields are
      // nulled in the same pass.
      placeTimeView.setOnClickListener(null);
      target.mPlaceTimeTV = null;
      orderStateFilterView.setOnClickListener(null);
      target.mOrderStateFilterTV = null;
      target.mPackageFilterTV = null;
      target.mOrderTypeFilterTV = null;
      target.mResultDetailTV = null;
      target.mPlaceOrderTimeTV = null;
      target.mOrderStateTV = null;
      target.mBroadbandPackageTV = null;
      target.mOrderTypeTV = null;
      target.mBgView = null;
      target.mClearIV = null;
      target.pullListView = null;
    }
  }
}
