package com.dralero.mid.inf;

/** Stands in for the dralero terminal middleware's EnMagCardDevInf device interface (type only). */
public interface EnMagCardDevInf {
}
