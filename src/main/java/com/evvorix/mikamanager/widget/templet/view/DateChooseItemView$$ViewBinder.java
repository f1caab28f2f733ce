/*
 * Binds DateChooseItemView's label and its start and end date fields by id. Clicks on both date
 * fields go to the target's onClick through ButterKnife's DebouncingOnClickListener, which drops
 * rapid repeated clicks. The returned unbinder keeps its own references to the two clickable
 * views, so it can detach their listeners even after the target's fields are nulled.
 */
package com.evvorix.mikamanager.widget.templet.view;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.evvorix.mikamanager.R;

public class DateChooseItemView$$ViewBinder<T extends DateChooseItemView> implements ViewBinder<T> {

  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.tv_desc_txt, "field 'mDescTxt'");
    target.mDescTxt = finder.castView(view, R.id.tv_desc_txt, "field 'mDescTxt'");
    view = finder.findRequiredView(source, R.id.et_date_start, "field 'mDateStart' and method 'onClick'");
    target.mDateStart = finder.castView(view, R.id.et_date_start, "field 'mDateStart'");
    // Kept on the unbinder because unbind removes this listener through dateStartView, not through
    // the target field.
    unbinder.dateStartView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.et_date_end, "field 'mDateEnd' and method 'onClick'");
    target.mDateEnd = finder.castView(view, R.id.et_date_end, "field 'mDateEnd'");
    unbinder.dateEndView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  protected static class InnerUnbinder<T extends DateChooseItemView> implements Unbinder {
    private T target;

    View dateStartView;

    View dateEndView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind throws, because target is cleared after the first.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.mDescTxt = null;
      // Listeners are removed so these views no longer call back into the detached target.
      dateStartView.setOnClickListener(null);
      target.mDateStart = null;
      dateEndView.setOnClickListener(null);
      target.mDateEnd = null;
    }
  }
}
