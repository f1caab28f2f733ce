package com.renletro.search;

import com.renletro.card.CardRequest;
import com.renletro.card.CpuCard;
import com.renletro.exception.CardException;
import com.renletro.exception.CardProtocolException;
import com.renletro.exception.CardTimeoutException;

/**
 * Stands in for the LianDi (Landi) card API's card searcher, which also hands out the card it
 * found. No Landi reader is on this device: no card is ever found.
 */
public class CardSearcher {
    private static final CardSearcher INSTANCE = new CardSearcher();
    private SearchCallback callback;

    public static CardSearcher getInstance() {
        return INSTANCE;
    }

    public void startSearch(SearchCallback callback) throws CardException, CardTimeoutException, CardProtocolException {
        this.callback = callback;
    }

    public void stopSearch() throws CardException {
        callback = null;
    }

    /** The card found, as the given type ("CPU"). */
    public CardRequest getCard(String type) throws CardException {
        if (!"CPU".equals(type))
            throw new CardException("unsupported card type " + type);
        return new CpuCard();
    }
}
