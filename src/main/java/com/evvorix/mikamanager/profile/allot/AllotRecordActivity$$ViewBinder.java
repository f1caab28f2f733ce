/*
 * Binds the record-list screen's views and click handlers onto an AllotRecordActivity and returns
 * an object that undoes the binding. bind looks up each required view by id in the source, casts
 * it to the target field's type and assigns it. Three container views get click listeners that
 * forward to the activity's single onClick method. Those views are also kept on the returned
 * unbinder, so that a later unbind can null every bound field and detach the listeners. A second
 * unbind call throws.
 */
package com.evvorix.mikamanager.profile.allot;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.evvorix.mikamanager.R;

public class AllotRecordActivity$$ViewBinder<T extends AllotRecordActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    // The unbinder is created before any lookup so that each clickable container can be stored on
    // it as it is found.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // The quoted description names the member being bound, so the finder's failure message can
    // point at it when the id is missing or the view has the wrong type.
    view = finder.findRequiredView(source, R.id.rl_data_container, "field 'mDataContainerRL'");
    target.mDataContainerRL = finder.castView(view, R.id.rl_data_container, "field 'mDataContainerRL'");
    view = finder.findRequiredView(source, R.id.iprv_record_list, "field 'pullListView'");
    target.pullListView = finder.castView(view, R.id.iprv_record_list, "field 'pullListView'");
    view = finder.findRequiredView(source, R.id.rl_no_data_container, "field 'mNoDataContainer'");
    target.mNoDataContainer = finder.castView(view, R.id.rl_no_data_container, "field 'mNoDataContainer'");
    view = finder.findRequiredView(source, R.id.tv_time_filter_text, "field 'mTimeFilterTV'");
    target.mTimeFilterTV = finder.castView(view, R.id.tv_time_filter_text, "field 'mTimeFilterTV'");
    view = finder.findRequiredView(source, R.id.iv_time_icon, "field 'mTimeIV'");
    target.mTimeIV = finder.castView(view, R.id.iv_time_icon, "field 'mTimeIV'");
    view = finder.findRequiredView(source, R.id.tv_mode_filter_text, "field 'mModeFilterTV'");
    target.mModeFilterTV = finder.castView(view, R.id.tv_mode_filter_text, "field 'mModeFilterTV'");
    view = finder.findRequiredView(source, R.id.iv_mode_icon, "field 'mModeIV'");
    target.mModeIV = finder.castView(view, R.id.iv_mode_icon, "field 'mModeIV'");
    view = finder.findRequiredView(source, R.id.tv_search, "field 'mSearchTV'");
    target.mSearchTV = finder.castView(view, R.id.tv_search, "field 'mSearchTV'");
    view = finder.findRequiredView(source, R.id.v_bg, "field 'mBgView'");
    // mBgView is declared as a plain View, so no cast step is needed.
    target.mBgView = view;
    view = finder.findRequiredView(source, R.id.ll_month_container, "method 'onClick'");
    // Stored so that unbind can later clear this view's listener, because the activity holds no
    // field for it.
    unbinder.monthContainerView = view;
    // The debouncing listener drops rapid repeat clicks, then hands the view to the activity,
    // whose switch on the view id chooses the action.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_mode_container, "method 'onClick'");
    unbinder.modeContainerView = view;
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
   * Overridable factory, letting a subclass return its own unbinder that adds extra cleanup in
   * unbind(T).
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  /**
   * Holds the target until unbind runs, plus the three click views whose listeners must be
   * detached.
   */
  protected static class InnerUnbinder<T extends AllotRecordActivity> implements Unbinder {
    private T target;

    View monthContainerView;

    View modeContainerView;

    View searchContainerView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target is nulled just below, so any unbind after the first ends here with an exception.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Assumes bind has filled the three container views; fields are nulled first, then the
     * listeners are detached.
     */
    protected  void unbind(T target) {
      target.mDataContainerRL = null;
      target.pullListView = null;
      target.mNoDataContainer = null;
      target.mTimeFilterTV = null;
      target.mTimeIV = null;
      target.mModeFilterTV = null;
      target.mModeIV = null;
      target.mSearchTV = null;
      target.mBgView = null;

      monthContainerView.setOnClickListener(null);
      modeContainerView.setOnClickListener(null);
      searchContainerView.setOnClickListener(null);
    }
  }
}
