/*
 * Binds the result screen's two TextViews and its continue button to a CollectionResultActivity.
 * It returns an Unbinder that nulls those fields and detaches the button's debouncing click
 * listener, which forwards to target.onClick. That Unbinder can be used only once, because a
 * second unbind finds the target already cleared and throws.
 */
package com.evvorix.mikamanager.home;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.evvorix.mikamanager.R;

public class CollectionResultActivity$$ViewBinder<T extends CollectionResultActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.tv_income_value, "field 'mIncomeTV'");
    target.mIncomeTV = finder.castView(view, R.id.tv_income_value, "field 'mIncomeTV'");
    view = finder.findRequiredView(source, R.id.tv_trade_num_value, "field 'mTradeNum'");
    target.mTradeNum = finder.castView(view, R.id.tv_trade_num_value, "field 'mTradeNum'");
    // The continue button gets only a click handler and no field, so the unbinder keeps the view
    // to remove the listener later.
    view = finder.findRequiredView(source, R.id.btn_continue, "method 'onClick'");
    unbinder.btnContinueView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends CollectionResultActivity> implements Unbinder {
    private T target;

    View btnContinueView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A null target means unbind already ran, so a repeated call fails here.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.mIncomeTV = null;
      target.mTradeNum = null;
      // Relies on bind having stored the button view; the listener is removed so the view no
      // longer forwards clicks to the activity.
      btnContinueView.setOnClickListener(null);
    }
  }
}
