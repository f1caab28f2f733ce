/*
 * Connects the scan-seller dialog's views to its fields and to its click handler. bind looks up
 * each required view by id in the source and casts it into the matching field of the target. For
 * the scan, confirm and close views it also stores the view in an InnerUnbinder and attaches a
 * listener that forwards the tap to target.onClick. The returned unbinder reverses this once,
 * detaching listeners and nulling fields, and a second unbind call throws.
 */
package com.evvorix.mikamanager.profile.allot;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.evvorix.mikamanager.R;

public class ScanSellerDialog$$ViewBinder<T extends ScanSellerDialog> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails when the id is absent, and the quoted text names the field in that
    // failure message.
    view = finder.findRequiredView(source, R.id.tv_title, "field 'mTitle'");
    target.mTitle = finder.castView(view, R.id.tv_title, "field 'mTitle'");
    view = finder.findRequiredView(source, R.id.et_phone_input, "field 'mPhoneET'");
    target.mPhoneET = finder.castView(view, R.id.et_phone_input, "field 'mPhoneET'");
    view = finder.findRequiredView(source, R.id.btn_scan_result, "field 'mScanResultBtn' and method 'onClick'");
    target.mScanResultBtn = finder.castView(view, R.id.btn_scan_result, "field 'mScanResultBtn'");
    // Kept so unbind can remove this listener after the target's fields have been nulled.
    unbinder.scanResultView = view;
    // The debouncing wrapper passes the tapped view to onClick, which switches on its id, so all
    // three listeners can share one handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_dialog_desc, "field 'mDescTV'");
    target.mDescTV = finder.castView(view, R.id.tv_dialog_desc, "field 'mDescTV'");
    view = finder.findRequiredView(source, R.id.tv_mi_confirm, "field 'mBtnTextTV' and method 'onClick'");
    target.mBtnTextTV = finder.castView(view, R.id.tv_mi_confirm, "field 'mBtnTextTV'");
    unbinder.confirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_close, "field 'mCloseIV' and method 'onClick'");
    target.mCloseIV = finder.castView(view, R.id.iv_close, "field 'mCloseIV'");
    unbinder.closeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends ScanSellerDialog> implements Unbinder {
    private T target;

    View scanResultView;

    View confirmView;

    View closeView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // The first pass nulls target, so calling unbind a second time throws here instead of
      // touching the dialog again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Listeners are detached through the stored views rather than the target fields, because those
     * fields are nulled in this same pass.
     */
    protected void unbind(T target) {
      target.mTitle = null;
      target.mPhoneET = null;
      scanResultView.setOnClickListener(null);
      target.mScanResultBtn = null;
      target.mDescTV = null;
      confirmView.setOnClickListener(null);
      target.mBtnTextTV = null;
      closeView.setOnClickListener(null);
      target.mCloseIV = null;
    }
  }
}
