/*
 * Wires the seven views of an activity list row into ActiviteViewHolder. bind finds each required
 * view by id in the source and casts it into the matching holder field, failing if any id is
 * missing from the row layout. No listeners are attached, so the returned InnerUnbinder only has
 * to null the fields. Each unbinder releases its holder once, and a second unbind throws.
 */
package com.evvorix.mikamanager.profile.invite.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.evvorix.mikamanager.R;

public class ActiviteViewHolder$$ViewBinder<T extends ActiviteViewHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // Key labels and value texts are separate views; the labels are the ones ActiviteViewHolder
    // recolours by status.
    view = finder.findRequiredView(source, R.id.tv_active_name, "field 'mNameKeyTV'");
    target.mNameKeyTV = finder.castView(view, R.id.tv_active_name, "field 'mNameKeyTV'");
    view = finder.findRequiredView(source, R.id.tv_active_name_value, "field 'mActiveNameTV'");
    target.mActiveNameTV = finder.castView(view, R.id.tv_active_name_value, "field 'mActiveNameTV'");
    view = finder.findRequiredView(source, R.id.tv_active_state, "field 'mStateKeyTV'");
    target.mStateKeyTV = finder.castView(view, R.id.tv_active_state, "field 'mStateKeyTV'");
    view = finder.findRequiredView(source, R.id.tv_active_state_value, "field 'mActiveStateTV'");
    target.mActiveStateTV = finder.castView(view, R.id.tv_active_state_value, "field 'mActiveStateTV'");
    view = finder.findRequiredView(source, R.id.iv_arrow, "field 'mArrowIV'");
    target.mArrowIV = finder.castView(view, R.id.iv_arrow, "field 'mArrowIV'");
    view = finder.findRequiredView(source, R.id.tv_active_time, "field 'mTimeKeyTV'");
    target.mTimeKeyTV = finder.castView(view, R.id.tv_active_time, "field 'mTimeKeyTV'");
    view = finder.findRequiredView(source, R.id.tv_active_time_value, "field 'mActiveTimeTV'");
    target.mActiveTimeTV = finder.castView(view, R.id.tv_active_time_value, "field 'mActiveTimeTV'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends ActiviteViewHolder> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target is cleared after the fields are nulled, so this check turns a repeated unbind into
      // an exception.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Nulls the same seven fields that bind assigned, dropping the holder's references to the
     * row's views.
     */
    protected void unbind(T target) {
      target.mNameKeyTV = null;
      target.mActiveNameTV = null;
      target.mStateKeyTV = null;
      target.mActiveStateTV = null;
      target.mArrowIV = null;
      target.mTimeKeyTV = null;
      target.mActiveTimeTV = null;
    }
  }
}
