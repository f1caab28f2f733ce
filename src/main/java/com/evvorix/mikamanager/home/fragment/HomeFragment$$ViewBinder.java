/*
 * Connects a HomeFragment to its inflated layout. bind looks up each required view by resource id,
 * casts it into the matching fragment field, and attaches debounced click listeners that all
 * forward to the fragment's single onClick method. Every view that gets a listener is also kept in
 * an InnerUnbinder, which bind returns. A later unbind on that object nulls the fragment's view
 * fields and detaches those listeners, so the fragment no longer holds views once its layout is
 * gone. bind must run once per inflated layout before any bound field is read, and unbind may run
 * only once per bind.
 */
package com.evvorix.mikamanager.home.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.evvorix.mikamanager.R;
import com.evvorix.mikamanager.widget.TimeFilterView;

/**
 * The type parameter lets one binder serve HomeFragment subclasses, because it only touches fields
 * and the onClick method declared on HomeFragment.
 */
public class HomeFragment$$ViewBinder<T extends HomeFragment> implements ViewBinder<T> {
  /**
   * Walks the layout in a fixed order. source is the inflated root that finder searches, and the
   * description strings only feed error messages that name the field or method that failed.
   */
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    // Created first so each clickable view can be recorded as soon as its listener is attached.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView throws if the id is absent from source, so every id listed here must exist
    // in the home layout, or binding stops at the first missing one.
    view = finder.findRequiredView(source, R.id.rv_home_state, "field 'recyclerView'");
    // castView checks the found view against the field type, here RecyclerView. A layout element
    // of another class makes the cast fail with the given description.
    target.recyclerView = finder.castView(view, R.id.rv_home_state, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.rl_marketing_analysis_container, "field 'mMarketingAnalysisContainer'");
    target.mMarketingAnalysisContainer = finder.castView(view, R.id.rl_marketing_analysis_container, "field 'mMarketingAnalysisContainer'");
    view = finder.findRequiredView(source, R.id.rl_cost_analysis_container, "field 'mCostAnalysisContainer'");
    target.mCostAnalysisContainer = finder.castView(view, R.id.rl_cost_analysis_container, "field 'mCostAnalysisContainer'");
    view = finder.findRequiredView(source, R.id.tv_cost_today, "field 'mCostKey'");
    target.mCostKey = finder.castView(view, R.id.tv_cost_today, "field 'mCostKey'");
    view = finder.findRequiredView(source, R.id.tv_cost_today_value, "field 'mCostTodayTV'");
    target.mCostTodayTV = finder.castView(view, R.id.tv_cost_today_value, "field 'mCostTodayTV'");
    view = finder.findRequiredView(source, R.id.tv_cost_count_value, "field 'mCostCountTV'");
    target.mCostCountTV = finder.castView(view, R.id.tv_cost_count_value, "field 'mCostCountTV'");
    view = finder.findRequiredView(source, R.id.tv_single_price_value, "field 'mCostSinglePrice'");
    target.mCostSinglePrice = finder.castView(view, R.id.tv_single_price_value, "field 'mCostSinglePrice'");
    view = finder.findRequiredView(source, R.id.tfv_cost_time_filter, "field 'mFilterView'");
    target.mFilterView = finder.castView(view, R.id.tfv_cost_time_filter, "field 'mFilterView'");
    view = finder.findRequiredView(source, R.id.tv_marketing_today_value, "field 'mNewCardCountTV'");
    target.mNewCardCountTV = finder.castView(view, R.id.tv_marketing_today_value, "field 'mNewCardCountTV'");
    view = finder.findRequiredView(source, R.id.tv_gain_micoin_value, "field 'mGainMicoinTV'");
    target.mGainMicoinTV = finder.castView(view, R.id.tv_gain_micoin_value, "field 'mGainMicoinTV'");
    view = finder.findRequiredView(source, R.id.tv_compare_new_card_count_percent, "field 'mNewCardPercent'");
    target.mNewCardPercent = finder.castView(view, R.id.tv_compare_new_card_count_percent, "field 'mNewCardPercent'");
    view = finder.findRequiredView(source, R.id.tv_rebate_count, "field 'mRebateCountTV'");
    target.mRebateCountTV = finder.castView(view, R.id.tv_rebate_count, "field 'mRebateCountTV'");
    view = finder.findRequiredView(source, R.id.tv_compare_new_card_count, "field 'mCompareCardCount'");
    target.mCompareCardCount = finder.castView(view, R.id.tv_compare_new_card_count, "field 'mCompareCardCount'");
    view = finder.findRequiredView(source, R.id.tfv_marketing_time_filter, "field 'marketingFilterView'");
    target.marketingFilterView = finder.castView(view, R.id.tfv_marketing_time_filter, "field 'marketingFilterView'");
    // The description names both the field and the click method, because this one view serves both
    // bindings.
    view = finder.findRequiredView(source, R.id.btn_state, "field 'mStateBTN' and method 'onClick'");
    target.mStateBTN = finder.castView(view, R.id.btn_state, "field 'mStateBTN'");
    // Kept on the unbinder because unbind must still clear this listener after target.mStateBTN
    // has been nulled.
    unbinder.stateBtnView = view;
    // The debouncing listener drops rapid repeat taps, so a burst of taps reaches onClick once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View view) {
          // Every listener passes the tapped view to target.onClick, which tells the views apart
          // with view.getId(). A new clickable id also needs a case there.
          target.onClick(view);
        }
      });
    view = finder.findRequiredView(source, R.id.ll_state_container, "field 'mStateContainer'");
    target.mStateContainer = finder.castView(view, R.id.ll_state_container, "field 'mStateContainer'");
    view = finder.findRequiredView(source, R.id.tv_re_caim_store_again, "field 'mRecaimStore' and method 'onClick'");
    target.mRecaimStore = finder.castView(view, R.id.tv_re_caim_store_again, "field 'mRecaimStore'");
    unbinder.recaimStoreView = view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View view) {
          target.onClick(view);
        }
      });
    view = finder.findRequiredView(source, R.id.ll_manager_icon_container, "field 'mManagerContainer'");
    target.mManagerContainer = finder.castView(view, R.id.ll_manager_icon_container, "field 'mManagerContainer'");
    view = finder.findRequiredView(source, R.id.ll_seller_icon_container, "field 'mSellerContainer'");
    target.mSellerContainer = finder.castView(view, R.id.ll_seller_icon_container, "field 'mSellerContainer'");
    view = finder.findRequiredView(source, R.id.iv_ad, "field 'mAd' and method 'onClick'");
    target.mAd = finder.castView(view, R.id.iv_ad, "field 'mAd'");
    unbinder.adView = view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View view) {
          target.onClick(view);
        }
      });
    view = finder.findRequiredView(source, R.id.ll_scan_container, "field 'mScanContainer' and method 'onClick'");
    target.mScanContainer = finder.castView(view, R.id.ll_scan_container, "field 'mScanContainer'");
    unbinder.scanContainerView = view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View view) {
          target.onClick(view);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_update_seller_tips, "field 'mUpdateTps'");
    target.mUpdateTps = finder.castView(view, R.id.tv_update_seller_tips, "field 'mUpdateTps'");
    view = finder.findRequiredView(source, R.id.ll_open_card_details, "field 'mOpenCardContainer'");
    target.mOpenCardContainer = finder.castView(view, R.id.ll_open_card_details, "field 'mOpenCardContainer'");
    // Method-only binding with no fragment field for this container, so the unbinder field is the
    // only reference kept to it.
    view = finder.findRequiredView(source, R.id.ll_histroy_container, "method 'onClick'");
    unbinder.histroyContainerView = view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View view) {
          target.onClick(view);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_scan_more, "method 'onClick'");
    unbinder.scanMoreView = view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View view) {
          target.onClick(view);
        }
      });
    view = finder.findRequiredView(source, R.id.ll_manager_histroy_container, "method 'onClick'");
    unbinder.managerHistroyContainerView = view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View view) {
          target.onClick(view);
        }
      });
    view = finder.findRequiredView(source, R.id.ll_manager_withdraw_container, "method 'onClick'");
    unbinder.managerWithdrawContainerView = view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View view) {
          target.onClick(view);
        }
      });
    view = finder.findRequiredView(source, R.id.ll_seller_withdraw_container, "method 'onClick'");
    unbinder.sellerWithdrawContainerView = view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View view) {
          target.onClick(view);
        }
      });
    view = finder.findRequiredView(source, R.id.ll_manager_apply_container, "method 'onClick'");
    unbinder.managerApplyContainerView = view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View view) {
          target.onClick(view);
        }
      });
    view = finder.findRequiredView(source, R.id.ll_seller_apply_container, "method 'onClick'");
    unbinder.sellerApplyContainerView = view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View view) {
          target.onClick(view);
        }
      });
    // The caller must keep the returned unbinder to undo this binding later.
    return unbinder;
  }

  /**
   * Overridable hook, so a subclass binder can return its own InnerUnbinder that clears extra
   * fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  /**
   * Holds the target and the eleven views that received click listeners, which is all the state
   * needed to reverse bind.
   */
  protected static class InnerUnbinder<T extends HomeFragment> implements Unbinder {
    /**
     * Non-null from construction until the first unbind, and also serves as the already-unbound
     * flag.
     */
    private T target;

    /**
     * Package-private so bind can fill these directly. Each one is non-null after a completed
     * bind.
     */
    View stateBtnView;

    View recaimStoreView;

    View scanContainerView;

    View adView;

    View histroyContainerView;

    View scanMoreView;

    View managerHistroyContainerView;

    View managerWithdrawContainerView;

    View sellerWithdrawContainerView;

    View managerApplyContainerView;

    View sellerApplyContainerView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    /**
     * Final so the once-only check cannot be bypassed. Subclasses extend the cleanup through
     * unbind(T) instead.
     */
    @Override
    public final void unbind() {
      // A second call finds target already null and throws instead of clearing twice.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      // Cleared only after the fields are nulled, so an exception inside unbind(target) leaves
      // target set.
      target = null;
    }

    /**
     * Mirrors bind in the same order. Each view field on the fragment becomes null, and for
     * clickable views the listener is removed from the stored view before the field is dropped.
     */
    protected void unbind(T target) {
      target.recyclerView = null;

      target.mMarketingAnalysisContainer = null;

      target.mCostAnalysisContainer = null;

      target.mCostKey = null;

      target.mCostTodayTV = null;

      target.mCostCountTV = null;

      target.mCostSinglePrice = null;

      target.mFilterView = null;

      target.mNewCardCountTV = null;

      target.mGainMicoinTV = null;

      target.mNewCardPercent = null;

      target.mRebateCountTV = null;

      target.mCompareCardCount = null;

      target.marketingFilterView = null;

      // Uses the stored view rather than target.mStateBTN, which is nulled on the next line.
      stateBtnView.setOnClickListener(null);
      target.mStateBTN = null;

      target.mStateContainer = null;

      recaimStoreView.setOnClickListener(null);
      target.mRecaimStore = null;

      target.mManagerContainer = null;

      target.mSellerContainer = null;

      adView.setOnClickListener(null);
      target.mAd = null;

      scanContainerView.setOnClickListener(null);
      target.mScanContainer = null;

      target.mUpdateTps = null;

      target.mOpenCardContainer = null;

      // These seven views were bound only for clicks, so removing their listeners is all the
      // cleanup they need.
      histroyContainerView.setOnClickListener(null);
      scanMoreView.setOnClickListener(null);
      managerHistroyContainerView.setOnClickListener(null);
      managerWithdrawContainerView.setOnClickListener(null);
      sellerWithdrawContainerView.setOnClickListener(null);
      managerApplyContainerView.setOnClickListener(null);
      sellerApplyContainerView.setOnClickListener(null);
    }
  }
}
