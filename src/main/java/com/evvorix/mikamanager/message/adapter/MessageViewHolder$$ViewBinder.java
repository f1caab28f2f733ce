/*
 * A ButterKnife binder that finds the four views of a message row by id, stores them in the
 * holder's package-private fields, and returns an unbinder that clears them again. bind has to run
 * before the holder fills data, because fillData reads these fields. The returned unbinder can be
 * used only once.
 */
package com.evvorix.mikamanager.message.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.evvorix.mikamanager.R;

public class MessageViewHolder$$ViewBinder<T extends MessageViewHolder> implements ViewBinder<T> {
    @Override public Unbinder bind(Finder finder, T target, Object source) {
        InnerUnbinder<T> unbinder = createUnbinder(target);
        View view;
        // Each description names the field, so a failed lookup for a missing id reports which
        // binding broke; castView then gives the view the type of the target field.
        view = finder.findRequiredView(source, R.id.iv_msg_type_icon, "field 'mMsgTypeIV'");
        target.mMsgTypeIV = finder.castView(view, R.id.iv_msg_type_icon, "field 'mMsgTypeIV'");
        view = finder.findRequiredView(source, R.id.tv_title, "field 'mTitleTV'");
        target.mTitleTV = finder.castView(view, R.id.tv_title, "field 'mTitleTV'");
        view = finder.findRequiredView(source, R.id.tv_msg_description, "field 'mDesTV'");
        target.mDesTV = finder.castView(view, R.id.tv_msg_description, "field 'mDesTV'");
        view = finder.findRequiredView(source, R.id.tv_msg_date, "field 'mDateTV'");
        target.mDateTV = finder.castView(view, R.id.tv_msg_date, "field 'mDateTV'");
        return unbinder;
    }

    protected InnerUnbinder<T> createUnbinder(T target) {
        return new InnerUnbinder<>(target);
    }

    protected static class InnerUnbinder<T extends MessageViewHolder> implements Unbinder {
        private T target;

        protected InnerUnbinder(T target) {
            this.target = target;
        }

        @Override public final void unbind() {
            // A second call finds target already null and throws, so each unbinder clears its
            // holder only once.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            unbind(target);
            target = null;
        }

        protected void unbind(T target) {
            target.mMsgTypeIV = null;
            target.mTitleTV = null;
            target.mDesTV = null;
            target.mDateTV = null;
        }
    }
}
