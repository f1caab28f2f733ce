/*
 * Wires the views of a MyStoreListActivity to its fields, hooks the claim button to its onClick,
 * and returns an unbinder that reverses this. bind looks up each required view by id in the
 * source, casts it to the field's type and stores it on the target. The claim button is kept on
 * the unbinder so its listener can be cleared later. Each bind allows one unbind, because unbind
 * nulls its own target reference once it has cleared the fields.
 */
package com.evvorix.mikamanager.home;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.evvorix.mikamanager.R;
import com.mn.tiger.widget.recyclerview.PullToRefreshRecyclerView;

public class MyStoreListActivity$$ViewBinder<T extends MyStoreListActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is created first so the claim button can be recorded on it as the views are
    // found.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // The description string names the field or method in the failure raised when the id is
    // missing from the layout; castView then checks the view's type against the field.
    view = (View) finder.findRequiredView(source, R.id.ll_list_container, "field 'mListContainer'");
    target.mListContainer = (LinearLayout) finder.castView(view, R.id.ll_list_container, "field 'mListContainer'");
    view = (View) finder.findRequiredView(source, R.id.ll_tips_container, "field 'mTipsContainerLL'");
    target.mTipsContainerLL = (LinearLayout) finder.castView(view, R.id.ll_tips_container, "field 'mTipsContainerLL'");
    view = (View) finder.findRequiredView(source, R.id.rl_no_data_container, "field 'mNoDataContainer'");
    target.mNoDataContainer = (RelativeLayout) finder.castView(view, R.id.rl_no_data_container, "field 'mNoDataContainer'");
    view = (View) finder.findRequiredView(source, R.id.iprv_store_list, "field 'pullListView'");
    target.pullListView = (PullToRefreshRecyclerView) finder.castView(view, R.id.iprv_store_list, "field 'pullListView'");
    // The button is not stored on the activity; only the unbinder keeps it, which is why unbind
    // detaches its listener there.
    view = (View) finder.findRequiredView(source, R.id.btn_claim, "method 'onClick'");
    unbinder.btnClaimView = view;
    // ButterKnife's DebouncingOnClickListener filters out clicks arriving in quick succession
    // before passing one on to the activity's onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    return unbinder;
  }

  /**
   * Protected factory, so a subclass of this binder can return its own InnerUnbinder subclass.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends com.evvorix.mikamanager.home.MyStoreListActivity> implements Unbinder {
    private T target;

    View btnClaimView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second call finds target already null and throws, instead of touching the fields of an
      // activity that may be gone.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Nulls the four bound fields and removes the click listener, so the button no longer refers
     * back to the activity.
     */
    protected void unbind(T target) {
      target.mListContainer = null;
      target.mTipsContainerLL = null;
      target.mNoDataContainer = null;
      target.pullListView = null;

      btnClaimView.setOnClickListener(null);
    }
  }
}
