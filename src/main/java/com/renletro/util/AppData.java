package com.renletro.util;

import android.os.Bundle;

/** Data of the current card kept for the terminal's services. */
public class AppData {
    private static final AppData INSTANCE = new AppData();
    public final CardInfo cardInfo = new CardInfo();

    public static AppData getInstance() {
        return INSTANCE;
    }

    /** The card being processed. */
    public static class CardInfo {
        public String pan;

        public Bundle build() {
            Bundle b = new Bundle();
            b.putString("PAN", pan);
            return b;
        }
    }
}
