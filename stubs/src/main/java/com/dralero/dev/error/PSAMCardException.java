package com.dralero.dev.error;

/** Stands in for the dralero device SDK's errors of the built-in SAM slots 1-3 (devices 4-6). */
public class PSAMCardException {
    public static class PSAMCard1Exception extends DeviceIndicationException {
        public PSAMCard1Exception(short error) {
            super((byte) 4, error);
        }
    }

    public static class PSAMCard2Exception extends DeviceIndicationException {
        public PSAMCard2Exception(short error) {
            super((byte) 5, error);
        }
    }

    public static class PSAMCard3Exception extends DeviceIndicationException {
        public PSAMCard3Exception(short error) {
            super((byte) 6, error);
        }
    }
}
