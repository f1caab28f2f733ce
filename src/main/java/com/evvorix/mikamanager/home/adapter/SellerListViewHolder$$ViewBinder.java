/*
 * Binds the mobile and related-date TextViews of a SellerListViewHolder by id. Each is found with
 * a required lookup and cast to TextView. The returned unbinder sets both back to null exactly
 * once.
 */
package com.evvorix.mikamanager.home.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.evvorix.mikamanager.R;

public class SellerListViewHolder$$ViewBinder<T extends SellerListViewHolder>
    implements ViewBinder<T> {

  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.tv_seller_mobile_value, "field 'mMobileTV'");
    target.mMobileTV = finder.castView(view, R.id.tv_seller_mobile_value, "field 'mMobileTV'");
    // The date field uses the same required lookup and cast, so an absent id fails binding with a
    // message naming mDateTV.
    view = finder.findRequiredView(source, R.id.tv_seller_related_date_value, "field 'mDateTV'");
    target.mDateTV = finder.castView(view, R.id.tv_seller_related_date_value, "field 'mDateTV'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  protected static class InnerUnbinder<T extends SellerListViewHolder> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
        this.target = target;
    }

    @Override public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Clears exactly the fields bind filled; a bound field added to bind must also be nulled here.
     */
    protected void unbind(T target) {
      target.mMobileTV = null;
      target.mDateTV = null;
    }
  }
}
