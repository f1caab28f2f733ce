/*
 * Connects the account screen's layout to its activity by looking up each required view by id and
 * storing it in the matching field. For the five clickable views it installs a listener that
 * forwards the click to the activity's single onClick. Each clickable view is also kept in the
 * returned InnerUnbinder, because three of them have no activity field and unbind needs them to
 * detach their listeners. unbind may run only once; it clears the fields and listeners and then
 * drops the activity.
 */
package com.evvorix.mikamanager.profile;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.evvorix.mikamanager.R;

public class UserAccountActivity$$ViewBinder<T extends UserAccountActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> viewBinding = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.iv_role_img, "field 'mRoleIV'");
    target.mRoleIV = finder.castView(view, R.id.iv_role_img, "field 'mRoleIV'");
    view = finder.findRequiredView(source, R.id.rl_invite_seller_type_container, "field 'mSellerTypeContainer'");
    target.mSellerTypeContainer = finder.castView(view, R.id.rl_invite_seller_type_container, "field 'mSellerTypeContainer'");
    // The description passed here names both the field and the click method bound to this view.
    view = finder.findRequiredView(source, R.id.rl_mine_add_info_container, "field 'mAddInfoContainer' and method 'onClick'");
    target.mAddInfoContainer = finder.castView(view, R.id.rl_mine_add_info_container, "field 'mAddInfoContainer'");
    // Stored so unbind can remove this view's listener later.
    viewBinding.addInfoContainerView = view;
    // DebouncingOnClickListener suppresses repeated clicks in quick succession before calling
    // doClick, which routes to the activity's onClick switch.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_seller_type_value, "field 'mSellerType'");
    target.mSellerType = finder.castView(view, R.id.tv_seller_type_value, "field 'mSellerType'");
    view = finder.findRequiredView(source, R.id.tv_role_text, "field 'mRoleTextTV'");
    target.mRoleTextTV = finder.castView(view, R.id.tv_role_text, "field 'mRoleTextTV'");
    view = finder.findRequiredView(source, R.id.tv_user_account_text, "field 'mAccountHeaderTV'");
    target.mAccountHeaderTV = finder.castView(view, R.id.tv_user_account_text, "field 'mAccountHeaderTV'");
    view = finder.findRequiredView(source, R.id.tv_user_account, "field 'mAccountTV'");
    target.mAccountTV = finder.castView(view, R.id.tv_user_account, "field 'mAccountTV'");
    view = finder.findRequiredView(source, R.id.tv_user_phone, "field 'mPhoneTV'");
    target.mPhoneTV = finder.castView(view, R.id.tv_user_phone, "field 'mPhoneTV'");
    view = finder.findRequiredView(source, R.id.tv_add_info_value, "field 'mAddInfoTV'");
    target.mAddInfoTV = finder.castView(view, R.id.tv_add_info_value, "field 'mAddInfoTV'");
    view = finder.findRequiredView(source, R.id.btn_login_btn, "field 'mLogoutBtn' and method 'onClick'");
    target.mLogoutBtn = finder.castView(view, R.id.btn_login_btn, "field 'mLogoutBtn'");
    viewBinding.logoutBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // These three rows are bound for clicks only. The activity has no field for them, so the view
    // itself is kept only in the unbinder.
    view = finder.findRequiredView(source, R.id.rl_mine_change_user_name_container, "method 'onClick'");
    viewBinding.changeAccountContainerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_mine_change_pwd_container, "method 'onClick'");
    viewBinding.changePwdContainerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_mine_change_phone_container, "method 'onClick'");
    viewBinding.changePhoneContainerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    return viewBinding;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  /**
   * Holds the clickable views between bind and unbind. They are set only by bind, so unbind relies
   * on bind having completed.
   */
  protected static class InnerUnbinder<T extends UserAccountActivity> implements Unbinder {
    View addInfoContainerView;
    View logoutBtnView;
    View changeAccountContainerView;
    View changePwdContainerView;
    View changePhoneContainerView;
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A null target means unbind already ran. Clearing it last, after unbind(target), is what
      // makes a second call throw.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Listeners are removed from the stored views and the activity's fields are set to null, so
     * these views no longer hold listeners that call back into the activity.
     */
    protected void unbind(T target) {
      target.mRoleIV = null;
      target.mSellerTypeContainer = null;
      addInfoContainerView.setOnClickListener(null);
      target.mAddInfoContainer = null;
      target.mSellerType = null;
      target.mRoleTextTV = null;
      target.mAccountHeaderTV = null;
      target.mAccountTV = null;
      target.mPhoneTV = null;
      target.mAddInfoTV = null;
      logoutBtnView.setOnClickListener(null);
      target.mLogoutBtn = null;
      changeAccountContainerView.setOnClickListener(null);
      changePwdContainerView.setOnClickListener(null);
      changePhoneContainerView.setOnClickListener(null);
    }
  }
}
