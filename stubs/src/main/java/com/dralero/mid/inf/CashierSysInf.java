package com.dralero.mid.inf;

/** Stands in for the dralero terminal middleware's CashierSysInf device interface (type only). */
public interface CashierSysInf {
}
