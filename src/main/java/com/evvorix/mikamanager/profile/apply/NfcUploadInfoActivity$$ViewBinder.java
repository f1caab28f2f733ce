/*
 * Binds the activity's views to its fields by resource id and sends clicks on the start and upload
 * buttons to the activity's onClick. It returns an unbinder that undoes this work. bind finds each
 * required view, casts it into the target field, and keeps the two clickable views in the
 * InnerUnbinder so their listeners can be removed later. Call unbind at most once: the first call
 * clears the target reference, and any later call throws.
 */
package com.evvorix.mikamanager.profile.apply;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.evvorix.mikamanager.R;

public class NfcUploadInfoActivity$$ViewBinder<T extends NfcUploadInfoActivity> implements ViewBinder<T> {

  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // The description string goes into the error raised when the view is missing from the layout,
    // and it names both the field and the click method tied to that view.
    view = finder.findRequiredView(source, R.id.btn_start_validate, "field 'mStartValidateBtn' and method 'onClick'");
    target.mStartValidateBtn = finder.castView(view, R.id.btn_start_validate, "field 'mStartValidateBtn'");
    // The view is kept here so unbind can detach the listener from this same view, independent of
    // the activity's field.
    unbinder.btnStartValidateView = view;
    // DebouncingOnClickListener filters rapid repeat clicks before it calls doClick, so the
    // activity's onClick runs once per tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_load_text, "field 'mLoadTextTV'");
    target.mLoadTextTV = finder.castView(view, R.id.tv_load_text, "field 'mLoadTextTV'");
    view = finder.findRequiredView(source, R.id.btn_upload, "field 'mUploadBtn' and method 'onClick'");
    target.mUploadBtn = finder.castView(view, R.id.btn_upload, "field 'mUploadBtn'");
    unbinder.btnUploadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_identity_container, "field 'mIdentityContainerLL'");
    target.mIdentityContainerLL = finder.castView(view, R.id.ll_identity_container, "field 'mIdentityContainerLL'");
    return unbinder;
  }

  /**
   * This is an overridable factory, so a subclass binder can supply an unbinder that clears extra
   * bindings.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends NfcUploadInfoActivity> implements Unbinder {
    View btnStartValidateView;

    View btnUploadView;

    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    public final void unbind() {
      // Because target is nulled after the first unbind, a second call ends here with an exception
      // instead of touching the views again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Listeners are removed through the saved views, not through the target fields, because those
     * fields are set to null in the same pass.
     */
    protected void unbind(T target) {
      btnStartValidateView.setOnClickListener(null);
      target.mStartValidateBtn = null;
      target.mLoadTextTV = null;
      btnUploadView.setOnClickListener(null);
      target.mUploadBtn = null;
      target.mIdentityContainerLL = null;
    }
  }
}
