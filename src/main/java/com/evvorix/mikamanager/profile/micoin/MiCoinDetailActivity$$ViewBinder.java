/*
 * Binds the views of MiCoinDetailActivity's layout into its annotated fields and routes taps on
 * the order-id row to the activity's onClick. bind looks up each required view in the source,
 * casts it into the matching field, and returns an InnerUnbinder that keeps the target and the
 * clicked view. A later unbind call on it nulls every bound field and detaches the click listener,
 * and it may be called only once.
 */
package com.evvorix.mikamanager.profile.micoin;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.evvorix.mikamanager.R;

public class MiCoinDetailActivity$$ViewBinder<T extends MiCoinDetailActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The unbinder is created first so the click view can be stored on it as soon as that view is
    // found.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView throws when the id is absent from the source and names the field in its
    // message, so a layout missing any of these ids fails at bind time rather than later with a
    // null field.
    view = finder.findRequiredView(source, R.id.ll_mi_coin_detail_convert_container, "field 'mConvertContainer'");
    // castView casts to the field's declared type, LinearLayout or TextView, and reports the id
    // and field name if the view is of another type.
    target.mConvertContainer = finder.castView(view, R.id.ll_mi_coin_detail_convert_container, "field 'mConvertContainer'");
    view = finder.findRequiredView(source, R.id.tv_mika_mi_currency_convert_value, "field 'mConvertValueTV'");
    target.mConvertValueTV = finder.castView(view, R.id.tv_mika_mi_currency_convert_value, "field 'mConvertValueTV'");
    view = finder.findRequiredView(source, R.id.tv_mika_mi_currency_date_value, "field 'mDateValueTV'");
    target.mDateValueTV = finder.castView(view, R.id.tv_mika_mi_currency_date_value, "field 'mDateValueTV'");
    view = finder.findRequiredView(source, R.id.tv_mika_mi_currency_id_value, "field 'mConvertIDValueTV'");
    target.mConvertIDValueTV = finder.castView(view, R.id.tv_mika_mi_currency_id_value, "field 'mConvertIDValueTV'");
    view = finder.findRequiredView(source, R.id.ll_mi_coin_detail_rebate_container, "field 'mRebateContainer'");
    target.mRebateContainer = finder.castView(view, R.id.ll_mi_coin_detail_rebate_container, "field 'mRebateContainer'");
    view = finder.findRequiredView(source, R.id.tv_mika_mi_coin_rebate_value, "field 'mRebateValueTV'");
    target.mRebateValueTV = finder.castView(view, R.id.tv_mika_mi_coin_rebate_value, "field 'mRebateValueTV'");
    view = finder.findRequiredView(source, R.id.tv_mika_mi_coin_rebate_date_value, "field 'mRebateDateValueTV'");
    target.mRebateDateValueTV = finder.castView(view, R.id.tv_mika_mi_coin_rebate_date_value, "field 'mRebateDateValueTV'");
    view = finder.findRequiredView(source, R.id.tv_mika_mi_coin_rebate_valid_date_value, "field 'mRebateDateValidTV'");
    target.mRebateDateValidTV = finder.castView(view, R.id.tv_mika_mi_coin_rebate_valid_date_value, "field 'mRebateDateValidTV'");
    view = finder.findRequiredView(source, R.id.tv_mika_mi_coin_rebate_id_value, "field 'mRebateIDValueTV'");
    target.mRebateIDValueTV = finder.castView(view, R.id.tv_mika_mi_coin_rebate_id_value, "field 'mRebateIDValueTV'");
    view = finder.findRequiredView(source, R.id.ll_mi_coin_detail_gain_container, "field 'mGainContainer'");
    target.mGainContainer = finder.castView(view, R.id.ll_mi_coin_detail_gain_container, "field 'mGainContainer'");
    view = finder.findRequiredView(source, R.id.tv_mika_mi_coin_gain_value, "field 'mGainValueTV'");
    target.mGainValueTV = finder.castView(view, R.id.tv_mika_mi_coin_gain_value, "field 'mGainValueTV'");
    view = finder.findRequiredView(source, R.id.tv_mika_mi_coin_gain_date_value, "field 'mGainDateValueTV'");
    target.mGainDateValueTV = finder.castView(view, R.id.tv_mika_mi_coin_gain_date_value, "field 'mGainDateValueTV'");
    view = finder.findRequiredView(source, R.id.tv_mika_mi_coin_gain_valid_date_value, "field 'mGainDateValidTV'");
    target.mGainDateValidTV = finder.castView(view, R.id.tv_mika_mi_coin_gain_valid_date_value, "field 'mGainDateValidTV'");
    view = finder.findRequiredView(source, R.id.tv_mika_mi_coin_gain_trade_num_value, "field 'mGainTradeNumTV'");
    target.mGainTradeNumTV = finder.castView(view, R.id.tv_mika_mi_coin_gain_trade_num_value, "field 'mGainTradeNumTV'");
    view = finder.findRequiredView(source, R.id.tv_mika_mi_coin_pay_id_value, "field 'mPayIDValueTV'");
    target.mPayIDValueTV = finder.castView(view, R.id.tv_mika_mi_coin_pay_id_value, "field 'mPayIDValueTV'");
    // The activity has no field for the order-id row, so this view is held only on the unbinder,
    // where unbind needs it to clear the listener.
    view = finder.findRequiredView(source, R.id.rl_order_id_container, "method 'onClick'");
    unbinder.rlOrderIdContainerView = view;
    // DebouncingOnClickListener ignores a click that follows another before the main thread
    // re-enables clicks, so a quick double tap yields one onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    return unbinder;
  }

  /**
   * Overridable factory, so a subclass binder can return its own InnerUnbinder with extra cleanup
   * in unbind(T).
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends MiCoinDetailActivity> implements Unbinder {
    /**
     * Set to null once unbind has run; that null is what makes a second unbind fail.
     */
    private T target;

    View rlOrderIdContainerView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Clears the fields so the activity stops referencing views after unbinding; an override that
     * skips super leaves them set.
     */
    protected void unbind(T target) {
      target.mConvertContainer = null;
      target.mConvertValueTV = null;
      target.mDateValueTV = null;
      target.mConvertIDValueTV = null;
      target.mRebateContainer = null;
      target.mRebateValueTV = null;
      target.mRebateDateValueTV = null;
      target.mRebateDateValidTV = null;
      target.mRebateIDValueTV = null;
      target.mGainContainer = null;
      target.mGainValueTV = null;
      target.mGainDateValueTV = null;
      target.mGainDateValidTV = null;
      target.mGainTradeNumTV = null;
      target.mPayIDValueTV = null;

      // Removing the listener drops the anonymous listener's reference to the target.
      rlOrderIdContainerView.setOnClickListener(null);
    }
  }
}
