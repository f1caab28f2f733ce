/*
 * Binds the collection screen's views and click handlers to a CollectionActivity and returns an
 * Unbinder that undoes them. bind looks up each required view by id through the Finder and casts
 * it into the matching field on the target. The store container and the confirm button also get a
 * debouncing listener that forwards to target.onClick, and the unbinder keeps both views so it can
 * remove those listeners later. The returned unbinder works once: a second unbind call throws
 * because its target has already been cleared.
 */
package com.evvorix.mikamanager.home;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.evvorix.mikamanager.R;

public class CollectionActivity$$ViewBinder<T extends CollectionActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The unbinder is created before any lookup so that each clickable view can be recorded on it
    // as soon as it is bound.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.et_store_name, "field 'mStoreNameET'");
    target.mStoreNameET = finder.castView(view, R.id.et_store_name, "field 'mStoreNameET'");
    // This one view fills the mStoreContainer field and also takes the click handler, so the
    // description names both, and ButterKnife reports that description if the id is missing from
    // the layout.
    view = finder.findRequiredView(source, R.id.rl_store_container, "field 'mStoreContainer' and method 'onClick'");
    target.mStoreContainer = finder.castView(view, R.id.rl_store_container, "field 'mStoreContainer'");
    // Kept so that unbind can detach the click listener, since the target field alone is nulled
    // without touching the view.
    unbinder.rlStoreContainerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.et_collection_amount, "field 'mCollectionAmountET'");
    target.mCollectionAmountET = finder.castView(view, R.id.et_collection_amount, "field 'mCollectionAmountET'");
    view = finder.findRequiredView(source, R.id.rl_page_container, "field 'mPageContainer'");
    target.mPageContainer = finder.castView(view, R.id.rl_page_container, "field 'mPageContainer'");
    // The confirm button gets only a click handler and no field, so the unbinder's reference is
    // the only hold on it.
    view = finder.findRequiredView(source, R.id.btn_confirm, "method 'onClick'");
    unbinder.btnConfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    return unbinder;
  }

  /**
   * Overridable factory, so a subclass can supply its own InnerUnbinder with extra cleanup.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends CollectionActivity> implements Unbinder {
    private T target;

    View rlStoreContainerView;

    View btnConfirmView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // The target doubles as a "still bound" flag, so a repeated unbind fails here instead of
      // touching nulled fields.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      // Cleared after the per-field cleanup runs, so the cleanup still sees the target and any
      // later call hits the guard above.
      target = null;
    }

    /**
     * Nulls every bound field and removes both click listeners; the listener views must have been
     * set by bind or this call would fail.
     */
    protected void unbind(T target) {
      target.mStoreNameET = null;
      rlStoreContainerView.setOnClickListener(null);
      target.mStoreContainer = null;
      target.mCollectionAmountET = null;
      target.mPageContainer = null;
      btnConfirmView.setOnClickListener(null);
    }
  }
}
