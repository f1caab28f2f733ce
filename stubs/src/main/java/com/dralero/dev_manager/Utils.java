package com.dralero.dev_manager;

/** Stands in for the dralero terminal's native helper that owns a RingBuffer. */
public class Utils {
}
