package com.dralero.mid.inf;

/** Stands in for the dralero terminal middleware's FelicaDevInf device interface (type only). */
public interface FelicaDevInf {
}
