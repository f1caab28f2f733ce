package com.symevan.enums;

/** Stands in for the swiper SDK's card-slot events. */
public enum CardDetected {
    INSERTED, REMOVED, SWIPED
}
