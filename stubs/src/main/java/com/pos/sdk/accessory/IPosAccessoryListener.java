package com.pos.sdk.accessory;

import android.os.IInterface;

/** Stands in for the AIDL callback interface of the JieBao accessory service. */
public interface IPosAccessoryListener extends IInterface {
}
