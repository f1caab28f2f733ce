package com.nordemex.sdk.nfc;

/** A magnetic-stripe card found by a search. */
public class MsrdCard {
}
