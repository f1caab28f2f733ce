package com.symevan.utils;

import android.content.Context;
import android.media.AudioManager;

/** Audio channels of the swiper and the reset of the phone's audio routing. */
public class AudioUtils {
    public static final int CHANNEL_LEFT = 0;
    public static final int CHANNEL_RIGHT = 1;

    /** Puts the phone's audio back to normal mode (no-op without a context). */
    public static void reset(Context context) {
        if (context == null)
            return;
        AudioManager am = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        if (am != null)
            am.setMode(AudioManager.MODE_NORMAL);
    }
}
