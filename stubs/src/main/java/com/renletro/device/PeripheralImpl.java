package com.renletro.device;

import com.renletro.api.Peripheral;

/** Stands in for the WangPOS SDK's "Peripheral" capability; this device offers none of its functions. */
public class PeripheralImpl implements Peripheral {
}
