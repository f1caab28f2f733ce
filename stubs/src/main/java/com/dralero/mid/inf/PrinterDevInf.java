package com.dralero.mid.inf;

/** Stands in for the dralero terminal middleware's PrinterDevInf device interface (type only). */
public interface PrinterDevInf {
}
