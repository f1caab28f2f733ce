package pax.util;

import java.io.IOException;

/**
 * Stands in for PAX terminals' native OS API (libpaxapi). The natives are declared as on the
 * terminal; with no PAX library on this device each call ends in UnsatisfiedLinkError, which
 * PiccManager reports as error 100.
 */
public class OsPaxApi {
    public static native int PiccOpen() throws IOException;

    public static native int PiccClose() throws IOException;

    public static native int PiccDetect(byte mode, byte[] type, byte[] uid, byte[] len, byte[] atr) throws IOException;

    public static native int PiccCmdExchange(int sendLen, byte[] send, int[] recvLen, byte[] recv) throws IOException;

    public static native int PiccIsoCommand(byte slot, byte[] send, byte[] recv) throws IOException;

    public static native int PiccSetup(byte mode, byte[] para) throws IOException;

    public static native int PiccRemove(byte mode, byte cid) throws IOException;

    public static native int PiccLight(byte light, byte slice) throws IOException;

    public static native int PiccInitFelica(byte open, byte close) throws IOException;

    public static native int PiccSetupIdCard(byte option, int bps) throws IOException;

    public static native int M1Authority(byte mode, byte addr, byte[] key, byte[] snr) throws IOException;

    public static native int M1Operate(byte mode, byte addr, byte[] value, byte opAddr) throws IOException;

    public static native int M1ReadBlock(byte addr, byte[] data) throws IOException;

    public static native int M1WriteBlock(byte addr, byte[] data) throws IOException;
}
