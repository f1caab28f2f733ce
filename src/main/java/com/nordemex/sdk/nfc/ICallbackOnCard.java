package com.nordemex.sdk.nfc;

/** Told of the card a search found. */
public interface ICallbackOnCard {
    /**
     * The found card arrives as an NFcB; CardEventListener forwards it to onCardNfc.
     */
    void result(NFcB card);
}
