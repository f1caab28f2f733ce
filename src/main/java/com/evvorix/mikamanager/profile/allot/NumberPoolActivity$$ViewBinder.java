/*
 * Binds the activity's tab strip, pager, two text views and allot button, and sends clicks on the
 * allot button and on the search container to the activity's onClick. bind looks up each view as
 * required and casts it into the target's field. The returned unbinder keeps the two clickable
 * views so it can later clear their listeners and null the fields. Unbinding may happen once only.
 */
package com.evvorix.mikamanager.profile.allot;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.evvorix.mikamanager.R;
import com.mn.tiger.widget.viewpager.TGPagerSlidingTabStrip;

public class NumberPoolActivity$$ViewBinder<T extends NumberPoolActivity>
        implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails when the id is absent, so every view listed here must exist in the
    // layout before binding.
    view = finder.findRequiredView(source, R.id.tgp_choose_num_container, "field 'pagerSlidingTabStrip'");
    target.pagerSlidingTabStrip = finder.castView(view, R.id.tgp_choose_num_container, "field 'pagerSlidingTabStrip'");
    view = finder.findRequiredView(source, R.id.vp_choose_num_viewpager, "field 'viewPager'");
    target.viewPager = finder.castView(view, R.id.vp_choose_num_viewpager, "field 'viewPager'");
    view = finder.findRequiredView(source, R.id.tv_search, "field 'searchTV'");
    target.searchTV = finder.castView(view, R.id.tv_search, "field 'searchTV'");
    view = finder.findRequiredView(source, R.id.tv_selected_text, "field 'selectedTextTV'");
    target.selectedTextTV = finder.castView(view, R.id.tv_selected_text, "field 'selectedTextTV'");
    view = finder.findRequiredView(source, R.id.btn_allot, "field 'allotBtn' and method 'onClick'");
    target.allotBtn = finder.castView(view, R.id.btn_allot, "field 'allotBtn'");
    // Kept on the unbinder so unbind can detach this listener later.
    unbinder.allotBtnView = view;
    // The debouncing listener drops a click that follows another too closely, so a double tap
    // reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The search container has no field on the activity; it is looked up only to attach the click
    // handler.
    view = finder.findRequiredView(source, R.id.rl_search_container, "method 'onClick'");
    unbinder.searchContainerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  @SuppressWarnings("unchecked")
  protected static class InnerUnbinder<T extends NumberPoolActivity> implements Unbinder {
    private T target;

    View allotBtnView;

    View searchContainerView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // unbind sets target to null once it has run, so this check rejects a second call.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.pagerSlidingTabStrip = null;
      target.viewPager = null;
      target.searchTV = null;
      target.selectedTextTV = null;
      allotBtnView.setOnClickListener(null);
      target.allotBtn = null;
      searchContainerView.setOnClickListener(null);
    }
  }
}
