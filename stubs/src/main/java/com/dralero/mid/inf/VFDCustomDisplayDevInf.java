package com.dralero.mid.inf;

/** Stands in for the dralero terminal middleware's VFDCustomDisplayDevInf device interface (type only). */
public interface VFDCustomDisplayDevInf {
}
