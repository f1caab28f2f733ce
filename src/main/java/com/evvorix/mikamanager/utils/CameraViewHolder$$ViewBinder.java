/*
 * Binds the camera_iv view into a CameraViewHolder's cameraIv field and returns an unbinder that
 * clears it again. bind looks the view up through the Finder, casts it to ImageView and assigns
 * it. The InnerUnbinder keeps the target so it can null the field exactly once.
 */
package com.evvorix.mikamanager.utils;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.evvorix.mikamanager.R;

/**
 * butterknife辅助类
 */
@SuppressWarnings("squid:S1452")
public class CameraViewHolder$$ViewBinder<T extends CameraViewHolder> implements ViewBinder<T> {

    /**
     * butterknife辅助类
     */
    @Override
    public Unbinder bind(Finder finder, T target,
                         Object source) {
        // The unbinder is created before the lookup and keeps the target it will later clear.
        InnerUnbinder<T> unbinder = createUnbinder(target);
        View view;
        // The description string is what Butterknife puts in its error message when the required
        // view is not found.
        view = (View) finder.findRequiredView(source, R.id.camera_iv,
                "field 'cameraIv'");
        // castView checks the view against ImageView and reports the same field description if the
        // type does not match.
        target.cameraIv = (ImageView) finder.castView(view, R.id.camera_iv, "field 'cameraIv'");
        return unbinder;
    }

    /**
     * butterknife辅助类
     * @param target T
     * @return InnerUnbinder
     */
    protected InnerUnbinder<T> createUnbinder(T target) {
        return new InnerUnbinder<T>(target);
    }

    /**
     * butterknife辅助类
     * @param <T> extends CameraViewHolder
     */
    protected static class InnerUnbinder<T extends CameraViewHolder> implements Unbinder {
        private T target;

        /**
         * butterknife辅助类
         * @param target target
         */
        protected InnerUnbinder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            // Calling unbind a second time throws, because the first call set target to null.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            unbind(target);
            // Dropping the reference makes unbind one-shot and stops the unbinder from keeping the
            // holder alive.
            target = null;
        }

        /**
         * butterknife辅助类
         * @param target target
         */
        protected void unbind(T target) {
            // Subclasses can override this to clear more fields; the final unbind() is what
            // enforces the single call.
            target.cameraIv = null;
        }
    }
}
