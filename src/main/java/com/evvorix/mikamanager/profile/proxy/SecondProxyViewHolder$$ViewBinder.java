/*
 * Looks up the name, register time, rebate total, rebate count and arrow views by id inside
 * source, and stores each one, cast to its field type, in a SecondProxyViewHolder. The returned
 * unbinder nulls those five fields on its first unbind and throws IllegalStateException on any
 * later call.
 */
package com.evvorix.mikamanager.profile.proxy;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.evvorix.mikamanager.R;

public class SecondProxyViewHolder$$ViewBinder<T extends com.evvorix.mikamanager.profile.proxy.SecondProxyViewHolder> implements ViewBinder<T> {

    @Override
    public Unbinder bind(final Finder finder, final T target, Object source) {
        // The unbinder comes from the protected createUnbinder, so a subclass can hand back a
        // different InnerUnbinder.
        InnerUnbinder unbinder = createUnbinder(target);

        View view;
        // A missing id or a view of the wrong type makes the lookup or the cast fail. The quoted
        // field name identifies which binding broke.
        view = finder.findRequiredView(source, R.id.tv_proxy_user_name_value, "field 'mProxyUserName'");
        target.mProxyUserName = finder.castView(view, R.id.tv_proxy_user_name_value, "field 'mProxyUserName'");
        view = finder.findRequiredView(source, R.id.tv_register_time_value, "field 'mRegisterTime'");
        target.mRegisterTime = finder.castView(view, R.id.tv_register_time_value, "field 'mRegisterTime'");
        view = finder.findRequiredView(source, R.id.tv_rebate_tatal_value, "field 'mRebateTotalTV'");
        target.mRebateTotalTV = finder.castView(view, R.id.tv_rebate_tatal_value, "field 'mRebateTotalTV'");
        view = finder.findRequiredView(source, R.id.tv_rebate_count_value, "field 'mRebateCountTV'");
        target.mRebateCountTV = finder.castView(view, R.id.tv_rebate_count_value, "field 'mRebateCountTV'");
        view = finder.findRequiredView(source, R.id.iv_arrow, "field 'mArrowIV'");
        target.mArrowIV = finder.castView(view, R.id.iv_arrow, "field 'mArrowIV'");
        return unbinder;
    }

    protected InnerUnbinder<T> createUnbinder(T target) {
        return new InnerUnbinder(target);
    }

    protected static class InnerUnbinder<T extends com.evvorix.mikamanager.profile.proxy.SecondProxyViewHolder> implements Unbinder {
        private T target;

        protected InnerUnbinder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            // target doubles as the bound flag, and null means unbind already ran.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            unbind(target);
            // Dropping the reference frees the holder and makes a repeat call hit the check above.
            target = null;
        }

        /**
         * This must null the same fields that bind assigns.
         */
        protected void unbind(T target) {
            target.mProxyUserName = null;
            target.mRegisterTime = null;
            target.mRebateTotalTV = null;
            target.mRebateCountTV = null;
            target.mArrowIV = null;
        }
    }
}
