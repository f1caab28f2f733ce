package com.renletro.device;

import com.renletro.api.Facility;

/** Stands in for the WangPOS SDK's "Facility" capability; this device offers none of its functions. */
public class FacilityImpl implements Facility {
}
