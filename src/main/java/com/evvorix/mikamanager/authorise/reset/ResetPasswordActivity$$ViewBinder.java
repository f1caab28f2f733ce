/*
 * Connects the reset-password screen's views to the activity's fields and sends their events to
 * the activity, then returns an unbinder that undoes this. bind looks up each required view by id
 * through the Finder, casts it into the matching target field, and gives the three clickable views
 * click listeners and the phone field a text watcher, each forwarding to target.onClick or
 * target.onTextChanged. Views that receive listeners are also kept on the InnerUnbinder so unbind
 * can detach them. An unbinder can be used only once: a second unbind throws
 * IllegalStateException.
 */
package com.evvorix.mikamanager.authorise.reset;

import android.text.Editable;
import android.text.TextWatcher;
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
import com.evvorix.mikamanager.widget.CountDownTimeView;

public class ResetPasswordActivity$$ViewBinder<T extends ResetPasswordActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = (View) finder.findRequiredView(source, R.id.ctv_get_verify_code, "field 'mCountTimeCTV' and method 'onClick'");
    target.mCountTimeCTV = (CountDownTimeView) finder.castView(view, R.id.ctv_get_verify_code, "field 'mCountTimeCTV'");
    // Kept so unbind can clear this click listener later.
    unbinder.verifyCodeView = view;
    // DebouncingOnClickListener drops a click that arrives right after another, so a quick double
    // tap reaches onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.et_reset_phone, "field 'mPhoneET' and method 'onTextChanged'");
    target.mPhoneET = (EditText) finder.castView(view, R.id.et_reset_phone, "field 'mPhoneET'");
    unbinder.phoneView = view;
    ((TextView) view).addTextChangedListener(new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        target.onTextChanged(s, start, before, count);
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    });
    // The verify-code and both password fields get only their field assignment and no listener, so
    // the unbinder does not keep their views.
    view = (View) finder.findRequiredView(source, R.id.et_reset_verify_code, "field 'mVerifyCodeET'");
    target.mVerifyCodeET = (EditText) finder.castView(view, R.id.et_reset_verify_code, "field 'mVerifyCodeET'");
    view = (View) finder.findRequiredView(source, R.id.et_reset_new_pwd, "field 'mNewPwdET'");
    target.mNewPwdET = (EditText) finder.castView(view, R.id.et_reset_new_pwd, "field 'mNewPwdET'");
    view = (View) finder.findRequiredView(source, R.id.et_reset_again_new_pwd, "field 'mAgainPwdET'");
    target.mAgainPwdET = (EditText) finder.castView(view, R.id.et_reset_again_new_pwd, "field 'mAgainPwdET'");
    view = (View) finder.findRequiredView(source, R.id.btn_reset_finish, "field 'mFinishBtn' and method 'onClick'");
    target.mFinishBtn = (Button) finder.castView(view, R.id.btn_reset_finish, "field 'mFinishBtn'");
    unbinder.finishView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.iv_reset_phone_clear, "field 'mClearIV' and method 'onClick'");
    target.mClearIV = (ImageView) finder.castView(view, R.id.iv_reset_phone_clear, "field 'mClearIV'");
    unbinder.clearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    return unbinder;
  }

  /**
   * A protected hook, so a subclass binder can supply its own InnerUnbinder subclass.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends ResetPasswordActivity> implements Unbinder {
    /**
     * Cleared after the first unbind, which makes it the already-unbound flag checked below.
     */
    private T target;

    View verifyCodeView;

    View phoneView;

    View finishView;

    View clearView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Subclasses can override this to clear more state; it receives the target before the field is
     * nulled.
     */
    protected void unbind(T target) {
      verifyCodeView.setOnClickListener(null);
      target.mCountTimeCTV = null;
      ((TextView) phoneView).addTextChangedListener(null);
      target.mPhoneET = null;
      target.mVerifyCodeET = null;
      target.mNewPwdET = null;
      target.mAgainPwdET = null;
      finishView.setOnClickListener(null);
      target.mFinishBtn = null;
      clearView.setOnClickListener(null);
      target.mClearIV = null;
    }
  }
}
