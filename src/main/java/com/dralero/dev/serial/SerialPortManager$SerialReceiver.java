package com.dralero.dev.serial;

/** Told the bytes received on an open serial port. */
public interface SerialPortManager$SerialReceiver {
    void onReceive(byte[] data);
}
