package com.dralero.mid.inf;

/** Stands in for the dralero terminal middleware's OneCardSolutionInf device interface (type only). */
public interface OneCardSolutionInf {
}
