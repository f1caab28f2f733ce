package com.dralero.mid.inf;

/** Stands in for the dralero terminal middleware's KeyEventInf device interface (type only). */
public interface KeyEventInf {
}
