package com.renletro.api;

/** Stands in for the WangPOS SDK's print modes (sent to the service as their ordinal). */
public enum PrintMode {
    LEFT, CENTER, RIGHT
}
