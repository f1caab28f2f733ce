package com.dralero.mid.inf;

/** Stands in for the dralero terminal middleware's UpdateM3Inf device interface (type only). */
public interface UpdateM3Inf {
}
