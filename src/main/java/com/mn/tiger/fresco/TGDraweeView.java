/*
 * Drives a Fresco image view through one lazily created FrescoConfigs per view. Setters record an
 * image URI, a placeholder and a placeholder background colour. display() applies to the hierarchy
 * only the settings whose holders report a change, and then resets them. Settings therefore build
 * up across calls, and each one is applied once.
 */
package com.mn.tiger.fresco;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.util.AttributeSet;

import com.facebook.common.util.UriUtil;
import com.facebook.drawee.view.SimpleDraweeView;

import java.io.File;

/**
 * Fresco image view configured through getFrescoConfigs(): an image from the app's resources or a
 * local file, and a placeholder with its background colour.
 */
public class TGDraweeView extends SimpleDraweeView {

    private FrescoConfigs frescoConfigs;

    public TGDraweeView(Context context) {
        super(context);
    }

    public TGDraweeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FrescoConfigs getFrescoConfigs() {
        if (frescoConfigs == null) {
            frescoConfigs = new FrescoConfigs();
        }
        return frescoConfigs;
    }

    /**
     * Collects the settings of the next display(); an unchanged image is not loaded again.
     */
    public class FrescoConfigs {
        private final Variable<Uri> imageUri = new Variable<Uri>();
        private final Variable<Drawable> placeHolder = new Variable<Drawable>();
        private final Variable<Integer> placeHolderBackgroundColor = new Variable<Integer>();

        public FrescoConfigs resourceImage(int resId) {
            // Turns the resource id into Fresco's resource URI, so it goes through the same
            // loading path as a file.
            imageUri.setValue(UriUtil.getUriForResourceId(resId));
            return this;
        }

        public FrescoConfigs localImage(String path) {
            imageUri.setValue(path.startsWith(UriUtil.LOCAL_FILE_SCHEME + "://")
                    ? Uri.parse(path) : Uri.fromFile(new File(path)));
            return this;
        }

        public FrescoConfigs placeHolder(Drawable drawable) {
            placeHolder.setValue(drawable);
            return this;
        }

        public FrescoConfigs placeHolderBackgroundColor(int color) {
            placeHolderBackgroundColor.setValue(color);
            return this;
        }

        public void display() {
            if (placeHolder.isChanged()) {
                getHierarchy().setPlaceholderImage(placeHolder.getValue());
                placeHolder.resetChangeStatus();
            }
            if (placeHolderBackgroundColor.isChanged()) {
                // Only runs after placeHolderBackgroundColor has been called, since that is what
                // marks the value as changed.
                getHierarchy().setBackgroundImage(new ColorDrawable(placeHolderBackgroundColor.getValue()));
                placeHolderBackgroundColor.resetChangeStatus();
            }
            // Also loads when the view has no controller yet, as on the first display, even if the
            // URI was never changed.
            if (imageUri.isChanged() || getController() == null) {
                setImageURI(imageUri.getValue());
                imageUri.resetChangeStatus();
            }
        }
    }
}
