package com.dralero.mid.inf;

/** Stands in for the dralero terminal middleware's PINPadDevInf device interface (type only). */
public interface PINPadDevInf {
}
