package com.renletro.reader;

/** Network changes seen by ReaderManagerService. */
public interface Listener {
    void onNetworkConnected();

    void onNetworkDisconnected();
}
