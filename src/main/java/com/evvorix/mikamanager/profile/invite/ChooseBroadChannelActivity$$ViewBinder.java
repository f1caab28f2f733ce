/*
 * Binds the five views ChooseBroadChannelActivity uses and wires a click listener on the
 * no-company tip. bind finds each required view by id, casts it and stores it on the target. For
 * the tip, it also keeps the view in the unbinder and sets a debouncing listener that forwards to
 * the target's onClick. unbind removes that listener and nulls every bound field, then drops the
 * target, so a second unbind throws.
 */
package com.evvorix.mikamanager.profile.invite;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.evvorix.mikamanager.R;
import com.mn.tiger.widget.recyclerview.PullToRefreshRecyclerView;

public class ChooseBroadChannelActivity$$ViewBinder<T extends com.evvorix.mikamanager.profile.invite.ChooseBroadChannelActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.rl_no_data_container, "field 'mNoDataContainer'");
    target.mNoDataContainer = (RelativeLayout) finder.castView(view, R.id.rl_no_data_container, "field 'mNoDataContainer'");
    view = finder.findRequiredView(source, R.id.iprv_company_list, "field 'pullListView'");
    target.pullListView = (PullToRefreshRecyclerView) finder.castView(view, R.id.iprv_company_list, "field 'pullListView'");
    view = finder.findRequiredView(source, R.id.tv_choose_tips, "field 'mChooseTips'");
    target.mChooseTips = (TextView) finder.castView(view, R.id.tv_choose_tips, "field 'mChooseTips'");
    // This lookup serves both the field and the click method, so its description names both.
    view = finder.findRequiredView(source, R.id.tv_no_company_tips2, "field 'mNoCompanyTips' and method 'onClick'");
    target.mNoCompanyTips = (TextView) finder.castView(view, R.id.tv_no_company_tips2, "field 'mNoCompanyTips'");
    // Kept in the unbinder so the listener can be removed later without relying on the target's
    // field.
    unbinder.noCompanyTipsView = view;
    // DebouncingOnClickListener ignores clicks that arrive in quick succession and passes the rest
    // to doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // target is final in bind, so this listener calls the activity that was bound.
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_no_company_container, "field 'mNoCompanyContainer'");
    target.mNoCompanyContainer = (RelativeLayout) finder.castView(view, R.id.rl_no_company_container, "field 'mNoCompanyContainer'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends com.evvorix.mikamanager.profile.invite.ChooseBroadChannelActivity> implements Unbinder {
    private T target;

    View noCompanyTipsView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // The guard makes a repeated unbind fail at once instead of acting on a null target.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.mNoDataContainer = null;
      target.pullListView = null;
      target.mChooseTips = null;
      // Detaching the listener stops the view from calling back into the activity after unbind.
      noCompanyTipsView.setOnClickListener(null);
      target.mNoCompanyTips = null;
      target.mNoCompanyContainer = null;
    }
  }
}
