/*
 * Connects the proxy-list activity's fields to the views in its layout and wires three of those
 * views to its onClick method. Each id is looked up in source with findRequiredView and converted
 * to the field's type with castView, in a fixed sequence. The time-filter, search and invite views
 * get debouncing listeners that forward to target.onClick. The InnerUnbinder that bind returns
 * keeps those three views, so a later unbind can remove their listeners and clear every bound
 * field; unbind can run only once after bind.
 */
package com.evvorix.mikamanager.profile.proxy;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.evvorix.mikamanager.R;

public class MyProxyListActivity$$ViewBinder<T extends MyProxyListActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is created first so that each clickable view can be stored in it as soon as it
    // is found.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // If the id is absent from the layout, findRequiredView fails and its message uses this
    // description, so a missing view is reported by its field name.
    view = finder.findRequiredView(source, R.id.rl_distribution_type_container, "field 'mDistributeContainer'");
    target.mDistributeContainer = finder.castView(view, R.id.rl_distribution_type_container, "field 'mDistributeContainer'");
    view = finder.findRequiredView(source, R.id.tv_time_filter, "field 'mTimeTV'");
    target.mTimeTV = finder.castView(view, R.id.tv_time_filter, "field 'mTimeTV'");
    // The description names both the field and the onClick method because this view feeds both.
    view = finder.findRequiredView(source, R.id.iv_time_filter, "field 'mTimeFilter' and method 'onClick'");
    target.mTimeFilter = finder.castView(view, R.id.iv_time_filter, "field 'mTimeFilter'");
    // Kept in the unbinder so its listener can still be removed after target.mTimeFilter has been
    // set to null.
    unbinder.timeFilterView = view;
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_search, "field 'mSearchTV' and method 'onClick'");
    target.mSearchTV = finder.castView(view, R.id.tv_search, "field 'mSearchTV'");
    unbinder.searchView = view;
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.rg_tab_group, "field 'mTabGroup'");
    target.mTabGroup = finder.castView(view, R.id.rg_tab_group, "field 'mTabGroup'");
    view = finder.findRequiredView(source, R.id.rb_second_distribution, "field 'mSecondDistributeRB'");
    target.mSecondDistributeRB = finder.castView(view, R.id.rb_second_distribution, "field 'mSecondDistributeRB'");
    view = finder.findRequiredView(source, R.id.rb_third_distribution, "field 'mThirdDistributeRB'");
    target.mThirdDistributeRB = finder.castView(view, R.id.rb_third_distribution, "field 'mThirdDistributeRB'");
    view = finder.findRequiredView(source, R.id.rl_second_proxy_container, "field 'mSecondContainer'");
    target.mSecondContainer = finder.castView(view, R.id.rl_second_proxy_container, "field 'mSecondContainer'");
    view = finder.findRequiredView(source, R.id.rl_second_no_data_container, "field 'mSecNoDataContainer'");
    target.mSecNoDataContainer = finder.castView(view, R.id.rl_second_no_data_container, "field 'mSecNoDataContainer'");
    view = finder.findRequiredView(source, R.id.iprv_second_proxy_list, "field 'secondPullListView'");
    target.secondPullListView = finder.castView(view, R.id.iprv_second_proxy_list, "field 'secondPullListView'");
    view = finder.findRequiredView(source, R.id.rl_third_proxy_container, "field 'mThirdContainer'");
    target.mThirdContainer = finder.castView(view, R.id.rl_third_proxy_container, "field 'mThirdContainer'");
    view = finder.findRequiredView(source, R.id.rl_no_data_container, "field 'mNoDataContainer'");
    target.mNoDataContainer = finder.castView(view, R.id.rl_no_data_container, "field 'mNoDataContainer'");
    view = finder.findRequiredView(source, R.id.iprv_proxy_list, "field 'pullListView'");
    target.pullListView = finder.castView(view, R.id.iprv_proxy_list, "field 'pullListView'");
    // The invite button has no field, so the unbinder is the only place that keeps it for later
    // listener removal.
    view = finder.findRequiredView(source, R.id.btn_invite, "method 'onClick'");
    unbinder.inviteButtonView = view;
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    return unbinder;
  }

  /**
   * Subclasses can override this to return their own InnerUnbinder subclass that clears more
   * bindings.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  /**
   * Holds the target until unbind so that the clearing happens only once.
   */
  protected static class InnerUnbinder<T extends MyProxyListActivity> implements Unbinder {
    private T target;

    View timeFilterView;

    View searchView;

    View inviteButtonView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind throws, because target was set to null after the first.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Every field that bind assigned is set back to null here, and the listeners are removed from
     * the three stored views.
     */
    protected void unbind(T target) {
      target.mDistributeContainer = null;
      target.mTimeTV = null;
      timeFilterView.setOnClickListener(null);
      target.mTimeFilter = null;
      searchView.setOnClickListener(null);
      target.mSearchTV = null;
      target.mTabGroup = null;
      target.mSecondDistributeRB = null;
      target.mThirdDistributeRB = null;
      target.mSecondContainer = null;
      target.mSecNoDataContainer = null;
      target.secondPullListView = null;
      target.mThirdContainer = null;
      target.mNoDataContainer = null;
      target.pullListView = null;
      inviteButtonView.setOnClickListener(null);
    }
  }
}
