package com.renletro.api;

/** Stands in for the WangPOS (Weipos) SDK's printer operations. */
public interface PrinterBase {
    void setCallback(PrintCallback callback);

    void printImage(byte[] data, PrintMode mode);
}
