package com.dralero.mid.inf;

/** Stands in for the dralero terminal middleware's PINPadNorKeyDevInf device interface (type only). */
public interface PINPadNorKeyDevInf {
}
