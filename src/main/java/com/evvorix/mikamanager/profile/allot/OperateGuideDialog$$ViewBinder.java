/*
 * Binds OperateGuideDialog's title, description, confirm text and close icon fields to views by
 * id, and routes clicks on the confirm and close views to the dialog's onClick. InnerUnbinder
 * keeps references to the two clickable views so that unbind can remove their listeners before
 * clearing the fields. Calling unbind a second time throws.
 */
package com.evvorix.mikamanager.profile.allot;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.evvorix.mikamanager.R;

public class OperateGuideDialog$$ViewBinder<T extends OperateGuideDialog> implements ViewBinder<T> {
    @Override public Unbinder bind(Finder finder, final T target, Object source) {
        OperateGuideDialog$$ViewBinder.InnerUnbinder<T> unbinder = createUnbinder(target);
        View view;
        view = (View) finder.findRequiredView(source, R.id.tv_title, "field 'mTitle'");
        target.mTitle = (TextView) finder.castView(view, R.id.tv_title, "field 'mTitle'");
        view = (View) finder.findRequiredView(source, R.id.tv_dialog_desc, "field 'mDialogDesc'");
        target.mDialogDesc = (TextView) finder.castView(view, R.id.tv_dialog_desc, "field 'mDialogDesc'");
        view = (View) finder.findRequiredView(source, R.id.tv_mi_confirm, "field 'mBtnTextTV' and method 'onClick'");
        target.mBtnTextTV = (TextView) finder.castView(view, R.id.tv_mi_confirm, "field 'mBtnTextTV'");
        // Kept on the unbinder because the target field is cleared during unbind, while the
        // listener still has to be removed from this view.
        unbinder.tvMiConfirmView = view;
        // DebouncingOnClickListener ignores rapid repeat clicks, so a double tap reaches onClick
        // once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.iv_close, "field 'mCloseIV' and method 'onClick'");
        target.mCloseIV = (ImageView) finder.castView(view, R.id.iv_close, "field 'mCloseIV'");
        unbinder.ivCloseView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        return unbinder;
    }

    protected OperateGuideDialog$$ViewBinder.InnerUnbinder<T> createUnbinder(T target) {
        return new OperateGuideDialog$$ViewBinder.InnerUnbinder<T>(target);
    }

    protected static class InnerUnbinder<T extends OperateGuideDialog> implements Unbinder {
        private T target;

        View tvMiConfirmView;

        View ivCloseView;

        protected InnerUnbinder(T target) {
            this.target = target;
        }

        @Override public final void unbind() {
            // Nulling target after the first unbind makes any later call fail here.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            unbind(target);
            target = null;
        }

        protected void unbind(T target) {
            target.mTitle = null;
            target.mDialogDesc = null;
            // Removing the listeners stops these views from keeping the dialog reachable through
            // the anonymous listeners once unbound.
            tvMiConfirmView.setOnClickListener(null);
            target.mBtnTextTV = null;
            ivCloseView.setOnClickListener(null);
            target.mCloseIV = null;
        }
    }
}
