package com.renletro.codec;

/** Same hex helpers as {@link com.renletro.util.HexUtils}. */
public class HexUtils extends com.renletro.util.HexUtils {
}
