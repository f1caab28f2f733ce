package com.dralero.mid.inf;

/** Stands in for the dralero terminal middleware's ICCardFinancialKernelCmdInf device interface (type only). */
public interface ICCardFinancialKernelCmdInf {
}
