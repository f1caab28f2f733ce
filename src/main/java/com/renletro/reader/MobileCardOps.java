package com.renletro.reader;

/** SIM-card operations over a terminal's card slot; see {@link com.renletro.card.MobileCardOps}. */
public class MobileCardOps extends com.renletro.card.MobileCardOps {
    /**
     * All behaviour comes from the base class; this only takes this package's CardReaderApi.
     */
    public MobileCardOps(CardReaderApi api) {
        super(api);
    }
}
