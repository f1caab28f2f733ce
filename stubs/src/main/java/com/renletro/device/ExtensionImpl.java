package com.renletro.device;

import com.renletro.api.Extension;

/** Stands in for the WangPOS SDK's "Extension" capability; this device offers none of its functions. */
public class ExtensionImpl implements Extension {
}
