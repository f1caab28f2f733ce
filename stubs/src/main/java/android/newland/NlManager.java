package android.newland;

import android.content.Context;
import android.net.LocalSocket;

/**
 * Stands in for the Newland terminal's system service "k21_service" (the K21 secure processor).
 * This device has no K21: its status is -1 and no channel can be opened.
 */
public class NlManager {
    public static final int K21_ABSENT = -1;

    public int getK21Status() {
        return K21_ABSENT;
    }

    public LocalSocket connect(Context context) {
        return null;
    }
}
