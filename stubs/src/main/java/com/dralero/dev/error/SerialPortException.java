package com.dralero.dev.error;

/** Stands in for the dralero device SDK's errors of serial ports 1 and 2 (devices -127, -126). */
public class SerialPortException {
    public static class SerialPort1Exception extends DeviceIndicationException {
        public SerialPort1Exception(short error) {
            super((byte) -127, error);
        }
    }

    public static class SerialPort2Exception extends DeviceIndicationException {
        public SerialPort2Exception(short error) {
            super((byte) -126, error);
        }
    }
}
