/*
 * Connects CompanyCardListActivity's annotated fields and click handler to its views. bind looks
 * up each required view by id, casts it into the matching target field, and wires btn_invite to a
 * debounced listener that calls target.onClick. The returned InnerUnbinder keeps the button, so
 * unbind can later null the fields and remove that listener.
 */
package com.evvorix.mikamanager.profile.company;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.evvorix.mikamanager.R;
import com.mn.tiger.widget.recyclerview.PullToRefreshRecyclerView;

public class CompanyCardListActivity$$ViewBinder<T extends CompanyCardListActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = (View) finder.findRequiredView(source, R.id.rl_no_data_container, "field 'mNoDataContainer'");
    target.mNoDataContainer = (RelativeLayout) finder.castView(view, R.id.rl_no_data_container, "field 'mNoDataContainer'");
    view = (View) finder.findRequiredView(source, R.id.iprv_company_list, "field 'pullListView'");
    target.pullListView = (PullToRefreshRecyclerView) finder.castView(view, R.id.iprv_company_list, "field 'pullListView'");
    view = (View) finder.findRequiredView(source, R.id.btn_invite, "method 'onClick'");
    // The button is kept here because the activity holds no field for it, yet unbind must still
    // clear its listener.
    unbinder.btnInvite = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    return unbinder;
  }

  /**
   * A separate factory method, so a subclass can return its own unbinder that clears extra
   * bindings.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends CompanyCardListActivity> implements Unbinder {
    private T target;

    View btnInvite;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target doubles as the bound flag: a second unbind throws instead of clearing the views
      // twice.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.mNoDataContainer = null;
      target.pullListView = null;
      btnInvite.setOnClickListener(null);
    }
  }
}
