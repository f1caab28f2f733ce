package com.dralero.mid.inf;

/** Stands in for the dralero terminal middleware's HsM1CardInf device interface (type only). */
public interface HsM1CardInf {
}
