/*
 * Connects ApplyListActivity's annotated fields and its onClick handler to views in the inflated
 * layout, and returns an object that later undoes that wiring. bind looks up every required view
 * by id and casts it where the field needs a TextView, RelativeLayout or list type. It also
 * attaches click listeners to the four tab and search containers. Those four views are stored in
 * InnerUnbinder so that unbind can detach their listeners after the fields are nulled.
 */
package com.evvorix.mikamanager.profile.apply;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.evvorix.mikamanager.R;
import com.mn.tiger.widget.recyclerview.PullToRefreshRecyclerView;

public class ApplyListActivity$$ViewBinder<T extends ApplyListActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // Created first so that each clickable container can be recorded on it as soon as it is found.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails with the given description when the id is absent from source, so a
    // layout missing any of these ids breaks binding instead of leaving a null field.
    view = finder.findRequiredView(source, R.id.tv_all, "field 'mAllTV'");
    target.mAllTV = (TextView) finder.castView(view, R.id.tv_all, "field 'mAllTV'");
    view = finder.findRequiredView(source, R.id.v_all_line, "field 'mAllLine'");
    target.mAllLine = view;
    view = finder.findRequiredView(source, R.id.tv_pass, "field 'mPassTV'");
    target.mPassTV = (TextView) finder.castView(view, R.id.tv_pass, "field 'mPassTV'");
    view = finder.findRequiredView(source, R.id.v_pass_line, "field 'mPassLine'");
    target.mPassLine = view;
    view = finder.findRequiredView(source, R.id.tv_waitting, "field 'mWattingTV'");
    target.mWattingTV = (TextView) finder.castView(view, R.id.tv_waitting, "field 'mWattingTV'");
    view = finder.findRequiredView(source, R.id.v_waitting_line, "field 'mWattingLine'");
    target.mWattingLine = view;
    view = finder.findRequiredView(source, R.id.rl_no_data_container, "field 'mNoDataContainer'");
    target.mNoDataContainer = (RelativeLayout) finder.castView(view, R.id.rl_no_data_container, "field 'mNoDataContainer'");
    view = finder.findRequiredView(source, R.id.ptrv_msg_list, "field 'pullListView'");
    target.pullListView = (PullToRefreshRecyclerView) finder.castView(view, R.id.ptrv_msg_list, "field 'pullListView'");
    // All four containers call the same target.onClick, which tells them apart by view id.
    // DebouncingOnClickListener drops a repeat click that arrives before the previous one has been
    // processed.
    view = finder.findRequiredView(source, R.id.rl_all_container, "method 'onClick'");
    unbinder.allContainerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_pass_container, "method 'onClick'");
    unbinder.passContainerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_waitting_container, "method 'onClick'");
    unbinder.waittingContainerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_search_container, "method 'onClick'");
    unbinder.searchContainerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    return unbinder;
  }

  /**
   * Protected factory, so a subclass binder can return its own InnerUnbinder that clears further
   * bindings.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends ApplyListActivity> implements Unbinder {
    private T target;

    View allContainerView;

    View passContainerView;

    View waittingContainerView;

    View searchContainerView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // unbind may be called only once per bind; a second call throws because target was set to
      // null after the first.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(final T target) {
      target.mAllTV = null;
      target.mAllLine = null;
      target.mPassTV = null;
      target.mPassLine = null;
      target.mWattingTV = null;
      target.mWattingLine = null;
      target.mNoDataContainer = null;
      target.pullListView = null;

      // The listeners are removed so the container views no longer hold the anonymous listeners,
      // which capture the activity.
      allContainerView.setOnClickListener(null);
      passContainerView.setOnClickListener(null);
      waittingContainerView.setOnClickListener(null);
      searchContainerView.setOnClickListener(null);
    }
  }
}
