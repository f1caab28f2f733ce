package com.renletro.sonar;

import android.os.IInterface;

/** Stands in for the WangPOS device service's SonarService (AIDL); not on this device. */
public interface SonarService extends IInterface {
}
