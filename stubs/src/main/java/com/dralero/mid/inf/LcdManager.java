package com.dralero.mid.inf;

/** Stands in for the dralero terminal middleware's LcdManager device interface (type only). */
public interface LcdManager {
}
