package com.dralero.mid.inf;

/** Stands in for the dralero terminal middleware's XZF10PINPadInf device interface (type only). */
public interface XZF10PINPadInf {
}
