/*
 * Binds SellerCommitAptitudeActivity's view fields and click handling to its inflated layout. bind
 * looks up ten views by id, casts each into its field on the activity, and gives five of them a
 * debouncing click listener that forwards to the activity's single onClick. Those five views are
 * also kept on the returned InnerUnbinder. Calling unbind detaches the listeners and clears every
 * bound field, and it may be called only once.
 */
package com.evvorix.mikamanager.home;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.evvorix.mikamanager.R;

/**
 * T may be the activity or any subclass of it, so a subclass reuses these bindings unchanged.
 */
public class SellerCommitAptitudeActivity$$ViewBinder<T extends SellerCommitAptitudeActivity> implements ViewBinder<T> {
  /**
   * The fields are filled in a fixed order, and the stored views are recorded on the unbinder as
   * they are bound, so unbind can reach them later.
   */
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    // The unbinder is created first so that each clickable view can be stored on it as soon as it
    // is found.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView throws if the id is missing from source, and the description string names
    // the field in that error, so the layout must contain all ten ids.
    view = finder.findRequiredView(source, R.id.ll_item_container, "field 'mItemContainer'");
    target.mItemContainer = finder.castView(view, R.id.ll_item_container, "field 'mItemContainer'");
    view = finder.findRequiredView(source, R.id.rl_btn_container, "field 'mBtnContainer'");
    target.mBtnContainer = finder.castView(view, R.id.rl_btn_container, "field 'mBtnContainer'");
    view = finder.findRequiredView(source, R.id.btn_save_draft, "field 'mSaveDraft' and method 'onClick'");
    target.mSaveDraft = finder.castView(view, R.id.btn_save_draft, "field 'mSaveDraft'");
    // Keeps the view itself rather than the field, because unbind nulls the field and still needs
    // the view to remove its listener.
    unbinder.saveDraftView = view;
    // The library's debouncing listener drops a click that arrives while an earlier click is still
    // being handled, then forwards the view to target.onClick. All five listeners share that one
    // onClick, which switches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_confirm, "field 'mCommitBTN' and method 'onClick'");
    target.mCommitBTN = finder.castView(view, R.id.btn_confirm, "field 'mCommitBTN'");
    unbinder.commitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.et_address_value, "field 'mAddressET'");
    target.mAddressET = finder.castView(view, R.id.et_address_value, "field 'mAddressET'");
    view = finder.findRequiredView(source, R.id.et_category_value, "field 'mCategoryET'");
    target.mCategoryET = finder.castView(view, R.id.et_category_value, "field 'mCategoryET'");
    view = finder.findRequiredView(source, R.id.tv_select_tips, "field 'mSelectTips'");
    target.mSelectTips = finder.castView(view, R.id.tv_select_tips, "field 'mSelectTips'");
    // mCategroyET is a separate field from mCategoryET and is bound to the manager category value
    // view.
    view = finder.findRequiredView(source, R.id.et_manager_category_value, "field 'mCategroyET'");
    target.mCategroyET = finder.castView(view, R.id.et_manager_category_value, "field 'mCategroyET'");
    view = finder.findRequiredView(source, R.id.rl_commit_address_container, "field 'mAddressContainer' and method 'onClick'");
    target.mAddressContainer = finder.castView(view, R.id.rl_commit_address_container, "field 'mAddressContainer'");
    unbinder.addressContainerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_commit_category_container, "field 'mCategoryContainer' and method 'onClick'");
    target.mCategoryContainer = finder.castView(view, R.id.rl_commit_category_container, "field 'mCategoryContainer'");
    unbinder.categoryContainerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_commit_manager_category_container, "field 'mManagerCategoryContainer' and method 'onClick'");
    target.mManagerCategoryContainer = finder.castView(view, R.id.rl_commit_manager_category_container, "field 'mManagerCategoryContainer'");
    unbinder.managerCategoryContainerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    return unbinder;
  }

  /**
   * Subclasses can override this to supply their own unbinder that still clears these bindings.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  /**
   * Holds the target until unbind, plus the five views whose click listeners must be removed.
   */
  protected static class InnerUnbinder<T extends SellerCommitAptitudeActivity> implements Unbinder {
    private T target;

    View saveDraftView;

    View commitView;

    View addressContainerView;

    View categoryContainerView;

    View managerCategoryContainerView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target is nulled just below after the first successful unbind, so a second call fails here
      // instead of touching released views.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Removes each listener through its stored view, then nulls the activity's fields, so that
     * after unbinding the activity no longer points at any bound view.
     */
    protected void unbind(T target) {
      target.mItemContainer = null;
      target.mBtnContainer = null;
      saveDraftView.setOnClickListener(null);
      target.mSaveDraft = null;
      commitView.setOnClickListener(null);
      target.mCommitBTN = null;
      target.mAddressET = null;
      target.mCategoryET = null;
      target.mSelectTips = null;
      target.mCategroyET = null;
      addressContainerView.setOnClickListener(null);
      target.mAddressContainer = null;
      categoryContainerView.setOnClickListener(null);
      target.mCategoryContainer = null;
      managerCategoryContainerView.setOnClickListener(null);
      target.mManagerCategoryContainer = null;
    }
  }
}
