/*
 * Wires the open-card channel screen's views into OpenCardChannelActivity. bind looks up each
 * required view by id in the source, casts it into the matching target field, and hooks the tips
 * text and the invite button to the activity's onClick through debouncing listeners. The returned
 * InnerUnbinder keeps those two clickable views so that unbind can detach their listeners and then
 * null every bound field. bind must run before the activity uses the fields, and unbind may run
 * only once.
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

public class OpenCardChannelActivity$$ViewBinder<T extends OpenCardChannelActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.rl_no_data_container, "field 'mNoDataContainer'");
    target.mNoDataContainer = finder.castView(view, R.id.rl_no_data_container, "field 'mNoDataContainer'");
    view = finder.findRequiredView(source, R.id.iprv_company_list, "field 'pullListView'");
    target.pullListView = finder.castView(view, R.id.iprv_company_list, "field 'pullListView'");
    // The description names both the field and the click method because this one view serves both;
    // if the view is missing, the lookup fails with this text.
    view = finder.findRequiredView(source, R.id.tv_no_company_tips2, "field 'mNoCompanyTips' and method 'onClick'");
    target.mNoCompanyTips = finder.castView(view, R.id.tv_no_company_tips2, "field 'mNoCompanyTips'");
    unbinder.noCompanyTipsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_no_company_container, "field 'mNoCompanyContainer'");
    target.mNoCompanyContainer = finder.castView(view, R.id.rl_no_company_container, "field 'mNoCompanyContainer'");
    // The invite button has no field, so its view is kept only in the unbinder, where unbind can
    // clear its listener.
    view = finder.findRequiredView(source, R.id.btn_invite, "method 'onClick'");
    unbinder.inviteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends OpenCardChannelActivity> implements Unbinder {
    private T target;

    View noCompanyTipsView;

    View inviteView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Clearing target marks the bindings as released, so a second unbind call throws here
      // instead of nulling the fields again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.mNoDataContainer = null;
      target.pullListView = null;
      noCompanyTipsView.setOnClickListener(null);
      target.mNoCompanyTips = null;
      target.mNoCompanyContainer = null;
      inviteView.setOnClickListener(null);
    }
  }
}
