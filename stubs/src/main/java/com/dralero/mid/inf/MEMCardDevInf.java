package com.dralero.mid.inf;

/** Stands in for the dralero terminal middleware's MEMCardDevInf device interface (type only). */
public interface MEMCardDevInf {
}
