package com.renletro.session;

/** Parameters of the secure channel set up before a "unicom_china" OTG read. */
public class PacketCodec {
    static byte protocolVersion, encryptFlag, channel, deviceType, accessType;
    static byte[] readerId, deviceSerial, sessionId;

    public static void setProtocolVersion(byte v) { protocolVersion = v; }

    public static void setEncryptFlag(byte v) { encryptFlag = v; }

    public static void setChannel(byte v) { channel = v; }

    public static void setDeviceType(byte v) { deviceType = v; }

    public static void setAccessType(byte v) { accessType = v; }

    public static void setReaderId(byte[] v) { readerId = v; }

    public static void setDeviceSerial(byte[] v) { deviceSerial = v; }

    public static void setSessionId(byte[] v) { sessionId = v; }
}
