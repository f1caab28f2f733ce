/*
 * Looks up the feedback form's six views by id, casts each one to its field type and stores it on
 * the activity; the returned unbinder sets all six fields back to null, once.
 */
package com.evvorix.mikamanager.profile;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.evvorix.mikamanager.R;
import com.evvorix.mikamanager.widget.FeedbackItemLayout;

public class FeedbackActivity$$ViewBinder<T extends FeedbackActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // Each lookup is required: a missing id makes findRequiredView throw with the field named in
    // the message, so the layout must contain all six views.
    view = finder.findRequiredView(source, R.id.fblayout_cell_container, "field 'feedbackItemLayout'");
    // castView converts the view to the field's declared type; a view of another type raises an
    // error that carries the same field description.
    target.feedbackItemLayout = finder.castView(view, R.id.fblayout_cell_container, "field 'feedbackItemLayout'");
    view = finder.findRequiredView(source, R.id.et_feedback_content, "field 'contentET'");
    target.contentET = finder.castView(view, R.id.et_feedback_content, "field 'contentET'");
    view = finder.findRequiredView(source, R.id.et_feedback_contact_name, "field 'nameET'");
    target.nameET = finder.castView(view, R.id.et_feedback_contact_name, "field 'nameET'");
    view = finder.findRequiredView(source, R.id.et_feedback_contact_phone, "field 'phoneET'");
    target.phoneET = finder.castView(view, R.id.et_feedback_contact_phone, "field 'phoneET'");
    view = finder.findRequiredView(source, R.id.gv_pic_list, "field 'gridView'");
    target.gridView = finder.castView(view, R.id.gv_pic_list, "field 'gridView'");
    view = finder.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit'");
    target.btnSubmit = finder.castView(view, R.id.btn_submit, "field 'btnSubmit'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends FeedbackActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A cleared target means unbind has already run, so a repeat call throws rather than
      // clearing the fields twice.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      // Dropping the reference means the unbinder no longer holds the activity, even if the
      // unbinder itself is kept.
      target = null;
    }

    /**
     * Must clear every field assigned in bind; a subclass's unbinder can extend this to clear
     * more.
     */
    protected void unbind(T target) {
      target.feedbackItemLayout = null;
      target.contentET = null;
      target.nameET = null;
      target.phoneET = null;
      target.gridView = null;
      target.btnSubmit = null;
    }
  }
}
