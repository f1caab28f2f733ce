/*
 * Binds AddImageItemView's three annotated fields to views found by id under source, and returns
 * an unbinder that clears them again. findRequiredView fails when an id is absent, so the inflated
 * layout must contain all three ids.
 */
package com.evvorix.mikamanager.widget.templet.view;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.evvorix.mikamanager.R;
import com.facebook.drawee.view.SimpleDraweeView;

public class AddImageItemView$$ViewBinder<T extends AddImageItemView> implements ViewBinder<T> {

  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.tv_desc_txt, "field 'mDescTxt'");
    target.mDescTxt = finder.castView(view, R.id.tv_desc_txt, "field 'mDescTxt'");
    view = finder.findRequiredView(source, R.id.sdv_add_img, "field 'simpleDraweeView'");
    target.simpleDraweeView = finder.castView(view, R.id.sdv_add_img, "field 'simpleDraweeView'");
    view = finder.findRequiredView(source, R.id.tv_state, "field 'mHnitView'");
    target.mHnitView = finder.castView(view, R.id.tv_state, "field 'mHnitView'");
    return unbinder;
  }

  /**
   * Subclasses may override this hook to return an unbinder that clears extra bindings.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  protected static class InnerUnbinder<T extends AddImageItemView> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Unbinding twice throws, since the first call drops the target reference.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Only nulls the fields; the views themselves stay in the layout.
     */
    protected void unbind(T target) {
      target.mDescTxt = null;
      target.simpleDraweeView = null;
      target.mHnitView = null;
    }
  }
}
