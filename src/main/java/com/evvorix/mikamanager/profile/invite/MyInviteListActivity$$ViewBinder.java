/*
 * Binds the list screen's views to the activity's fields by resource id, and routes clicks on the
 * package filter text and the time filter icon to the activity's onClick. bind looks up each view,
 * casts it into the matching field and returns an unbinder that holds the target and the two
 * clickable views. Calling unbind later detaches those two listeners and clears every bound field,
 * so the unbinder has to be kept and called at most once.
 */
package com.evvorix.mikamanager.profile.invite;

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

public class MyInviteListActivity$$ViewBinder<T extends MyInviteListActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.rl_no_data_container, "field 'mNoDataContainer'");
    target.mNoDataContainer = finder.castView(view, R.id.rl_no_data_container, "field 'mNoDataContainer'");
    // This view is used by both a field and the click handler, so it is kept on the unbinder for
    // removing its listener later.
    view = finder.findRequiredView(source, R.id.tv_filter, "field 'mCardFilterTV' and method 'onClick'");
    target.mCardFilterTV = finder.castView(view, R.id.tv_filter, "field 'mCardFilterTV'");
    unbinder.filterView = view;
    // The debouncing listener ignores further clicks until it re-enables itself on the main
    // thread, so a fast double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_total_commission_value, "field 'mToalCommissionTV'");
    target.mToalCommissionTV = finder.castView(view, R.id.tv_total_commission_value, "field 'mToalCommissionTV'");
    view = finder.findRequiredView(source, R.id.iv_time_filter, "field 'mTimeFilter' and method 'onClick'");
    target.mTimeFilter = finder.castView(view, R.id.iv_time_filter, "field 'mTimeFilter'");
    unbinder.timeFilterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iprv_invite_list, "field 'pullListView'");
    target.pullListView = finder.castView(view, R.id.iprv_invite_list, "field 'pullListView'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends MyInviteListActivity> implements Unbinder {
    private T target;

    View filterView;

    View timeFilterView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second call fails here, because the first call set target to null after clearing the
      // fields.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.mNoDataContainer = null;

      // Listeners are removed through the stored views, because the activity's fields are being
      // nulled and can't be used to reach them.
      filterView.setOnClickListener(null);
      target.mCardFilterTV = null;
      target.mToalCommissionTV = null;

      timeFilterView.setOnClickListener(null);
      target.mTimeFilter = null;

      target.pullListView = null;
    }
  }
}
