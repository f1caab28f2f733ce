/*
 * Binds CommonDialog's title and description labels, which may be missing from the layout, plus
 * its required button container. Returns an Unbinder that nulls all three fields, and can be used
 * once.
 */
package com.evvorix.mikamanager.widget.dialog;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.evvorix.mikamanager.R;

public class CommonDialog$$ViewBinder<T extends CommonDialog> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // An optional lookup: when the layout has no tv_title, the field stays null instead of failing
    // the bind.
    view = finder.findOptionalView(source, R.id.tv_title, null);
    target.mTitle = finder.castView(view, R.id.tv_title, "field 'mTitle'");
    view = finder.findOptionalView(source, R.id.tv_confirm_desc, null);
    target.mDescriptionTV = finder.castView(view, R.id.tv_confirm_desc, "field 'mDescriptionTV'");
    // Required, because initView adds the PopData buttons to this container; binding fails if the
    // layout lacks it.
    view = finder.findRequiredView(source, R.id.ll_button_container, "field 'mButtonContainer'");
    target.mButtonContainer = finder.castView(view, R.id.ll_button_container, "field 'mButtonContainer'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends CommonDialog> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind throws, since the fields were already cleared.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.mTitle = null;
      target.mDescriptionTV = null;
      target.mButtonContainer = null;
    }
  }
}
