package com.renletro.model;

/** Interface a card was read through. */
public enum CardMode {
    CONTACT, CONTACTLESS
}
