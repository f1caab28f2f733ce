/*
 * Wires an OpenCardOrderViewHolder to its row layout: bind finds five TextViews by id in the
 * source and assigns each to the matching holder field. It returns an unbinder that later sets the
 * same five fields to null. That unbinder clears only the holder passed to bind, and it can be
 * used once.
 */
package com.evvorix.mikamanager.order.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.evvorix.mikamanager.R;

public class OpenCardOrderViewHolder$$ViewBinder<T extends OpenCardOrderViewHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> viewBinding = createUnbinder(target);
    View view;
    // Each lookup fails if the id is missing, and the quoted field name goes into the message;
    // castView then gives the View the field's TextView type.
    view = finder.findRequiredView(source, R.id.tv_open_card_introduce_value, "field 'mIntroducerTV'");
    target.mIntroducerTV = finder.castView(view, R.id.tv_open_card_introduce_value, "field 'mIntroducerTV'");
    view = finder.findRequiredView(source, R.id.tv_open_card_num_value, "field 'mOpenCardNumTV'");
    target.mOpenCardNumTV = finder.castView(view, R.id.tv_open_card_num_value, "field 'mOpenCardNumTV'");
    view = finder.findRequiredView(source, R.id.tv_open_card_active_date_value, "field 'mActiveDateTV'");
    target.mActiveDateTV = finder.castView(view, R.id.tv_open_card_active_date_value, "field 'mActiveDateTV'");
    view = finder.findRequiredView(source, R.id.tv_open_card_date_value, "field 'mOpenCardDateTV'");
    target.mOpenCardDateTV = finder.castView(view, R.id.tv_open_card_date_value, "field 'mOpenCardDateTV'");
    view = finder.findRequiredView(source, R.id.tv_active_state_value, "field 'mActiveStateTV'");
    target.mActiveStateTV = finder.castView(view, R.id.tv_active_state_value, "field 'mActiveStateTV'");
    return viewBinding;
  }

  /**
   * Protected so a subclass can supply an InnerUnbinder subclass that overrides unbind(T) to clear
   * more fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends OpenCardOrderViewHolder> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Guards against a repeated unbind: target is nulled right after the fields are cleared, so
      // a second call throws.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.mIntroducerTV = null;
      target.mOpenCardNumTV = null;
      target.mActiveDateTV = null;
      target.mOpenCardDateTV = null;
      target.mActiveStateTV = null;
    }
  }
}
