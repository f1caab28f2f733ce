/*
 * Fills the view fields of an OperateFragment from its inflated layout, and clears them again
 * later. bind looks up each required view by resource id through the Finder, casts it to the
 * field's declared type and writes it straight into the target's package-visible field. It then
 * hands back an InnerUnbinder that holds the same target. Calling unbind on that object nulls
 * every field bind assigned, in the same order, and drops its target reference, so it can be used
 * once only. The quoted field strings travel with each id to the Finder and name the field that a
 * lookup or cast belongs to.
 */
package com.evvorix.mikamanager.home.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.evvorix.mikamanager.R;
import com.evvorix.mikamanager.widget.TimeFilterView;

/**
 * Typed on T extends OperateFragment so the same binder can fill the fields of a subclass
 * instance. It has no fields of its own, so one instance can bind any number of targets.
 */
public class OperateFragment$$ViewBinder<T extends OperateFragment> implements ViewBinder<T> {
  /**
   * Runs every lookup in a fixed sequence. A failing findRequiredView or castView throws out of
   * bind: the fields assigned before it stay set, the rest are untouched, and the unbinder is
   * never returned.
   */
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // Created before the lookups, but the caller only gets it once all of them have succeeded.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    // One scratch variable is reused for each lookup and holds the raw View between the find and
    // the cast.
    View view;
    // Each field takes two steps. findRequiredView requires a view with this id under source, and
    // castView requires it to be an instance of the field's type, here RelativeLayout. Changing a
    // widget's class in the layout therefore needs the matching field type changed too.
    view = (View) finder.findRequiredView(source, R.id.rl_marketing_analysis_container, "field 'marketingContainer'");
    target.marketingContainer = (RelativeLayout) finder.castView(view, R.id.rl_marketing_analysis_container, "field 'marketingContainer'");
    view = (View) finder.findRequiredView(source, R.id.tv_marketing_today_value, "field 'mNewCardCountTV'");
    target.mNewCardCountTV = (TextView) finder.castView(view, R.id.tv_marketing_today_value, "field 'mNewCardCountTV'");
    view = (View) finder.findRequiredView(source, R.id.tv_gain_micoin_value, "field 'mGainMicoinTV'");
    target.mGainMicoinTV = (TextView) finder.castView(view, R.id.tv_gain_micoin_value, "field 'mGainMicoinTV'");
    view = (View) finder.findRequiredView(source, R.id.tv_compare_new_card_count_percent, "field 'mNewCardPercent'");
    target.mNewCardPercent = (TextView) finder.castView(view, R.id.tv_compare_new_card_count_percent, "field 'mNewCardPercent'");
    view = (View) finder.findRequiredView(source, R.id.tv_rebate_count, "field 'mRebateCountTV'");
    target.mRebateCountTV = (TextView) finder.castView(view, R.id.tv_rebate_count, "field 'mRebateCountTV'");
    view = (View) finder.findRequiredView(source, R.id.tv_compare_new_card_count, "field 'mCompareCardCount'");
    target.mCompareCardCount = (TextView) finder.castView(view, R.id.tv_compare_new_card_count, "field 'mCompareCardCount'");
    // TimeFilterView is the app's own widget, and the layout element with this id must be that
    // class or a subclass for the cast to pass.
    view = (View) finder.findRequiredView(source, R.id.tfv_marketing_time_filter, "field 'marketingFilterView'");
    target.marketingFilterView = (TimeFilterView) finder.castView(view, R.id.tfv_marketing_time_filter, "field 'marketingFilterView'");
    view = (View) finder.findRequiredView(source, R.id.tv_open_card_today_value, "field 'mPersonalCardCount'");
    target.mPersonalCardCount = (TextView) finder.castView(view, R.id.tv_open_card_today_value, "field 'mPersonalCardCount'");
    view = (View) finder.findRequiredView(source, R.id.tv_compare_new_card_open_percent, "field 'mPersonalCardPercent'");
    target.mPersonalCardPercent = (TextView) finder.castView(view, R.id.tv_compare_new_card_open_percent, "field 'mPersonalCardPercent'");
    view = (View) finder.findRequiredView(source, R.id.tv_compare_new_open_count, "field 'mPersonalCompare'");
    target.mPersonalCompare = (TextView) finder.castView(view, R.id.tv_compare_new_open_count, "field 'mPersonalCompare'");
    view = (View) finder.findRequiredView(source, R.id.tv_open_card_company_value, "field 'mCompanyCardCount'");
    target.mCompanyCardCount = (TextView) finder.castView(view, R.id.tv_open_card_company_value, "field 'mCompanyCardCount'");
    view = (View) finder.findRequiredView(source, R.id.tv_compare_new_card_open_company_percent, "field 'mCompanyCardPercent'");
    target.mCompanyCardPercent = (TextView) finder.castView(view, R.id.tv_compare_new_card_open_company_percent, "field 'mCompanyCardPercent'");
    view = (View) finder.findRequiredView(source, R.id.tv_compare_new_open_company_count, "field 'mCompanyCompare'");
    target.mCompanyCompare = (TextView) finder.castView(view, R.id.tv_compare_new_open_company_count, "field 'mCompanyCompare'");
    // The open-card details container is bound as a LinearLayout, unlike the RelativeLayout
    // section containers around it.
    view = (View) finder.findRequiredView(source, R.id.ll_open_card_details, "field 'mOpenCardContainerLL'");
    target.mOpenCardContainerLL = (LinearLayout) finder.castView(view, R.id.ll_open_card_details, "field 'mOpenCardContainerLL'");
    // Ids are R fields named exactly as in the layout, including the 'costomer' spelling. Renaming
    // one in the XML without updating these references makes the R field disappear and breaks
    // compilation.
    view = (View) finder.findRequiredView(source, R.id.rl_costomer_analysis_layout, "field 'customerContainer'");
    target.customerContainer = (RelativeLayout) finder.castView(view, R.id.rl_costomer_analysis_layout, "field 'customerContainer'");
    view = (View) finder.findRequiredView(source, R.id.rl_cost_analysis_container, "field 'costContainer'");
    target.costContainer = (RelativeLayout) finder.castView(view, R.id.rl_cost_analysis_container, "field 'costContainer'");
    view = (View) finder.findRequiredView(source, R.id.tv_cost_today, "field 'mCostKey'");
    target.mCostKey = (TextView) finder.castView(view, R.id.tv_cost_today, "field 'mCostKey'");
    view = (View) finder.findRequiredView(source, R.id.tv_cost_today_value, "field 'mTodayCostTV'");
    target.mTodayCostTV = (TextView) finder.castView(view, R.id.tv_cost_today_value, "field 'mTodayCostTV'");
    view = (View) finder.findRequiredView(source, R.id.tv_cost_count_value, "field 'mCostCuntTV'");
    target.mCostCuntTV = (TextView) finder.castView(view, R.id.tv_cost_count_value, "field 'mCostCuntTV'");
    view = (View) finder.findRequiredView(source, R.id.tv_single_price_value, "field 'mSingleCostTV'");
    target.mSingleCostTV = (TextView) finder.castView(view, R.id.tv_single_price_value, "field 'mSingleCostTV'");
    view = (View) finder.findRequiredView(source, R.id.tv_compare_new_costomer_count, "field 'mCompareNewKey'");
    target.mCompareNewKey = (TextView) finder.castView(view, R.id.tv_compare_new_costomer_count, "field 'mCompareNewKey'");
    view = (View) finder.findRequiredView(source, R.id.tv_compare_old_costomer_count_time, "field 'mCompareOldKey'");
    target.mCompareOldKey = (TextView) finder.castView(view, R.id.tv_compare_old_costomer_count_time, "field 'mCompareOldKey'");
    view = (View) finder.findRequiredView(source, R.id.tv_new_costomer_count_value, "field 'mNewCostomerCuntTV'");
    target.mNewCostomerCuntTV = (TextView) finder.castView(view, R.id.tv_new_costomer_count_value, "field 'mNewCostomerCuntTV'");
    view = (View) finder.findRequiredView(source, R.id.tv_old_costomer_count_value, "field 'mOldCostomerCuntTV'");
    target.mOldCostomerCuntTV = (TextView) finder.castView(view, R.id.tv_old_costomer_count_value, "field 'mOldCostomerCuntTV'");
    view = (View) finder.findRequiredView(source, R.id.tv_compare_new_costomer_count_value, "field 'mCompareNewCountTV'");
    target.mCompareNewCountTV = (TextView) finder.castView(view, R.id.tv_compare_new_costomer_count_value, "field 'mCompareNewCountTV'");
    view = (View) finder.findRequiredView(source, R.id.tv_compare_old_costomer_count_value, "field 'mCompareOldCountTV'");
    target.mCompareOldCountTV = (TextView) finder.castView(view, R.id.tv_compare_old_costomer_count_value, "field 'mCompareOldCountTV'");
    view = (View) finder.findRequiredView(source, R.id.rl_business_analysis_layout, "field 'businessContainer'");
    target.businessContainer = (RelativeLayout) finder.castView(view, R.id.rl_business_analysis_layout, "field 'businessContainer'");
    view = (View) finder.findRequiredView(source, R.id.tv_trade_value, "field 'mTotalTradeTV'");
    target.mTotalTradeTV = (TextView) finder.castView(view, R.id.tv_trade_value, "field 'mTotalTradeTV'");
    view = (View) finder.findRequiredView(source, R.id.tv_trade_count_value, "field 'mTotalTradeCountTV'");
    target.mTotalTradeCountTV = (TextView) finder.castView(view, R.id.tv_trade_count_value, "field 'mTotalTradeCountTV'");
    view = (View) finder.findRequiredView(source, R.id.tv_single_trade_value, "field 'mSingleTradeCountTV'");
    target.mSingleTradeCountTV = (TextView) finder.castView(view, R.id.tv_single_trade_value, "field 'mSingleTradeCountTV'");
    view = (View) finder.findRequiredView(source, R.id.tfv_cost_time_filter, "field 'costFilterView'");
    target.costFilterView = (TimeFilterView) finder.castView(view, R.id.tfv_cost_time_filter, "field 'costFilterView'");
    view = (View) finder.findRequiredView(source, R.id.tfv_customer_time_filter, "field 'customerFilterView'");
    target.customerFilterView = (TimeFilterView) finder.castView(view, R.id.tfv_customer_time_filter, "field 'customerFilterView'");
    // Returned so the caller can clear these references later; bind itself keeps no reference to
    // target or source.
    return unbinder;
  }

  /**
   * Protected factory hook: a subclass binder can override it to return its own InnerUnbinder
   * subclass that clears additional fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  /**
   * A static nested class, so it holds no reference to the binder, only to the one target it was
   * created for.
   */
  protected static class InnerUnbinder<T extends OperateFragment> implements Unbinder {
    /**
     * Non-final because null is the marker that the bindings have already been cleared.
     */
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    /**
     * Final so subclasses cannot skip the cleared check; they extend the protected unbind(T)
     * instead.
     */
    @Override
    public final void unbind() {
      // A second call throws IllegalStateException rather than repeating the work on a target
      // already cleared.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      // The fields are cleared first and target is dropped after. If the protected unbind throws,
      // target stays set and a retry is still possible.
      unbind(target);
      target = null;
    }

    /**
     * Nulls the same fields bind assigned, in the same order, so the fragment stops holding its
     * views. A subclass overriding this must call super to keep these fields cleared.
     */
    protected void unbind(T target) {
      target.marketingContainer = null;
      target.mNewCardCountTV = null;
      target.mGainMicoinTV = null;
      target.mNewCardPercent = null;
      target.mRebateCountTV = null;
      target.mCompareCardCount = null;
      target.marketingFilterView = null;
      target.mPersonalCardCount = null;
      target.mPersonalCardPercent = null;
      target.mPersonalCompare = null;
      target.mCompanyCardCount = null;
      target.mCompanyCardPercent = null;
      target.mCompanyCompare = null;
      target.mOpenCardContainerLL = null;
      target.customerContainer = null;
      target.costContainer = null;
      target.mCostKey = null;
      target.mTodayCostTV = null;
      target.mCostCuntTV = null;
      target.mSingleCostTV = null;
      target.mCompareNewKey = null;
      target.mCompareOldKey = null;
      target.mNewCostomerCuntTV = null;
      target.mOldCostomerCuntTV = null;
      target.mCompareNewCountTV = null;
      target.mCompareOldCountTV = null;
      target.businessContainer = null;
      target.mTotalTradeTV = null;
      target.mTotalTradeCountTV = null;
      target.mSingleTradeCountTV = null;
      target.costFilterView = null;
      target.customerFilterView = null;
    }
  }
}
