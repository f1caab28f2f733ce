package com.dralero.mid.inf;

/** Stands in for the dralero terminal middleware's ExternalPINPadInf device interface (type only). */
public interface ExternalPINPadInf {
}
