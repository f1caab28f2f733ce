/*
 * Binds the detail activity's tab strip, pager and search text fields to views found in a layout
 * source, and routes clicks on the search container to the activity's onClick. bind fills the
 * target's fields and returns an unbinder that keeps the clickable container, so unbind can later
 * null the fields and detach the listener. Each lookup uses findRequiredView, so a missing id
 * fails during bind rather than leaving a null field behind.
 */
package com.evvorix.mikamanager.profile.allot;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.evvorix.mikamanager.R;
import com.mn.tiger.widget.viewpager.TGPagerSlidingTabStrip;

public class AllotRecordDetailActivity$$ViewBinder<T extends AllotRecordDetailActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    AllotRecordDetailActivity$$ViewBinder.InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.tgp_choose_num_container, "field 'pagerSlidingTabStrip'");
    target.pagerSlidingTabStrip = (TGPagerSlidingTabStrip) finder.castView(view, R.id.tgp_choose_num_container, "field 'pagerSlidingTabStrip'");
    view = finder.findRequiredView(source, R.id.vp_choose_num_viewpager, "field 'viewPager'");
    target.viewPager = (ViewPager) finder.castView(view, R.id.vp_choose_num_viewpager, "field 'viewPager'");
    view = finder.findRequiredView(source, R.id.tv_search, "field 'searchTV'");
    target.searchTV = (TextView) finder.castView(view, R.id.tv_search, "field 'searchTV'");
    // The container is looked up only for its click and is not stored on the activity, so the
    // unbinder holds it for removing the listener later.
    view = finder.findRequiredView(source, R.id.rl_search_container, "method 'onClick'");
    unbinder.searchContainerView = view;
    // DebouncingOnClickListener drops a click that arrives while an earlier one is still pending,
    // so a rapid double tap reaches onClick once.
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

  protected static class InnerUnbinder<T extends AllotRecordDetailActivity> implements Unbinder {
    private T target;

    View searchContainerView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target is set to null after the first unbind, so a repeated call is detected here and
      // throws.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.pagerSlidingTabStrip = null;
      target.viewPager = null;
      target.searchTV = null;

      // Clearing the listener drops the anonymous listener, which holds a reference to the
      // activity.
      searchContainerView.setOnClickListener(null);
    }
  }
}
