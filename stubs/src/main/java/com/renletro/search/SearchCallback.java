package com.renletro.search;

/** Stands in for the LianDi card API's search callback. */
public interface SearchCallback {
    void onCardFound();

    void onError(int code);

    void onTimeout();
}
