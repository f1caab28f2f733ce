package cn.com.shptbm.idcr;

/**
 * Stands in for the native ID-photo decoder (libDecodeWlt), which turns the card's 1024-byte
 * WLT photo into a BMP. Declared native as on a device with the library; without it the call
 * ends in UnsatisfiedLinkError.
 */
public class DecodeWlt {
    public native int Wlt2Bmp(String wltFile, String bmpFile);
}
