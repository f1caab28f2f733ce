/*
 * Looks up the five views of a HomeStateDetailsViewHolder by id: two plain Views for the
 * connecting lines and three TextViews for the badge, the number and the description. The returned
 * unbinder clears all five fields once, and a second unbind call throws.
 */
package com.evvorix.mikamanager.home.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.evvorix.mikamanager.R;

public class HomeStateDetailsViewHolder$$ViewBinder<T extends HomeStateDetailsViewHolder>
    implements ViewBinder<T> {

  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.v_state_line_left, "field 'mLeftLineV'");
    // The line fields are declared as plain View, so the found view is assigned directly with no
    // castView step.
    target.mLeftLineV = view;
    view = finder.findRequiredView(source, R.id.v_state_line_right, "field 'mRightLineV'");
    target.mRightLineV = view;
    view = finder.findRequiredView(source, R.id.tv_state_bg, "field 'mStateBgTV'");
    // castView turns the found View into the TextView field type and reports the id and field name
    // if the view is of another type.
    target.mStateBgTV = finder.castView(view, R.id.tv_state_bg, "field 'mStateBgTV'");
    view = finder.findRequiredView(source, R.id.tv_state_txt, "field 'mStateTV'");
    target.mStateTV = finder.castView(view, R.id.tv_state_txt, "field 'mStateTV'");
    view = finder.findRequiredView(source, R.id.tv_state_desc, "field 'mStateDescTV'");
    target.mStateDescTV = finder.castView(view, R.id.tv_state_desc, "field 'mStateDescTV'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  protected static class InnerUnbinder<T extends HomeStateDetailsViewHolder> implements Unbinder {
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
     * Nulls every field that bind filled, so the holder keeps no view references after unbinding;
     * a new bound field needs a matching line here.
     */
    protected void unbind(T target) {
      target.mLeftLineV = null;
      target.mRightLineV = null;
      target.mStateBgTV = null;
      target.mStateTV = null;
      target.mStateDescTV = null;
    }
  }
}
