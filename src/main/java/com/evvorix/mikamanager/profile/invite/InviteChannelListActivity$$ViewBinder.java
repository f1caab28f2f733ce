/*
 * Connects InviteChannelListActivity's views to its fields and disconnects them again. bind looks
 * up five required views in source by id and casts each into the matching field. It also attaches
 * a debouncing click listener to the no-company tips text that forwards to target.onClick, and
 * stores that view in the unbinder so the listener can be removed later. The returned unbinder
 * clears the same fields and may be used once.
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

public class InviteChannelListActivity$$ViewBinder<T extends InviteChannelListActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is created first so the tips view can be stored on it during binding;
    // createUnbinder is protected so a subclass can supply its own unbinder.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.rl_no_data_container, "field 'mNoDataContainer'");
    target.mNoDataContainer = finder.castView(view, R.id.rl_no_data_container, "field 'mNoDataContainer'");
    view = finder.findRequiredView(source, R.id.iprv_company_list, "field 'pullListView'");
    target.pullListView = finder.castView(view, R.id.iprv_company_list, "field 'pullListView'");
    view = finder.findRequiredView(source, R.id.tv_choose_tips, "field 'mChooseTips'");
    target.mChooseTips = finder.castView(view, R.id.tv_choose_tips, "field 'mChooseTips'");
    // The description names both the field and the click method, because findRequiredView puts it
    // in the exception it throws when the id is missing from the layout.
    view = finder.findRequiredView(source, R.id.tv_no_company_tips2, "field 'mNoCompanyTips' and method 'onClick'");
    target.mNoCompanyTips = finder.castView(view, R.id.tv_no_company_tips2, "field 'mNoCompanyTips'");
    unbinder.mNoCompanyTipsView = view;
    // DebouncingOnClickListener suppresses repeated clicks in quick succession, so a fast double
    // tap reaches onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_no_company_container, "field 'mNoCompanyContainer'");
    target.mNoCompanyContainer = finder.castView(view, R.id.rl_no_company_container, "field 'mNoCompanyContainer'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends InviteChannelListActivity> implements Unbinder {
    private T target;

    View mNoCompanyTipsView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Because target is nulled after the first unbind, a second call fails here instead of
      // writing to an activity that was already released.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.mNoDataContainer = null;
      target.pullListView = null;
      target.mChooseTips = null;

      // The listener is cleared through the stored view, since the target's field for the same
      // view is nulled on the next line.
      mNoCompanyTipsView.setOnClickListener(null);
      target.mNoCompanyTips = null;
      target.mNoCompanyContainer = null;
    }
  }
}
