package com.dralero.mid.inf;

/** Stands in for the dralero terminal middleware's OledDevInf device interface (type only). */
public interface OledDevInf {
}
