package com.renletro.scanner;

import android.os.IInterface;

/** Stands in for the WangPOS device service's ScannerService (AIDL); not on this device. */
public interface ScannerService extends IInterface {
}
