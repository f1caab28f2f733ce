/*
 * Binds the state icon, the step name text and the state text of CertificationSateViewHolder by
 * resource id, and returns an InnerUnbinder that nulls all three fields again. Each lookup uses
 * findRequiredView, so a layout without any one of these ids fails with that field's description.
 * The unbinder holds the target until its first unbind() and throws IllegalStateException on any
 * later call.
 */
package com.evvorix.mikamanager.home.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.evvorix.mikamanager.R;

public class CertificationSateViewHolder$$ViewBinder<T extends CertificationSateViewHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // Created before the lookups and returned at the end; no view reference is stored in it
    // because none of these views gets a listener.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.iv_state_icon, "field 'mStateIV'");
    target.mStateIV = finder.castView(view, R.id.iv_state_icon, "field 'mStateIV'");
    view = finder.findRequiredView(source, R.id.tv_node_name, "field 'mNodeTV'");
    target.mNodeTV = finder.castView(view, R.id.tv_node_name, "field 'mNodeTV'");
    view = finder.findRequiredView(source, R.id.tv_state_name, "field 'mStateTV'");
    target.mStateTV = finder.castView(view, R.id.tv_state_name, "field 'mStateTV'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends CertificationSateViewHolder> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Only the target's fields are nulled; the views themselves are left unchanged.
     */
    protected void unbind(T target) {
      target.mStateIV = null;
      target.mNodeTV = null;
      target.mStateTV = null;
    }
  }
}
