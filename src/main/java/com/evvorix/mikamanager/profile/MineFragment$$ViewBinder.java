/*
 * Wires MineFragment to its inflated layout. bind looks up each required view by id in source
 * through the Finder and casts it into the matching target field. For tappable rows it also keeps
 * the view in an InnerUnbinder and installs a listener that forwards to target.onClick. The
 * InnerUnbinder that bind returns is the only holder of those views and of the target; its unbind
 * clears every listener and nulls every field, then forgets the target, so bind must come first
 * and unbind may run only once per binding.
 */
package com.evvorix.mikamanager.profile;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.evvorix.mikamanager.R;

/**
 * Binds the 22 annotated fields of MineFragment to the views of mika_mine_fragment_layout and
 * routes the 17 clickable rows to MineFragment.onClick.
 */
public class MineFragment$$ViewBinder<T extends MineFragment> implements ViewBinder<T> {
  /**
   * Each lookup throws, naming its description string, when the id is missing from the layout or
   * the view has the wrong type, so a layout that lacks any of these ids fails here rather than
   * later inside the fragment.
   */
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is made first so each clickable view can be stored in it right after its
    // lookup; it is handed back only after every lookup has succeeded.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    // One local is reused for every lookup; only the copies stored in the unbinder outlive this
    // method.
    View view;
    // The description names both the field and the handler, so the error for a missing view says
    // everything that depended on it.
    view = (View) finder.findRequiredView(source, R.id.rl_my_store_container, "field 'mStoreContainer' and method 'onClick'");
    target.mStoreContainer = (RelativeLayout) finder.castView(view, R.id.rl_my_store_container, "field 'mStoreContainer'");
    // Kept so unbind can later remove this listener; rows bound further down have no target field,
    // so this store is the pattern every clickable view follows.
    unbinder.rlMyStoreContainerView = view;
    // The debouncing listener ignores further clicks until the main thread's next frame, so a
    // quick double tap reaches onClick once. Every row shares the same onClick, which gets the
    // tapped view to tell the rows apart.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View view) {
          target.onClick(view);
        }
      });
    view = (View) finder.findRequiredView(source, R.id.rl_my_seller_container, "field 'mSellerContainer' and method 'onClick'");
    target.mSellerContainer = (RelativeLayout) finder.castView(view, R.id.rl_my_seller_container, "field 'mSellerContainer'");
    unbinder.rlMySellerContainerView = view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View view) {
          target.onClick(view);
        }
      });
    view = (View) finder.findRequiredView(source, R.id.rl_user_info_all_container, "field 'mUserinfoContainerRL' and method 'onClick'");
    target.mUserinfoContainerRL = (RelativeLayout) finder.castView(view, R.id.rl_user_info_all_container, "field 'mUserinfoContainerRL'");
    unbinder.rlUserInfoAllContainerView = view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View view) {
          target.onClick(view);
        }
      });
    view = (View) finder.findRequiredView(source, R.id.rl_allot_container, "field 'mAllotContainerRL' and method 'onClick'");
    target.mAllotContainerRL = (RelativeLayout) finder.castView(view, R.id.rl_allot_container, "field 'mAllotContainerRL'");
    unbinder.rlAllotContainerView = view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View view) {
          target.onClick(view);
        }
      });
    view = (View) finder.findRequiredView(source, R.id.rl_bind_bank_card_container, "field 'mBindCardContainerRL' and method 'onClick'");
    target.mBindCardContainerRL = (RelativeLayout) finder.castView(view, R.id.rl_bind_bank_card_container, "field 'mBindCardContainerRL'");
    unbinder.rlBindBankCardContainerView = view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View view) {
          target.onClick(view);
        }
      });
    view = (View) finder.findRequiredView(source, R.id.rl_collect_setting_container, "field 'mCollectSettingContainerRL' and method 'onClick'");
    target.mCollectSettingContainerRL = (RelativeLayout) finder.castView(view, R.id.rl_collect_setting_container, "field 'mCollectSettingContainerRL'");
    unbinder.rlCollectSettingContainerView = view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View view) {
          target.onClick(view);
        }
      });
    // Display-only views get no listener and are not stored in the unbinder; unbind only nulls
    // their fields.
    view = (View) finder.findRequiredView(source, R.id.iv_role_img, "field 'mUserRoleIV'");
    target.mUserRoleIV = (ImageView) finder.castView(view, R.id.iv_role_img, "field 'mUserRoleIV'");
    view = (View) finder.findRequiredView(source, R.id.tv_role_text, "field 'mRoleTextTV'");
    target.mRoleTextTV = (TextView) finder.castView(view, R.id.tv_role_text, "field 'mRoleTextTV'");
    // A TextView rather than a row container, but it takes clicks and is cleared on unbind the
    // same way as the rows.
    view = (View) finder.findRequiredView(source, R.id.tv_update_role, "field 'mUpdateRoleTV' and method 'onClick'");
    target.mUpdateRoleTV = (TextView) finder.castView(view, R.id.tv_update_role, "field 'mUpdateRoleTV'");
    unbinder.tvUpdateRoleView = view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View view) {
          target.onClick(view);
        }
      });
    view = (View) finder.findRequiredView(source, R.id.tv_user_account_text, "field 'mUserAccountTV'");
    target.mUserAccountTV = (TextView) finder.castView(view, R.id.tv_user_account_text, "field 'mUserAccountTV'");
    view = (View) finder.findRequiredView(source, R.id.tv_mi_currency_quantity, "field 'mMiCurrencyTV'");
    target.mMiCurrencyTV = (TextView) finder.castView(view, R.id.tv_mi_currency_quantity, "field 'mMiCurrencyTV'");
    view = (View) finder.findRequiredView(source, R.id.tv_currency_balance, "field 'mBalanceTV'");
    target.mBalanceTV = (TextView) finder.castView(view, R.id.tv_currency_balance, "field 'mBalanceTV'");
    view = (View) finder.findRequiredView(source, R.id.tv_custom_service_phone, "field 'mServicePhoneTV'");
    target.mServicePhoneTV = (TextView) finder.castView(view, R.id.tv_custom_service_phone, "field 'mServicePhoneTV'");
    view = (View) finder.findRequiredView(source, R.id.tv_proxy_amount, "field 'mProxyTV'");
    target.mProxyTV = (TextView) finder.castView(view, R.id.tv_proxy_amount, "field 'mProxyTV'");
    view = (View) finder.findRequiredView(source, R.id.tv_channel_amount, "field 'mChannelTV'");
    target.mChannelTV = (TextView) finder.castView(view, R.id.tv_channel_amount, "field 'mChannelTV'");
    view = (View) finder.findRequiredView(source, R.id.tv_mi_currency_bank_card, "field 'mBankcardTV'");
    target.mBankcardTV = (TextView) finder.castView(view, R.id.tv_mi_currency_bank_card, "field 'mBankcardTV'");
    view = (View) finder.findRequiredView(source, R.id.tv_open_card_amount, "field 'mOpenCardTV'");
    target.mOpenCardTV = (TextView) finder.castView(view, R.id.tv_open_card_amount, "field 'mOpenCardTV'");
    view = (View) finder.findRequiredView(source, R.id.tv_withdraw, "field 'mWithdrawTV'");
    target.mWithdrawTV = (TextView) finder.castView(view, R.id.tv_withdraw, "field 'mWithdrawTV'");
    // From here the remaining containers follow the same find, cast, store, listen sequence as the
    // first six rows.
    view = (View) finder.findRequiredView(source, R.id.rl_channel_container, "field 'mChannelContainer' and method 'onClick'");
    target.mChannelContainer = (RelativeLayout) finder.castView(view, R.id.rl_channel_container, "field 'mChannelContainer'");
    unbinder.rlChannelContainerView = view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View view) {
          target.onClick(view);
        }
      });
    view = (View) finder.findRequiredView(source, R.id.rl_open_card_container, "field 'mOpenCardContainer' and method 'onClick'");
    target.mOpenCardContainer = (RelativeLayout) finder.castView(view, R.id.rl_open_card_container, "field 'mOpenCardContainer'");
    unbinder.rlOpenCardContainerView = view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View view) {
          target.onClick(view);
        }
      });
    view = (View) finder.findRequiredView(source, R.id.rl_proxy_container, "field 'mProxyContainer' and method 'onClick'");
    target.mProxyContainer = (RelativeLayout) finder.castView(view, R.id.rl_proxy_container, "field 'mProxyContainer'");
    unbinder.rlProxyContainerView = view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View view) {
          target.onClick(view);
        }
      });
    view = (View) finder.findRequiredView(source, R.id.rl_invite_code_container, "field 'mIniteCodeContainer' and method 'onClick'");
    target.mIniteCodeContainer = (RelativeLayout) finder.castView(view, R.id.rl_invite_code_container, "field 'mIniteCodeContainer'");
    unbinder.rlInviteCodeContainerView = view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View view) {
          target.onClick(view);
        }
      });
    // Rows that only take clicks and have no field.
    view = (View) finder.findRequiredView(source, R.id.rl_currency_container, "method 'onClick'");
    // These rows exist only as views held by the unbinder; without this reference their listeners
    // could not be removed on unbind.
    unbinder.rlCurrencyContainerView = view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View view) {
          target.onClick(view);
        }
      });
    view = (View) finder.findRequiredView(source, R.id.rl_mi_currency_container, "method 'onClick'");
    unbinder.rlMiCurrencyContainerView = view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View view) {
          target.onClick(view);
        }
      });
    view = (View) finder.findRequiredView(source, R.id.rl_feedback_container, "method 'onClick'");
    unbinder.rlFeedbackContainerView = view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View view) {
          target.onClick(view);
        }
      });
    view = (View) finder.findRequiredView(source, R.id.rl_about_container, "method 'onClick'");
    unbinder.rlAboutContainerView = view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View view) {
          target.onClick(view);
        }
      });
    view = (View) finder.findRequiredView(source, R.id.rl_hot_line_container, "method 'onClick'");
    unbinder.rlHotLineContainerView = view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View view) {
          target.onClick(view);
        }
      });
    view = (View) finder.findRequiredView(source, R.id.rl_withdraw_container, "method 'onClick'");
    unbinder.rlWithdrawContainerView = view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View view) {
          target.onClick(view);
        }
      });
    // The returned unbinder is the caller's only way to undo this binding; if it is dropped, the
    // listeners and fields stay in place.
    return unbinder;
  }

  /**
   * A subclass binder can override this to return its own InnerUnbinder subclass, which can extend
   * unbind(T) with extra cleanup.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  /**
   * Holds the target and the clickable views from one bind call, and undoes exactly that call.
   */
  protected static class InnerUnbinder<T extends MineFragment> implements Unbinder {
    /**
     * Null marks the bindings as cleared; unbind() checks it to refuse a second run.
     */
    private T target;

    /**
     * Package-private so bind can fill them directly as it finds each clickable view.
     */
    View rlMyStoreContainerView;
    View rlMySellerContainerView;
    View rlUserInfoAllContainerView;
    View rlAllotContainerView;
    View rlBindBankCardContainerView;
    View rlCollectSettingContainerView;
    View tvUpdateRoleView;
    View rlChannelContainerView;
    View rlOpenCardContainerView;
    View rlProxyContainerView;
    View rlInviteCodeContainerView;
    View rlCurrencyContainerView;
    View rlMiCurrencyContainerView;
    View rlFeedbackContainerView;
    View rlAboutContainerView;
    View rlHotLineContainerView;
    View rlWithdrawContainerView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second call finds target null and throws instead of clearing again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      // Runs the overridable cleanup while the target is still held.
      unbind(target);
      // Dropped afterwards so the fragment is no longer referenced from here and the next call
      // fails the check above.
      target = null;
    }

    /**
     * Every view field is non-null here, because bind returns the unbinder only after all lookups
     * succeed. It reverses bind row by row: drop the listener, then null the field.
     */
    protected void unbind(T target) {
      rlMyStoreContainerView.setOnClickListener(null);
      target.mStoreContainer = null;
      rlMySellerContainerView.setOnClickListener(null);
      target.mSellerContainer = null;
      rlUserInfoAllContainerView.setOnClickListener(null);
      target.mUserinfoContainerRL = null;
      rlAllotContainerView.setOnClickListener(null);
      target.mAllotContainerRL = null;
      rlBindBankCardContainerView.setOnClickListener(null);
      target.mBindCardContainerRL = null;
      rlCollectSettingContainerView.setOnClickListener(null);
      target.mCollectSettingContainerRL = null;
      // These views never had a listener, so only their fields are cleared.
      target.mUserRoleIV = null;
      target.mRoleTextTV = null;
      tvUpdateRoleView.setOnClickListener(null);
      target.mUpdateRoleTV = null;
      target.mUserAccountTV = null;
      target.mMiCurrencyTV = null;
      target.mBalanceTV = null;
      target.mServicePhoneTV = null;
      target.mProxyTV = null;
      target.mChannelTV = null;
      target.mBankcardTV = null;
      target.mOpenCardTV = null;
      target.mWithdrawTV = null;
      rlChannelContainerView.setOnClickListener(null);
      target.mChannelContainer = null;
      rlOpenCardContainerView.setOnClickListener(null);
      target.mOpenCardContainer = null;
      rlProxyContainerView.setOnClickListener(null);
      target.mProxyContainer = null;
      rlInviteCodeContainerView.setOnClickListener(null);
      target.mIniteCodeContainer = null;
      // Field-less rows: clearing the listener is their only cleanup.
      rlCurrencyContainerView.setOnClickListener(null);
      rlMiCurrencyContainerView.setOnClickListener(null);
      rlFeedbackContainerView.setOnClickListener(null);
      rlAboutContainerView.setOnClickListener(null);
      rlHotLineContainerView.setOnClickListener(null);
      rlWithdrawContainerView.setOnClickListener(null);
    }
  }
}
