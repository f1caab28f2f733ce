package com.renletro.device;

import com.renletro.api.Feature;

/** Stands in for the WangPOS SDK's "Feature" capability; this device offers none of its functions. */
public class FeatureImpl implements Feature {
}
