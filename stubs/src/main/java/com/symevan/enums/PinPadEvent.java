package com.symevan.enums;

/** Stands in for the swiper SDK's PIN-pad events. */
public enum PinPadEvent {
    KEY_PRESSED, ENTER, CANCEL
}
