package com.renletro.hex;

/** Same hex helpers as {@link com.renletro.util.HexUtils}. */
public class HexUtils extends com.renletro.util.HexUtils {
}
