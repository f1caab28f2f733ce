package com.renletro.api;

import java.util.List;

/** Stands in for the WangPOS SDK's business-provider callback. */
public interface BizCallback {
    void onResult(List result, int code);

    void onMessage(String message);
}
