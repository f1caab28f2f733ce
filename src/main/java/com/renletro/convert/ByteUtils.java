package com.renletro.convert;

/** Same conversions as {@link com.renletro.util.ByteUtils}. */
public class ByteUtils extends com.renletro.util.ByteUtils {
}
