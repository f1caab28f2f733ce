package com.renletro.device;

import com.renletro.api.Capability;

/** Stands in for the WangPOS SDK's "Capability" capability; this device offers none of its functions. */
public class CapabilityImpl implements Capability {
}
