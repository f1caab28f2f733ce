package com.dralero.mid.inf;

/** Stands in for the dralero terminal middleware's MagCardDevInf device interface (type only). */
public interface MagCardDevInf {
}
