/*
 * Holds the channel parameters as static fields, set through these setters and readable from
 * anywhere in the package. One copy is shared by all callers, so the most recent call to each
 * setter wins. Key arrays are kept as given, not copied.
 */
package com.renletro.protocol;

/** Parameters of the secure channel set up before a "unicom_china" read. */
public class PacketCodec {
    static byte opcode, flag, level, count, code;
    static byte[] keyA, keyB, keyC;

    public static void setOpcode(byte v) { opcode = v; }

    public static void setFlag(byte v) { flag = v; }

    public static void setLevel(byte v) { level = v; }

    public static void setCount(byte v) { count = v; }

    public static void setCode(byte v) { code = v; }

    public static void setKeyA(byte[] v) { keyA = v; }

    public static void setKeyB(byte[] v) { keyB = v; }

    public static void setKeyC(byte[] v) { keyC = v; }
}
