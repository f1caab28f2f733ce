package com.dralero.mid.inf;

/** Stands in for the dralero terminal middleware's SystemUtilInf device interface (type only). */
public interface SystemUtilInf {
}
