/*
 * Binds TimePickerActivity's views by resource id onto its fields and sends clicks on five of them
 * to the activity's single onClick(View). bind() looks up each required view and casts it into the
 * target field. For each clickable view it also records the view in the InnerUnbinder and attaches
 * a DebouncingOnClickListener. The returned InnerUnbinder later removes those listeners and nulls
 * every bound field, and it may be used only once.
 */
package com.evvorix.mikamanager.home;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.evvorix.mikamanager.R;

public class TimePickerActivity$$ViewBinder<T extends TimePickerActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The unbinder is created first so each clickable view can be recorded in it as soon as it is
    // bound; unbind() needs those references to detach the listeners.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails with the given description when the id is absent from the source, so
    // the layout must contain every id bound in this method.
    view = finder.findRequiredView(source, R.id.rl_time_picker_day_container, "field 'mDayContainer'");
    target.mDayContainer = finder.castView(view, R.id.rl_time_picker_day_container, "field 'mDayContainer'");
    view = finder.findRequiredView(source, R.id.rl_main_container, "field 'mMainView'");
    target.mMainView = finder.castView(view, R.id.rl_main_container, "field 'mMainView'");
    // The description names both the field and the method because this view also gets a click
    // listener, so an error message points at both uses.
    view = finder.findRequiredView(source, R.id.tv_time_picker_switch, "field 'mSwithTV' and method 'onClick'");
    target.mSwithTV = finder.castView(view, R.id.tv_time_picker_switch, "field 'mSwithTV'");
    unbinder.switchView = view;
    // doClick hands the clicked view to the activity's shared onClick, where the view id selects
    // the action; each clickable view gets its own listener instance.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.et_start_time, "field 'mStartTimeET' and method 'onClick'");
    target.mStartTimeET = finder.castView(view, R.id.et_start_time, "field 'mStartTimeET'");
    unbinder.startTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.et_end_time, "field 'mEndTimeET' and method 'onClick'");
    target.mEndTimeET = finder.castView(view, R.id.et_end_time, "field 'mEndTimeET'");
    unbinder.endTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_time_picker_delete, "field 'mTimeDeleteIV' and method 'onClick'");
    target.mTimeDeleteIV = finder.castView(view, R.id.iv_time_picker_delete, "field 'mTimeDeleteIV'");
    unbinder.timeDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The month container gets no click listener, so the unbinder keeps no reference to it and
    // only nulls the field.
    view = finder.findRequiredView(source, R.id.rl_time_picker_month_container, "field 'mMonthContainer'");
    target.mMonthContainer = finder.castView(view, R.id.rl_time_picker_month_container, "field 'mMonthContainer'");
    view = finder.findRequiredView(source, R.id.et_time_picker_month, "field 'mMonthPickerET' and method 'onClick'");
    target.mMonthPickerET = finder.castView(view, R.id.et_time_picker_month, "field 'mMonthPickerET'");
    unbinder.monthPickerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    return unbinder;
  }

  /**
   * Extension hook that lets a subclass supply its own InnerUnbinder; bind() always obtains its
   * unbinder here.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  /**
   * Keeps the target and the clickable views until unbind, because the target's fields are nulled
   * there while the listeners still have to be removed from the views.
   */
  protected static class InnerUnbinder<T extends TimePickerActivity> implements Unbinder {
    private T target;

    View switchView;

    View startTimeView;

    View endTimeView;

    View timeDeleteView;

    View monthPickerView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second call throws, because target is set to null after the first unbind completes.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Each listener is removed through the unbinder's own view reference, so the order against
     * nulling the target's field does not matter; fields without listeners are only nulled.
     */
    protected void unbind(T target) {
      target.mDayContainer = null;
      target.mMainView = null;
      switchView.setOnClickListener(null);
      target.mSwithTV = null;
      startTimeView.setOnClickListener(null);
      target.mStartTimeET = null;
      endTimeView.setOnClickListener(null);
      target.mEndTimeET = null;
      timeDeleteView.setOnClickListener(null);
      target.mTimeDeleteIV = null;
      target.mMonthContainer = null;
      monthPickerView.setOnClickListener(null);
      target.mMonthPickerET = null;
    }
  }
}
