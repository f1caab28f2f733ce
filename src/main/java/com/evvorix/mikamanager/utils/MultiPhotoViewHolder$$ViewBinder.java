/*
 * Binds three views into a MultiPhotoViewHolder: the image, the select icon and the dark overlay.
 * It returns an unbinder that nulls those fields once. bind finds each required view by id through
 * the Finder and casts the first two to their field types. The InnerUnbinder keeps the holder
 * until unbind clears it.
 */
package com.evvorix.mikamanager.utils;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.evvorix.mikamanager.R;
import com.mn.tiger.fresco.TGDraweeView;

/**
 * butterknife辅助类
 */
@SuppressWarnings("squid:S1452")
public class MultiPhotoViewHolder$$ViewBinder<T extends MultiPhotoViewHolder> implements ViewBinder<T> {

    /**
     * butterknife辅助类
     */
    @Override
    public Unbinder bind(Finder finder, T target,
                         Object source) {
        // Created before any lookup so it holds the same target whose fields are filled below.
        InnerUnbinder<T> unbinder = createUnbinder(target);
        View view;
        // The description is the text Butterknife uses in its error when the required view is
        // absent.
        view = (View) finder.findRequiredView(source, R.id.image_view,
                "field 'imageView'");
        // castView checks the found view against TGDraweeView and reports the field description if
        // the type is wrong.
        target.imageView = (TGDraweeView) finder.castView(view, R.id.image_view, "field 'imageView'");
        view = (View) finder.findRequiredView(source, R.id.select_iv,
                "field 'selectedView'");
        target.selectedView = (ImageView) finder.castView(view, R.id.select_iv, "field 'selectedView'");
        view = (View) finder.findRequiredView(source, R.id.black_color_view,
                "field 'blackColorView'");
        // No cast is needed because the field is declared as a plain View.
        target.blackColorView = view;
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
     * @param <T> extends MultiPhotoViewHolder
     */
    protected static class InnerUnbinder<T extends MultiPhotoViewHolder> implements Unbinder {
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
            // A second unbind throws, since the first call cleared target.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            unbind(target);
            // Nulling the target makes the unbinder one-shot and releases the holder.
            target = null;
        }

        /**
         * butterknife辅助类
         * @param target target
         */
        protected void unbind(T target) {
            // Every field assigned in bind is cleared here, so a new bound view needs these three
            // lines to change as well.
            target.imageView = null;
            target.selectedView = null;
            target.blackColorView = null;
        }
    }
}
