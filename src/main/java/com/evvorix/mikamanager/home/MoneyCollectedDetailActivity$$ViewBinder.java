/*
 * Looks up three required text views by id, stores them in the detail activity's fields and
 * returns an unbinder that nulls those fields. No listeners are attached, so unbinding only clears
 * references. A second unbind call throws IllegalStateException because the target is dropped
 * after the first.
 */
package com.evvorix.mikamanager.home;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.evvorix.mikamanager.R;

public class MoneyCollectedDetailActivity$$ViewBinder<T extends MoneyCollectedDetailActivity>
        implements ViewBinder<T> {
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    MoneyCollectedDetailActivity$$ViewBinder.InnerUnbinder unbinder = createUnbinder(target);
    View view;
    // findRequiredView throws when the id is absent from the source, using the description string
    // to name the field in its message.
    view = finder.findRequiredView(source, R.id.tv_money_collected_amount_get_score_value, "field 'mScoreValue'");
    target.mScoreValue = finder.castView(view, R.id.tv_money_collected_amount_get_score_value, "field 'mScoreValue'");
    view = finder.findRequiredView(source, R.id.tv_money_collected_trans_time_value, "field 'mTimeValue'");
    target.mTimeValue = finder.castView(view, R.id.tv_money_collected_trans_time_value, "field 'mTimeValue'");
    view = finder.findRequiredView(source, R.id.tv_money_collected_trans_id_value, "field 'mTransId'");
    target.mTransId = finder.castView(view, R.id.tv_money_collected_trans_id_value, "field 'mTransId'");
    return unbinder;
  }

  protected MoneyCollectedDetailActivity$$ViewBinder.InnerUnbinder<T> createUnbinder(T target) {
    return new MoneyCollectedDetailActivity$$ViewBinder.InnerUnbinder(target);
  }

  protected static class InnerUnbinder<T extends MoneyCollectedDetailActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Clears exactly the three fields that bind assigned.
     */
    protected void unbind(T target) {
      target.mScoreValue = null;
      target.mTimeValue = null;
      target.mTransId = null;
    }
  }
}
