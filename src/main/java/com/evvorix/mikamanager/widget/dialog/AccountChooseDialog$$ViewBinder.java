/*
 * Connects an AccountChooseDialog to its inflated layout: three optional value labels and three
 * required account rows. Each row gets a click handler that forwards to the dialog's onClick. The
 * returned InnerUnbinder keeps the row views so it can detach those handlers when unbinding.
 */
package com.evvorix.mikamanager.widget.dialog;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.evvorix.mikamanager.R;

public class AccountChooseDialog$$ViewBinder<T extends AccountChooseDialog> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // An optional lookup: if the layout lacks this id, the field is set to null instead of
    // failing. That is why the lookup gets no description.
    view = finder.findOptionalView(source, R.id.tv_wx_id_value, null);
    target.mWXValue = finder.castView(view, R.id.tv_wx_id_value, "field 'mWXValue'");
    view = finder.findOptionalView(source, R.id.tv_alipay_value, null);
    target.mAlipayValue = finder.castView(view, R.id.tv_alipay_value, "field 'mAlipayValue'");
    view = finder.findOptionalView(source, R.id.tv_bank_card_value, null);
    target.mBankValue = finder.castView(view, R.id.tv_bank_card_value, "field 'mBankValue'");
    // A required lookup. Its error text names both the field and onClick, because this view also
    // carries the click binding.
    view = finder.findRequiredView(source, R.id.rl_wx_container, "field 'mWXContainerRL' and method 'onClick'");
    target.mWXContainerRL = finder.castView(view, R.id.rl_wx_container, "field 'mWXContainerRL'");
    // Kept on the unbinder so unbind can remove the listener from this exact view.
    unbinder.wxContainerView = view;
    // ButterKnife's debouncing listener ignores further clicks on any debounced view until the
    // main thread's next pass, so a fast double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_alipay_container, "field 'mAlipayContainerRL' and method 'onClick'");
    target.mAlipayContainerRL = finder.castView(view, R.id.rl_alipay_container, "field 'mAlipayContainerRL'");
    unbinder.alipayContainerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_bank_card_container, "field 'mBankCardContainerRL' and method 'onClick'");
    target.mBankCardContainerRL = finder.castView(view, R.id.rl_bank_card_container, "field 'mBankCardContainerRL'");
    unbinder.bankCardContainerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends AccountChooseDialog> implements Unbinder {
    private T target;

    View wxContainerView;

    View alipayContainerView;

    View bankCardContainerView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Calling unbind a second time throws instead of touching fields that are already cleared.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.mWXValue = null;
      target.mAlipayValue = null;
      target.mBankValue = null;
      // Listeners are removed from the stored row views, so the rows no longer call into the
      // dialog after unbinding.
      wxContainerView.setOnClickListener(null);
      target.mWXContainerRL = null;
      alipayContainerView.setOnClickListener(null);
      target.mAlipayContainerRL = null;
      bankCardContainerView.setOnClickListener(null);
      target.mBankCardContainerRL = null;
    }
  }
}
