package com.dralero.mid.inf;

/** Stands in for the dralero terminal middleware's PINPadGlobalNorKeyUtilInf device interface (type only). */
public interface PINPadGlobalNorKeyUtilInf {
}
