package com.nordemex.sdk.nfc;

/** Search events by kind of card; a found contactless ID card arrives as onCardNfc. */
public abstract class CardEventListener implements ICallbackOnCard {
    @Override
    public void result(NFcB card) {
        onCardNfc(card);
    }

    public abstract void onCardNfc(NFcB card);

    public abstract void onCardOpen(Card card);

    public abstract void onCardMsrd(MsrdCard card);

    public abstract void onSearchTimeout();

    public abstract void onSearchFailed(int code);
}
