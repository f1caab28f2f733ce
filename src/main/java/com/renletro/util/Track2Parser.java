package com.renletro.util;

/** Track 2 data: PAN, separator ('=' or 'D'), expiry YYMM, service code, discretionary data. */
public class Track2Parser {
    /** The PAN of a track 2 string. */
    public static String parse(String track2) {
        if (track2 == null)
            return null;
        int sep = TrackUtil.separator(track2.getBytes(), track2.length());
        return sep < 0 ? PanUtil.trimPadding(track2) : track2.substring(0, sep);
    }
}
