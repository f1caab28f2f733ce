package com.dralero.mid.inf;

/** Stands in for the dralero terminal middleware's MEMCard2DevInf device interface (type only). */
public interface MEMCard2DevInf {
}
