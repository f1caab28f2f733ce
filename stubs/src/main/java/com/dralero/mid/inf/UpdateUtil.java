package com.dralero.mid.inf;

/** Stands in for the dralero terminal middleware's UpdateUtil device interface (type only). */
public interface UpdateUtil {
}
