package com.renletro.util;

/** Track 2 (ASCII, from the track 2 equivalent data) helpers. */
public class TrackUtil {
    static int separator(byte[] t, int len) {
        for (int i = 0; i < len && i < t.length; i++)
            if (t[i] == '=' || t[i] == 'D')
                return i;
        return -1;
    }

    public static String getPan(byte[] track2, int len) {
        int sep = separator(track2, len);
        return new String(track2, 0, sep < 0 ? len : sep);
    }

    /** First six and last four digits kept, the rest starred (or only the last four with keepBin false). */
    public static String maskPan(String pan, boolean keepBin) {
        if (pan == null || pan.length() < 10)
            return pan;
        int head = keepBin ? 6 : 0;
        StringBuilder sb = new StringBuilder(pan.substring(0, head));
        for (int i = head; i < pan.length() - 4; i++)
            sb.append('*');
        return sb.append(pan.substring(pan.length() - 4)).toString();
    }

    /** Track 2 with '=' as separator and the trailing 'F' padding removed. */
    public static String getTrack2(byte[] track2) {
        return PanUtil.trimPadding(new String(track2).replace('D', '='));
    }
}
