package com.dralero.mid.inf;

/** Stands in for the dralero terminal middleware's ICCardLoadToKernelRequstCmdInf device interface (type only). */
public interface ICCardLoadToKernelRequstCmdInf {
}
