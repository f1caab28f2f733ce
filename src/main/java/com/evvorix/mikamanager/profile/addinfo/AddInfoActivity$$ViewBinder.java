/*
 * Puts the view with id ll_item_container into the activity's mItemContainer field and returns an
 * unbinder that clears that field again. The Finder lookup is the required kind, so binding fails
 * if the layout lacks that id; the view is then cast to the field's type.
 */
package com.evvorix.mikamanager.profile.addinfo;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.evvorix.mikamanager.R;

public class AddInfoActivity$$ViewBinder<T extends AddInfoActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.ll_item_container, "field 'mItemContainer'");
    target.mItemContainer = finder.castView(view, R.id.ll_item_container, "field 'mItemContainer'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends AddInfoActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // The unbinder keeps its target only until the first unbind, so a second call finds null and
      // throws instead of clearing fields twice.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.mItemContainer = null;
    }
  }
}
