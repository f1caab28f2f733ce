package com.nordemex.sdk.nfc;

/** A contact card found by a search. */
public class Card {
}
