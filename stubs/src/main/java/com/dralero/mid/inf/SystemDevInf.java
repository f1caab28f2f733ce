package com.dralero.mid.inf;

/** Stands in for the dralero terminal middleware's SystemDevInf device interface (type only). */
public interface SystemDevInf {
}
