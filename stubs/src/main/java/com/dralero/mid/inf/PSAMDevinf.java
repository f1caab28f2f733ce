package com.dralero.mid.inf;

/** Stands in for the dralero terminal middleware's PSAMDevinf device interface (type only). */
public interface PSAMDevinf {
}
