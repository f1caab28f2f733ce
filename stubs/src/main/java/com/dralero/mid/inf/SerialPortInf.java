package com.dralero.mid.inf;

/** Stands in for the dralero terminal middleware's SerialPortInf device interface (type only). */
public interface SerialPortInf {
}
