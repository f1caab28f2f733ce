package com.renletro.i18n;

import java.util.Locale;

/** Chinese or English text, by the device's language. */
public class Lang {
    private static final Lang INSTANCE = new Lang();

    public static Lang getInstance() {
        return INSTANCE;
    }

    public String text(String zh, String en) {
        // The language is read on every call. Any non-Chinese language gets the English text.
        return "zh".equals(Locale.getDefault().getLanguage()) ? zh : en;
    }
}
