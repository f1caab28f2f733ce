/*
 * Binds the activity's annotated views and click handlers with ButterKnife. bind looks up each
 * required view by id in the source and casts it into the matching activity field. It also wraps
 * each clickable view in a debouncing listener that forwards to the activity's single onClick. The
 * InnerUnbinder it returns keeps the clickable views, so unbind can later null the activity fields
 * and remove those listeners.
 */
package com.evvorix.mikamanager.profile;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.evvorix.mikamanager.R;

public class MyCodeActivity$$ViewBinder<T extends MyCodeActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.iv_my_code, "field 'mQrCodeIV'");
    target.mQrCodeIV = finder.castView(view, R.id.iv_my_code, "field 'mQrCodeIV'");
    view = finder.findRequiredView(source, R.id.tv_tips, "field 'mTips'");
    target.mTips = finder.castView(view, R.id.tv_tips, "field 'mTips'");
    view = finder.findRequiredView(source, R.id.tv_tips1, "field 'mTips1'");
    target.mTips1 = finder.castView(view, R.id.tv_tips1, "field 'mTips1'");
    view = finder.findRequiredView(source, R.id.tv_tips2, "field 'mTips2'");
    target.mTips2 = finder.castView(view, R.id.tv_tips2, "field 'mTips2'");
    view = finder.findRequiredView(source, R.id.tv_company_name, "field 'mCompanyNameTV'");
    target.mCompanyNameTV = finder.castView(view, R.id.tv_company_name, "field 'mCompanyNameTV'");
    view = finder.findRequiredView(source, R.id.tv_share_invite_code, "field 'mShareTips'");
    target.mShareTips = finder.castView(view, R.id.tv_share_invite_code, "field 'mShareTips'");
    view = finder.findRequiredView(source, R.id.tv_copy_links, "method 'onClick'");
    // The activity has no field for this view, so the unbinder keeps it to be able to clear the
    // listener during unbind.
    unbinder.copyLinksView = view;
    // All six click views forward to the same target.onClick, and the activity tells them apart by
    // view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_share_wx, "method 'onClick'");
    unbinder.shareWxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_share_friends, "method 'onClick'");
    unbinder.shareFriendsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_share_weibo, "method 'onClick'");
    unbinder.shareWeiboView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_share_qq_zone, "method 'onClick'");
    unbinder.shareQqZoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_share_alipay, "method 'onClick'");
    unbinder.shareAlipayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    return unbinder;
  }

  /**
   * The unbinder is created through a protected factory, so a subclass binder can supply its own
   * InnerUnbinder subclass.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  /**
   * Holds the target only until the first unbind; target becoming null marks the bindings as
   * cleared.
   */
  protected static class InnerUnbinder<T extends MyCodeActivity> implements Unbinder {
    private T target;

    View copyLinksView;

    View shareWxView;

    View shareFriendsView;

    View shareWeiboView;

    View shareQqZoneView;

    View shareAlipayView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind throws here, because the first one set target to null after clearing.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Nulls the six view fields so the activity no longer points at its views, then removes each
     * click listener, since every listener captured target.
     */
    protected void unbind(T target) {
      target.mQrCodeIV = null;
      target.mTips = null;
      target.mTips1 = null;
      target.mTips2 = null;
      target.mCompanyNameTV = null;
      target.mShareTips = null;

      copyLinksView.setOnClickListener(null);
      shareWxView.setOnClickListener(null);
      shareFriendsView.setOnClickListener(null);
      shareWeiboView.setOnClickListener(null);
      shareQqZoneView.setOnClickListener(null);
      shareAlipayView.setOnClickListener(null);
    }
  }
}
