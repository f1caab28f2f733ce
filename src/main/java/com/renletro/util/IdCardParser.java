package com.renletro.util;

/** Same parser as {@link com.renletro.codec.IdCardParser}. */
public class IdCardParser extends com.renletro.codec.IdCardParser {
}
