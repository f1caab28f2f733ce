package com.dralero.mid.inf;

/** Stands in for the dralero terminal middleware's MEMAT24C02CardDevInf device interface (type only). */
public interface MEMAT24C02CardDevInf {
}
