/*
 * Connects nine views of CollectSettingActivity to its fields. bind looks up each id in source,
 * casts the view to the field's type, assigns it, and returns an unbinder that holds the target.
 * Calling unbind once sets the same fields back to null and drops the target. Calling it again
 * throws.
 */
package com.evvorix.mikamanager.profile.collect;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.evvorix.mikamanager.R;

public class CollectSettingActivity$$ViewBinder<T extends CollectSettingActivity> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, final T target, Object source) {
        // The unbinder is made before any lookup. If a lookup fails, the exception goes up to the
        // caller and no unbinder is returned.
        InnerUnbinder<T> unbinder = createUnbinder(target);
        View view;
        // The description string names the field, so an error from a missing id or a wrong view
        // type points at the field affected.
        view = finder.findRequiredView(source, R.id.rl_disable_tips_container, "field 'mDisableTipsContainerRL'");
        target.mDisableTipsContainerRL = finder.castView(view, R.id.rl_disable_tips_container, "field 'mDisableTipsContainerRL'");
        view = finder.findRequiredView(source, R.id.rl_single_card_container, "field 'singleCardContainer'");
        target.singleCardContainer = finder.castView(view, R.id.rl_single_card_container, "field 'singleCardContainer'");
        view = finder.findRequiredView(source, R.id.rg_single_card_container, "field 'mSingleContainerRG'");
        target.mSingleContainerRG = finder.castView(view, R.id.rg_single_card_container, "field 'mSingleContainerRG'");
        view = finder.findRequiredView(source, R.id.rb_online_single_card, "field 'singleCardOnlineRB'");
        target.singleCardOnlineRB = finder.castView(view, R.id.rb_online_single_card, "field 'singleCardOnlineRB'");
        view = finder.findRequiredView(source, R.id.rb_offline_single_card, "field 'singleCardOfflineRB'");
        target.singleCardOfflineRB = finder.castView(view, R.id.rb_offline_single_card, "field 'singleCardOfflineRB'");
        view = finder.findRequiredView(source, R.id.rl_nice_number_container, "field 'niceNumberContainer'");
        target.niceNumberContainer = finder.castView(view, R.id.rl_nice_number_container, "field 'niceNumberContainer'");
        view = finder.findRequiredView(source, R.id.rg_merge_nice_num_container, "field 'mNicNumberRG'");
        target.mNicNumberRG = finder.castView(view, R.id.rg_merge_nice_num_container, "field 'mNicNumberRG'");
        view = finder.findRequiredView(source, R.id.rb_online_nice_number, "field 'niceNumOnlineRB'");
        target.niceNumOnlineRB = finder.castView(view, R.id.rb_online_nice_number, "field 'niceNumOnlineRB'");
        // The field offlineNumOnlineRB is bound to the offline nice-number button,
        // rb_offline_nice_number.
        view = finder.findRequiredView(source, R.id.rb_offline_nice_number, "field 'offlineNumOnlineRB'");
        target.offlineNumOnlineRB = finder.castView(view, R.id.rb_offline_nice_number, "field 'offlineNumOnlineRB'");
        return unbinder;
    }

    /**
     * A subclass can override this to return an InnerUnbinder subclass whose unbind(T) clears more
     * references.
     */
    protected InnerUnbinder<T> createUnbinder(T target) {
        return new InnerUnbinder<T>(target);
    }

    protected static class InnerUnbinder<T extends CollectSettingActivity> implements Unbinder {
        private T target;

        protected InnerUnbinder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            // target is set to null only after the fields are cleared, so a second call is caught
            // here and throws instead of running again.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            unbind(target);
            target = null;
        }

        /**
         * This must list the same fields that bind assigns. A field added to bind but not here
         * would keep its view referenced after unbind.
         */
        protected void unbind(T target) {
            target.mDisableTipsContainerRL = null;
            target.singleCardContainer = null;
            target.mSingleContainerRG = null;
            target.singleCardOnlineRB = null;
            target.singleCardOfflineRB = null;
            target.niceNumberContainer = null;
            target.mNicNumberRG = null;
            target.niceNumOnlineRB = null;
            target.offlineNumOnlineRB = null;
        }
    }
}
