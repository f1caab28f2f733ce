package com.dralero.mid.inf;

/** Stands in for the dralero terminal middleware's ICCardFinancialAppCmdInf device interface (type only). */
public interface ICCardFinancialAppCmdInf {
}
