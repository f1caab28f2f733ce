package com.renletro.device;

import com.renletro.api.Accessory;

/** Stands in for the WangPOS SDK's "Accessory" capability; this device offers none of its functions. */
public class AccessoryImpl implements Accessory {
}
