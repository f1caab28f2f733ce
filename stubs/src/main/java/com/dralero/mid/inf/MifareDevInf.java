package com.dralero.mid.inf;

/** Stands in for the dralero terminal middleware's MifareDevInf device interface (type only). */
public interface MifareDevInf {
}
