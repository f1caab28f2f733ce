/*
 * Binds SignUpSuccessActivity's account-info text, enter button and login text fields, looking
 * each one up as a required view by resource id and casting it to its field type. The returned
 * InnerUnbinder sets the same three fields to null and can run only once.
 */
package com.evvorix.mikamanager.authorise.register;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.evvorix.mikamanager.R;

public class SignUpSuccessActivity$$ViewBinder<T extends SignUpSuccessActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.tv_account_info, "field 'mAccountInfoTV'");
    target.mAccountInfoTV = finder.castView(view, R.id.tv_account_info, "field 'mAccountInfoTV'");
    view = finder.findRequiredView(source, R.id.btn_enter_main, "field 'mEnterBtn'");
    target.mEnterBtn = finder.castView(view, R.id.btn_enter_main, "field 'mEnterBtn'");
    view = finder.findRequiredView(source, R.id.tv_login_text, "field 'mLoginTextTV'");
    target.mLoginTextTV = finder.castView(view, R.id.tv_login_text, "field 'mLoginTextTV'");
    return unbinder;
  }

  /**
   * A protected factory, so a subclass can return its own InnerUnbinder that clears further
   * fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends SignUpSuccessActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target is null after the first unbind, so a repeated call throws rather than clearing an
      // activity's fields a second time.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.mAccountInfoTV = null;
      target.mEnterBtn = null;
      target.mLoginTextTV = null;
    }
  }
}
