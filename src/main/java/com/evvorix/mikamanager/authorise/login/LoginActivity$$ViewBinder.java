/*
 * Binds and clears LoginActivity's pager and tab strip fields. bind looks up each required view by
 * resource id in the given source, casts it into the target's field, and returns an InnerUnbinder
 * that later sets both fields back to null.
 */
package com.evvorix.mikamanager.authorise.login;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.evvorix.mikamanager.R;
import com.mn.tiger.widget.viewpager.TGPagerSlidingTabStrip;

public class LoginActivity$$ViewBinder<T extends LoginActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // The quoted field description becomes part of ButterKnife's failure message when the id is
    // absent from the source.
    view = finder.findRequiredView(source, R.id.vp_login_viewpager, "field 'viewPager'");
    target.viewPager = finder.castView(view, R.id.vp_login_viewpager, "field 'viewPager'");
    view = finder.findRequiredView(source, R.id.tgp_login_container, "field 'pagerSlidingTabStrip'");
    target.pagerSlidingTabStrip = finder.castView(view, R.id.tgp_login_container, "field 'pagerSlidingTabStrip'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends LoginActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target also serves as the already-unbound flag: it is null after the first unbind, so a
      // second call throws instead of clearing the fields again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.viewPager = null;
      target.pagerSlidingTabStrip = null;
    }
  }
}
