/*
 * Connects BindBankCardActivity's layout views to its fields and sends clicks on three views to
 * the activity's onClick. bind looks each view up by id with findRequiredView, casts it where a
 * field needs it, and records the views that get listeners in an InnerUnbinder. The returned
 * Unbinder later clears those fields and listeners; it may be unbound only once.
 */
package com.evvorix.mikamanager.profile.balance;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.evvorix.mikamanager.R;
import com.evvorix.mikamanager.widget.CountDownTimeView;

public class BindBankCardActivity$$ViewBinder<T extends BindBankCardActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> viewBinding = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.et_bank_card_num, "field 'mCardnumET'");
    target.mCardnumET = finder.castView(view, R.id.et_bank_card_num, "field 'mCardnumET'");
    view = finder.findRequiredView(source, R.id.et_bank_name, "field 'mCardNameT'");
    target.mCardNameT = finder.castView(view, R.id.et_bank_name, "field 'mCardNameT'");
    view = finder.findRequiredView(source, R.id.et_bank_phone, "field 'mPhoneET'");
    target.mPhoneET = finder.castView(view, R.id.et_bank_phone, "field 'mPhoneET'");
    view = finder.findRequiredView(source, R.id.et_bank_verify_code, "field 'mVerifyCodeET'");
    target.mVerifyCodeET = finder.castView(view, R.id.et_bank_verify_code, "field 'mVerifyCodeET'");
    // The countdown view is both a field and a click target, so one lookup serves both and is also
    // kept for listener removal.
    view = finder.findRequiredView(source, R.id.cdt_get_valiate_code, "field 'mCountTimeCTV' and method 'onClick'");
    target.mCountTimeCTV = finder.castView(view, R.id.cdt_get_valiate_code, "field 'mCountTimeCTV'");
    viewBinding.cdtGetValidateCodeView = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so one tap reaches target.onClick once.
    view.setOnClickListener( new DebouncingOnClickListener() {
      @Override public void doClick(
          View p0) {
        target.onClick(p0);
      }
    });
    // The commit button and the card-name container have no field; they are kept only so unbind
    // can remove their listeners.
    view = finder.findRequiredView(source, R.id.btn_bind_card_commit_btn, "method 'onClick'");
    viewBinding.btnBindCardCommitView = view;
    view.setOnClickListener( new DebouncingOnClickListener() {
      @Override public void doClick(
          View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_card_name_container, "method 'onClick'");
    viewBinding.rlCardNameContainerView = view;
    view.setOnClickListener( new DebouncingOnClickListener() {
      @Override public void doClick(
          View p0) {
        target.onClick(p0);
      }
    });
    return viewBinding;
  }

  /**
   * Protected hook so a subclass binder can supply its own InnerUnbinder.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends BindBankCardActivity> implements Unbinder {
    private T target;

    View cdtGetValidateCodeView;

    View btnBindCardCommitView;

    View rlCardNameContainerView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    /**
     * Nulling target after unbinding makes a second call throw instead of clearing twice.
     */
    @Override public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Releasing fields and listeners stops the views from keeping the activity reachable after
     * unbind.
     */
    protected void unbind(T target) {
      target.mCardnumET = null;
      target.mCardNameT = null;
      target.mPhoneET = null;
      target.mVerifyCodeET = null;
      cdtGetValidateCodeView.setOnClickListener( null);
      target.mCountTimeCTV = null;
      btnBindCardCommitView.setOnClickListener( null);
      rlCardNameContainerView.setOnClickListener( null);
    }
  }
}
