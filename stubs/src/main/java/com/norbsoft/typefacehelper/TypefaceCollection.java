// Stand-in for the TypefaceCollection of the "typefacehelper" library (not served by any registry):
// holds the typeface for each text style that TypefaceHelper applies.
package com.norbsoft.typefacehelper;

import android.graphics.Typeface;
import android.util.SparseArray;

public class TypefaceCollection {
    private final SparseArray<Typeface> typefaces = new SparseArray<Typeface>();

    public static TypefaceCollection createSystemDefault() {
        TypefaceCollection collection = new TypefaceCollection();
        collection.typefaces.put(Typeface.NORMAL, Typeface.DEFAULT);
        collection.typefaces.put(Typeface.BOLD, Typeface.DEFAULT_BOLD);
        collection.typefaces.put(Typeface.ITALIC, Typeface.create(Typeface.DEFAULT, Typeface.ITALIC));
        collection.typefaces.put(Typeface.BOLD_ITALIC, Typeface.create(Typeface.DEFAULT, Typeface.BOLD_ITALIC));
        return collection;
    }

    Typeface getTypeface(int style) {
        Typeface typeface = typefaces.get(style);
        return typeface != null ? typeface : typefaces.get(Typeface.NORMAL);
    }
}
