package com.symevan.spp;

import android.bluetooth.BluetoothDevice;

import com.symevan.enums.CardDetected;
import com.symevan.enums.PinPadEvent;

/** Stands in for the swiper SDK's Bluetooth (SPP) event listener. */
public interface SppListener {
    void onConnected();

    void onDisconnect();

    void onCardDetected(CardDetected event);

    void onFinishedDiscovery();

    void onParseData(String data);

    void onPinPad(PinPadEvent event);

    void onStartedDiscovery();

    boolean onFindReader(BluetoothDevice device);
}
