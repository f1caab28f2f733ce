package com.renletro.card;

/** Stands in for the LianDi card API's handle of a found card. */
public class CardRequest {
}
