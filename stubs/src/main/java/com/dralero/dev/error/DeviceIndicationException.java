package com.dralero.dev.error;

/**
 * Stands in for the dralero device SDK's error reported by a device: the device id and its error
 * id, packed into a negative code as 0x80000000 | device << 16 | error.
 */
public class DeviceIndicationException extends DeviceBaseException {
    private final byte mDeviceId;
    protected short mErrorId;

    public DeviceIndicationException(byte deviceId, short errorId) {
        this.mDeviceId = deviceId;
        this.mErrorId = errorId;
    }

    public static byte getDeviceId(int code) {
        return (byte) (code >> 16);
    }

    public static short getErrorId(int code) {
        return (short) code;
    }

    public int getErrorCode() {
        return 0x80000000 | ((mDeviceId & 0xFF) << 16) | (mErrorId & 0xFFFF);
    }

    public short getErrorId() {
        return mErrorId;
    }

    @Override
    public String getErrorReason() {
        return "设备" + mDeviceId + "错误：" + mErrorId;
    }
}
