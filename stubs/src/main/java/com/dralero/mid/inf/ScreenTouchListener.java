package com.dralero.mid.inf;

/** Stands in for the dralero terminal middleware's ScreenTouchListener device interface (type only). */
public interface ScreenTouchListener {
}
