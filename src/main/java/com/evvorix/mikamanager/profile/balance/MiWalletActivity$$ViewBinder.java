/*
 * Binds the wallet screen's views into a MiWalletActivity's fields and routes three views' clicks
 * to its single onClick method. bind looks up each required view by id in source, casts it into
 * the matching field, and hands back an InnerUnbinder. The unbinder keeps the three clickable
 * views so it can detach their listeners later. Calling unbind a second time throws.
 */
package com.evvorix.mikamanager.profile.balance;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.evvorix.mikamanager.R;
import com.mn.tiger.widget.recyclerview.PullToRefreshRecyclerView;

public class MiWalletActivity$$ViewBinder<T extends MiWalletActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // The description text names the field and method, and ButterKnife puts it in the error it
    // raises when no view with this id exists.
    view = (View) finder.findRequiredView(source, R.id.iv_time_choose, "field 'mTimeChoose' and method 'onClick'");
    target.mTimeChoose = (ImageView) finder.castView(view, R.id.iv_time_choose, "field 'mTimeChoose'");
    // The view is kept so unbind can clear its listener; the mTimeChoose field itself is nulled
    // separately.
    unbinder.timeChooseView = view;
    // Each bound click ends up in the same target.onClick, which decides what to do by switching
    // on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.tv_current_wallet_currency, "field 'mConvertDetailTV'");
    target.mConvertDetailTV = (TextView) finder.castView(view, R.id.tv_current_wallet_currency, "field 'mConvertDetailTV'");
    view = (View) finder.findRequiredView(source, R.id.tv_current_month, "field 'mCurrentTV'");
    target.mCurrentTV = (TextView) finder.castView(view, R.id.tv_current_month, "field 'mCurrentTV'");
    view = (View) finder.findRequiredView(source, R.id.rl_no_data_container, "field 'noDataContainer'");
    target.noDataContainer = (RelativeLayout) finder.castView(view, R.id.rl_no_data_container, "field 'noDataContainer'");
    view = (View) finder.findRequiredView(source, R.id.iprv_balance_details_list, "field 'pullListView'");
    target.pullListView = (PullToRefreshRecyclerView) finder.castView(view, R.id.iprv_balance_details_list, "field 'pullListView'");
    view = (View) finder.findRequiredView(source, R.id.tv_current_balance, "field 'mBalanceTV'");
    target.mBalanceTV = (TextView) finder.castView(view, R.id.tv_current_balance, "field 'mBalanceTV'");
    // Only the click is bound here; the activity has no field for the withdraw button.
    view = (View) finder.findRequiredView(source, R.id.btn_balance_withdraw, "method 'onClick'");
    unbinder.withdrawButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.iv_currency_tips, "method 'onClick'");
    unbinder.currencyTipsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    return unbinder;
  }

  /**
   * Subclass binders can override this to supply an InnerUnbinder subclass that clears more
   * bindings.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends MiWalletActivity> implements Unbinder {
    private T target;

    View timeChooseView;

    View withdrawButtonView;

    View currencyTipsView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A null target means unbind has already run, so a second call fails instead of clearing
      // twice.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      // Dropping the target afterwards means the unbinder no longer holds the activity.
      target = null;
    }

    /**
     * Detaches the three click listeners and nulls every bound field; the unbinder's own view
     * references stay set.
     */
    protected void unbind(T target) {
      timeChooseView.setOnClickListener(null);
      target.mTimeChoose = null;
      target.mConvertDetailTV = null;
      target.mCurrentTV = null;
      target.noDataContainer = null;
      target.pullListView = null;
      target.mBalanceTV = null;
      withdrawButtonView.setOnClickListener(null);
      currencyTipsView.setOnClickListener(null);
    }
  }
}
