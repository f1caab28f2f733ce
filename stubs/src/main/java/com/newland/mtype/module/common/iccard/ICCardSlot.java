package com.newland.mtype.module.common.iccard;

/** Stands in for the Newland ME device API's IC-card slots. */
public enum ICCardSlot {
    IC1
}
