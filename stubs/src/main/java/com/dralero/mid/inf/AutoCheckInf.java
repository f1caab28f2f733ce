package com.dralero.mid.inf;

/** Stands in for the dralero terminal middleware's AutoCheckInf device interface (type only). */
public interface AutoCheckInf {
}
