package com.renletro.pboc;

/** The transaction's state, PIN options and ISO 8583 message fields. */
public class TransContext {
    public final TransInfo info = new TransInfo();
    public final PinOptions pinOptions = new PinOptions();
    /**
     * Indexed by field number, so 129 slots reach field 128.
     */
    public final Field[] fields = new Field[129];

    /**
     * Every slot gets its own Field, so callers never find a null entry.
     */
    TransContext() {
        for (int i = 0; i < fields.length; i++)
            fields[i] = new Field();
    }

    /** One message field. */
    public static class Field {
        /**
         * Empty rather than null, so an unset field reads as zero bytes.
         */
        public byte[] data = new byte[0];
        public int length;
    }

    /** Whether the card's CVM asks for an online PIN. */
    public static class PinOptions {
        private boolean pinRequired;

        public boolean isPinRequired() {
            return pinRequired;
        }
    }
}
