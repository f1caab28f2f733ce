/*
 * Binds the views of BluetoothUploadInfoActivity's layout into its fields, attaches click
 * handling, and returns an unbinder that undoes both. bind looks up each view by resource id
 * through the Finder and casts it into the matching target field. For the upload button and the
 * rescan text it also keeps the view in the unbinder and sends clicks to the target's onClick
 * through a debouncing listener. The returned unbinder works once: unbind clears the listeners and
 * fields and then drops the target, so a second call throws.
 */
package com.evvorix.mikamanager.profile.apply;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.evvorix.mikamanager.R;

public class BluetoothUploadInfoActivity$$ViewBinder<T extends BluetoothUploadInfoActivity> implements ViewBinder<T> {
    @Override
    public Unbinder bind(final Finder finder, final T target, Object source) {
        // The unbinder is created before any lookup so the two clickable views can be stored in it
        // as they are bound; unbind later needs them to remove their listeners.
        InnerUnbinder<T> unbinder = createUnbinder(target);
        View view;
        // findRequiredView fails with the quoted description if the id is absent, so every id
        // below must exist in the layout the activity set before binding.
        view = finder.findRequiredView(source, R.id.tv_open_card_person_info, "field 'mPersonInfoTV'");
        target.mPersonInfoTV = finder.castView(view, R.id.tv_open_card_person_info, "field 'mPersonInfoTV'");
        view = finder.findRequiredView(source, R.id.btn_upload, "field 'mUploadBtn' and method 'onClick'");
        target.mUploadBtn = finder.castView(view, R.id.btn_upload, "field 'mUploadBtn'");
        unbinder.uploadView = view;
        // Both clickable views forward to the same onClick on the target, which tells them apart
        // by view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_bluetooth_state, "field 'mStateTV'");
        target.mStateTV = finder.castView(view, R.id.tv_bluetooth_state, "field 'mStateTV'");
        view = finder.findRequiredView(source, R.id.tv_bluetooth_scanning, "field 'mScankeyTV'");
        target.mScankeyTV = finder.castView(view, R.id.tv_bluetooth_scanning, "field 'mScankeyTV'");
        view = finder.findRequiredView(source, R.id.tv_rescan, "field 'mRescan' and method 'onClick'");
        target.mRescan = finder.castView(view, R.id.tv_rescan, "field 'mRescan'");
        unbinder.rescanView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        view = finder.findRequiredView(source, R.id.sw_bluetooth, "field 'mSwitch'");
        target.mSwitch = finder.castView(view, R.id.sw_bluetooth, "field 'mSwitch'");
        view = finder.findRequiredView(source, R.id.ll_bluetooth_tips_container, "field 'mTipsContainer'");
        target.mTipsContainer = finder.castView(view, R.id.ll_bluetooth_tips_container, "field 'mTipsContainer'");
        view = finder.findRequiredView(source, R.id.ll_bluetooth_list_container, "field 'mListContainer'");
        target.mListContainer = finder.castView(view, R.id.ll_bluetooth_list_container, "field 'mListContainer'");
        view = finder.findRequiredView(source, R.id.ll_identity_container, "field 'mIdentityContainer'");
        target.mIdentityContainer = finder.castView(view, R.id.ll_identity_container, "field 'mIdentityContainer'");
        view = finder.findRequiredView(source, R.id.tv_name_value, "field 'mNameTV'");
        target.mNameTV = finder.castView(view, R.id.tv_name_value, "field 'mNameTV'");
        view = finder.findRequiredView(source, R.id.iv_loading, "field 'mLoadingIV'");
        target.mLoadingIV = finder.castView(view, R.id.iv_loading, "field 'mLoadingIV'");
        view = finder.findRequiredView(source, R.id.lv_bluetooth_list, "field 'mBluetoothListLV'");
        target.mBluetoothListLV = finder.castView(view, R.id.lv_bluetooth_list, "field 'mBluetoothListLV'");
        return unbinder;
    }

    /**
     * Hook that lets a subclass binder return its own unbinder type carrying extra state.
     */
    protected InnerUnbinder<T> createUnbinder(T target) {
        return new InnerUnbinder<T>(target);
    }

    /**
     * Holds the target and the two views that got listeners until unbind releases them.
     */
    protected static class InnerUnbinder<T extends BluetoothUploadInfoActivity> implements Unbinder {
        private T target;
        View uploadView;
        View rescanView;

        protected InnerUnbinder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            // target doubles as the bound flag: null means unbind has already run.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            unbind(target);
            target = null;
        }

        /**
         * Listeners are removed through the saved views rather than the target fields, because
         * those fields are nulled in this same method.
         */
        protected void unbind(T target) {
            target.mPersonInfoTV = null;
            uploadView.setOnClickListener(null);
            target.mUploadBtn = null;
            target.mStateTV = null;
            target.mScankeyTV = null;
            rescanView.setOnClickListener(null);
            target.mRescan = null;
            target.mSwitch = null;
            target.mTipsContainer = null;
            target.mListContainer = null;
            target.mIdentityContainer = null;
            target.mNameTV = null;
            target.mLoadingIV = null;
            target.mBluetoothListLV = null;
        }
    }
}
