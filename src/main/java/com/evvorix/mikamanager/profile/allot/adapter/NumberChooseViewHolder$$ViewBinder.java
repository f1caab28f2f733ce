/*
 * Finds the cb_number view in a source, casts it to CheckBox and stores it in the holder's
 * mNumberCB. It returns an Unbinder whose single unbind call sets that field back to null.
 */
package com.evvorix.mikamanager.profile.allot.adapter;

import android.view.View;
import android.widget.CheckBox;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.evvorix.mikamanager.R;

public class NumberChooseViewHolder$$ViewBinder<T extends com.evvorix.mikamanager.profile.allot.adapter.NumberChooseViewHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView throws with the quoted field name if the layout has no cb_number view, and
    // castView throws if the view is not a CheckBox.
    view = finder.findRequiredView(source, R.id.cb_number, "field 'mNumberCB'");
    target.mNumberCB = finder.castView(view, R.id.cb_number, "field 'mNumberCB'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends com.evvorix.mikamanager.profile.allot.adapter.NumberChooseViewHolder> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A null target means the bindings were already released, so a second call fails.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.mNumberCB = null;
    }
  }
}
