package com.dralero.dev.externalpinpad;

import android.os.IInterface;

/** Stands in for the external PIN pad's AIDL callback of a PIN entry (type only here). */
public interface IPinPadInputPinCallback extends IInterface {
}
