package com.dralero.dev_manager;

/** Stands in for the dralero terminal's native IC-card module (JNI), which posts its events to EventHandler. */
public class ICCardNative {
}
