/*
 * Puts the view with id tv_category_name into the holder's mCategorDescTV field and returns an
 * unbinder that clears it again. The Finder lookup is the required kind, so binding fails if the
 * row layout lacks that id; the view is then cast to the field's type.
 */
package com.evvorix.mikamanager.profile.addinfo;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.evvorix.mikamanager.R;

public class ChannelTypeListViewHolder$$ViewBinder<T extends ChannelTypeListViewHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.tv_category_name, "field 'mCategorDescTV'");
    target.mCategorDescTV = finder.castView(view, R.id.tv_category_name, "field 'mCategorDescTV'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends ChannelTypeListViewHolder> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // The unbinder drops its target on the first unbind, so calling it again throws rather than
      // clearing fields a second time.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.mCategorDescTV = null;
    }
  }
}
