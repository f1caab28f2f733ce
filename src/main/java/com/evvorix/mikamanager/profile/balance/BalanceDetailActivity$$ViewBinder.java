/*
 * Injects the fourteen views of BalanceDetailActivity by resource ID and returns an unbinder that
 * clears them. The fields split into a withdrawal group, whose account rows are RelativeLayouts,
 * and a conversion group under its own LinearLayout. bind fills both groups regardless of which
 * one the activity later shows. Each lookup uses the required variant and is cast to the field's
 * declared type, so the layout must contain every ID with a matching view class.
 */
package com.evvorix.mikamanager.profile.balance;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.evvorix.mikamanager.R;

public class BalanceDetailActivity$$ViewBinder<T extends BalanceDetailActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // Created up front and returned only after the last field is assigned.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // The quoted text names the field in the library's error message when the ID is absent.
    view = finder.findRequiredView(source, R.id.ll_withdraw_container, "field 'mWithdrawContainer'");
    target.mWithdrawContainer = finder.castView(view, R.id.ll_withdraw_container, "field 'mWithdrawContainer'");
    view = finder.findRequiredView(source, R.id.tv_withdraw_account_type_value, "field 'mAccountTypeTV'");
    target.mAccountTypeTV = finder.castView(view, R.id.tv_withdraw_account_type_value, "field 'mAccountTypeTV'");
    view = finder.findRequiredView(source, R.id.tv_balance_time_value, "field 'mTimeValueTV'");
    target.mTimeValueTV = finder.castView(view, R.id.tv_balance_time_value, "field 'mTimeValueTV'");
    view = finder.findRequiredView(source, R.id.tv_withdraw_account_value, "field 'mAccountValueTV'");
    target.mAccountValueTV = finder.castView(view, R.id.tv_withdraw_account_value, "field 'mAccountValueTV'");
    view = finder.findRequiredView(source, R.id.tv_withdraw_money_value, "field 'mMoneyValueTV'");
    target.mMoneyValueTV = finder.castView(view, R.id.tv_withdraw_money_value, "field 'mMoneyValueTV'");
    view = finder.findRequiredView(source, R.id.tv_withdraw_id_value, "field 'mIDValueTV'");
    target.mIDValueTV = finder.castView(view, R.id.tv_withdraw_id_value, "field 'mIDValueTV'");
    view = finder.findRequiredView(source, R.id.tv_withdraw_state_value, "field 'mStateValueTV'");
    target.mStateValueTV = finder.castView(view, R.id.tv_withdraw_state_value, "field 'mStateValueTV'");
    view = finder.findRequiredView(source, R.id.tv_mi_withdraw_remark_value, "field 'mRemarkValueTV'");
    target.mRemarkValueTV = finder.castView(view, R.id.tv_mi_withdraw_remark_value, "field 'mRemarkValueTV'");
    // These two rows are bound as RelativeLayouts so the activity can hide whole rows, not just
    // their text.
    view = finder.findRequiredView(source, R.id.rl_account_type_container, "field 'mAccountTypeContainerRL'");
    target.mAccountTypeContainerRL = finder.castView(view, R.id.rl_account_type_container, "field 'mAccountTypeContainerRL'");
    view = finder.findRequiredView(source, R.id.rl_account_value_container, "field 'mAccountValueContainerRL'");
    target.mAccountValueContainerRL = finder.castView(view, R.id.rl_account_value_container, "field 'mAccountValueContainerRL'");
    // Start of the conversion group, which the activity shows in place of the withdrawal
    // container.
    view = finder.findRequiredView(source, R.id.ll_convert_container, "field 'mConvertContainer'");
    target.mConvertContainer = finder.castView(view, R.id.ll_convert_container, "field 'mConvertContainer'");
    view = finder.findRequiredView(source, R.id.tv_mika_mi_balance_convert_value, "field 'mBalanceConvert'");
    target.mBalanceConvert = finder.castView(view, R.id.tv_mika_mi_balance_convert_value, "field 'mBalanceConvert'");
    view = finder.findRequiredView(source, R.id.tv_mika_mi_balance_date_value, "field 'mBalanceDate'");
    target.mBalanceDate = finder.castView(view, R.id.tv_mika_mi_balance_date_value, "field 'mBalanceDate'");
    view = finder.findRequiredView(source, R.id.tv_mika_mi_balance_id_value, "field 'mBalanceID'");
    target.mBalanceID = finder.castView(view, R.id.tv_mika_mi_balance_id_value, "field 'mBalanceID'");
    return unbinder;
  }

  /**
   * A subclass can override this factory to return its own InnerUnbinder that clears extra fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  /**
   * Holds the activity only until unbind, after which the reference is dropped.
   */
  protected static class InnerUnbinder<T extends BalanceDetailActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind finds target already null and throws rather than silently succeeding.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Must list exactly the fields that bind assigns; any field left out keeps its view after
     * unbind.
     */
    protected void unbind(T target) {
      target.mWithdrawContainer = null;
      target.mAccountTypeTV = null;
      target.mTimeValueTV = null;
      target.mAccountValueTV = null;
      target.mMoneyValueTV = null;
      target.mIDValueTV = null;
      target.mStateValueTV = null;
      target.mRemarkValueTV = null;
      target.mAccountTypeContainerRL = null;
      target.mAccountValueContainerRL = null;
      target.mConvertContainer = null;
      target.mBalanceConvert = null;
      target.mBalanceDate = null;
      target.mBalanceID = null;
    }
  }
}
