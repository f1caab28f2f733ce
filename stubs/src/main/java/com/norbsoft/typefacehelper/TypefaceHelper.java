// Stand-in for the TypefaceHelper of the "typefacehelper" library (not served by any registry):
// applies the default collection's typeface to every TextView under an activity or a view.
package com.norbsoft.typefacehelper;

import android.app.Activity;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public class TypefaceHelper {
    private static TypefaceCollection collection;

    public static void init(TypefaceCollection typefaceCollection) {
        collection = typefaceCollection;
    }

    public static void typeface(Activity activity) {
        typeface(activity.getWindow().getDecorView());
    }

    public static void typeface(View view) {
        if (collection == null) {
            throw new IllegalStateException("TypefaceHelper is not initialized");
        }
        apply(view);
    }

    private static void apply(View view) {
        if (view instanceof TextView) {
            TextView textView = (TextView) view;
            Typeface old = textView.getTypeface();
            int style = old == null ? Typeface.NORMAL : old.getStyle();
            textView.setTypeface(collection.getTypeface(style));
        } else if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                apply(group.getChildAt(i));
            }
        }
    }
}
