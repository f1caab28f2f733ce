package com.dralero.dev.magcard;

/** Told the tracks of a swiped card, or the error code of a failed swipe. */
public interface MagCardManager$OnSwipedListener {
    /**
     * Both callbacks arrive on the main thread through MagCardManager$SwipeListenerProxy.
     */
    void onSwiped(MagCardTrackData data);

    void onError(int code);
}
