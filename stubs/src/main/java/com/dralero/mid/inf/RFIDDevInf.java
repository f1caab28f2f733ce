package com.dralero.mid.inf;

/** Stands in for the dralero terminal middleware's RFIDDevInf device interface (type only). */
public interface RFIDDevInf {
}
