package com.dralero.mid.inf;

/** Stands in for the dralero terminal middleware's HsmDevInf device interface (type only). */
public interface HsmDevInf {
}
