package com.pos.sdk;

/** Stands in for the terminal SDK's build constants. */
public class PosConstants {
    public static final boolean DEBUG = false;
}
