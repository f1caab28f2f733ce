package com.dralero.dev.emv;

/** Stands in for the dralero EMV service's kernel message listener (type only: no message reaches it here). */
public interface ICCardKernelMsgReport {
}
