package com.renletro.device;

import com.renletro.api.Component;

/** Stands in for the WangPOS SDK's "Component" capability; this device offers none of its functions. */
public class ComponentImpl implements Component {
}
