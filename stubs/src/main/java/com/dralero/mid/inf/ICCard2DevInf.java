package com.dralero.mid.inf;

/** Stands in for the dralero terminal middleware's ICCard2DevInf device interface (type only). */
public interface ICCard2DevInf {
}
