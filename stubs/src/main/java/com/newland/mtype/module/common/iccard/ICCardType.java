package com.newland.mtype.module.common.iccard;

/** Stands in for the Newland ME device API's IC-card types. */
public enum ICCardType {
    CPUCARD
}
