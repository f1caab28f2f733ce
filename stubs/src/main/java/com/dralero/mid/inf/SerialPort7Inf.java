package com.dralero.mid.inf;

/** Stands in for the dralero terminal middleware's SerialPort7Inf device interface (type only). */
public interface SerialPort7Inf {
}
