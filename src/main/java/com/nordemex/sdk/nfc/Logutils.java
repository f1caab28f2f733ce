package com.nordemex.sdk.nfc;

import android.util.Log;

/** Log of the card search. */
public class Logutils {
    public static void d(String msg) {
        // String.valueOf turns a null message into "null", since Log.d rejects null.
        Log.d("CardManager", String.valueOf(msg));
    }
}
