package com.pos.device;

import android.content.Context;
import android.os.Bundle;

/**
 * Stands in for the terminal SDK's entry point (com.pos.device, Huazhirong terminals). The
 * terminal's service is not on this device, so init reports an error to the listener.
 */
public class SDKManager {
    public static final int ERR_NO_SERVICE = -1;

    public interface ISdkManagerStatusListener {
        void onSuccess();

        void onError(int code, String message);
    }

    public static void init(Context context, Bundle options, ISdkManagerStatusListener listener) {
        listener.onError(ERR_NO_SERVICE, "terminal SDK service not present");
    }
}
