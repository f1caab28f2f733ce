package com.dralero.mid.inf;

/** Stands in for the dralero terminal middleware's UsbSerialPortInf device interface (type only). */
public interface UsbSerialPortInf {
}
