// Stand-in for the hidden platform interface com.android.internal.util.Predicate, which Fresco 1.5.0
// links against and the android-all 15 jar used here no longer ships.
package com.android.internal.util;

public interface Predicate<T> {
    boolean apply(T t);
}
