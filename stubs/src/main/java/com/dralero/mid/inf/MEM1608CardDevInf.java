package com.dralero.mid.inf;

/** Stands in for the dralero terminal middleware's MEM1608CardDevInf device interface (type only). */
public interface MEM1608CardDevInf {
}
