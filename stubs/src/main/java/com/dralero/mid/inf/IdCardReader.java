package com.dralero.mid.inf;

/** Stands in for the dralero terminal middleware's IdCardReader device interface (type only). */
public interface IdCardReader {
}
