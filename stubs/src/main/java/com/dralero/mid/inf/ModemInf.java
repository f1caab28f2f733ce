package com.dralero.mid.inf;

/** Stands in for the dralero terminal middleware's ModemInf device interface (type only). */
public interface ModemInf {
}
