package com.renletro.api;

import android.content.Context;

import com.renletro.exception.SdkException;

/** Stands in for the WangPOS (Weipos) SDK's entry interface. */
public interface WeiposSdk {
    void init(Context context, SdkListener listener);

    Printer getPrinter() throws SdkException;

    Scanner getScanner() throws SdkException;

    String getVersion() throws SdkException;
}
