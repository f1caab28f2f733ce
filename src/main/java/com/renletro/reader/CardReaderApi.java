package com.renletro.reader;

/** A contact card slot of a terminal: APDUs in, responses (data + SW1 SW2) out. */
public interface CardReaderApi extends com.renletro.card.CardReaderApi {
}
