/*
 * Encodes display text and computes authentication codes for an external PIN pad. The formartStr
 * overloads map text to bytes padded to 8-byte blocks. getAuthCode chains DES over a command to
 * get an 8-byte code. ExternalPINPadVersion holds the slices that ExternalPinPadManager.getVersion
 * copies out of a 50-byte reply (8+16+8+8+2+8). Bad input is signalled with a bare Exception.
 */
package com.dralero.dev.externalpinpad;

import com.dralero.dev.util.SecurityUtil;

import java.io.ByteArrayOutputStream;

public class ExternalPINpadUtil {
    /**
     * Lists the only multibyte characters the encoders accept; a character's position in this
     * string sets the byte sent for it.
     */
    private static final String bzHANZILIB = "￥请输入密码余额元您的再金银联欢迎光临福建升腾资讯";

    public static byte[] formartStr(String str) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        int i;
        for (i = 0; i < str.length(); i++) {
            char ch = str.charAt(i);

            String strCH = String.valueOf(ch);

            // Under the default charset, a character that needs more than one byte must come from
            // the table; single-byte characters are written as their own byte.
            if (strCH.getBytes().length > 1) {

                int index = bzHANZILIB.indexOf(ch);

                if (index == -1) {
                    Exception e = new Exception();
                    throw e;
                }

                // A table character is sent as its index plus 127, so index 0 becomes byte 127 and
                // index 3 becomes 130.
                out.write(index + 127);
            } else {
                out.write(strCH.getBytes());
            }
        }

        // The 128 marker is added before padding, so it counts toward the block length.
        out.write(128);


        byte[] c = out.toByteArray();

        // Pads with zeros to a multiple of 8. For example, "ab" gives 2 bytes plus 128, so 3
        // bytes, and 5 zeros bring it to 8. A length already on a boundary gets no padding.
        if (c.length % 8 != 0) {
            for (i = 0; i < 8 - c.length % 8; i++) {
                out.write(0);
            }
        }

        c = out.toByteArray();
        return c;
    }

    //formart data
    public static byte[] formartStr(String str, boolean isStart) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        int i;
        for (i = 0; i < str.length(); i++) {
            char ch = str.charAt(i);

            String strCH = String.valueOf(ch);

            if (strCH.getBytes().length > 1) {

                int index = bzHANZILIB.indexOf(ch);

                if (index == -1) {
                    Exception e = new Exception();
                    throw e;
                }

                out.write(index + 127);
            } else {
                out.write(strCH.getBytes());
            }
        }
        // The 128 marker is added only when isStart is true, so with false, 8 ASCII characters
        // stay exactly 8 bytes.
        if (isStart)
            out.write(128);


        byte[] c = out.toByteArray();

        if (c.length % 8 != 0) {
            for (i = 0; i < 8 - c.length % 8; i++) {
                out.write(0);
            }
        }

        c = out.toByteArray();
        return c;
    }


    /**
     * 取得认证码
     *
     * @param authenKey 认证key()
     * @param tmke_cmd  commd{第一个指令之前的所有指令}
     * @param cmd_data  data{第一个指令后面的所有指令}
     * @param tmke_len  len{指令长度}
     * @return 计算的结果
     */
    public static byte[] getAuthCode(byte[] authenKey, byte[] tmke_cmd,
                                     byte[] cmd_data, byte[] tmke_len) throws Exception {

        byte[] abKCV = authenKey;
        byte[] key_A = new byte[8];
        byte[] key_B = new byte[8];

        // authenKey must hold at least 16 bytes: the first 8 form key A and the next 8 form key B;
        // fewer bytes make arraycopy throw.
        System.arraycopy(abKCV, 0, key_A, 0, 8);
        System.arraycopy(abKCV, 8, key_B, 0, 8);

        int len = tmke_cmd.length + cmd_data.length
                + (tmke_len == null ? 0 : tmke_len.length);

        ByteArrayOutputStream out = new ByteArrayOutputStream();

        out.write(tmke_cmd);
        out.write(cmd_data);
        if (tmke_len != null)
            out.write(tmke_len);

        // For example, 3 command bytes, 10 data bytes and a null tmke_len give 13 bytes, which 3
        // zeros pad to two blocks.
        if (len % 8 != 0) {
            for (int i = 0; i < 8 - len % 8; i++)
                out.write(0);
        }

        byte[][] cdata = new byte[out.toByteArray().length / 8][8];

        for (int i = 0; i < out.toByteArray().length / 8; i++) {
            System.arraycopy(out.toByteArray(), i * 8, cdata[i], 0, 8);
        }

        // Each block after the first is XORed with the previous result and then encrypted under
        // key A. An empty input has no blocks, so cdata[0] throws.
        byte[] cEncode = SecurityUtil.encryptDes(key_A, cdata[0]);
        for (int i = 1; i < out.toByteArray().length / 8; i++) {
            cEncode = SecurityUtil.encryptDes(key_A, xor(cEncode, cdata[i]));
        }

        // The chained result is decrypted with key B and then encrypted with key A again.
        byte[] result = SecurityUtil.encryptDes(key_A, SecurityUtil
                .decryptDes(key_B, cEncode));

        return result;
    }

    private static byte[] xor(byte[] data, byte[] key) throws Exception {
        // Blocks of different lengths throw a bare Exception.
        if (data.length != key.length) {
            throw new Exception();
        }

        byte[] abLen = new byte[data.length];
        for (int i = 0; i < abLen.length; i++) {
            byte a_xor_b = (byte) (data[i] ^ key[i]);
            abLen[i] = (byte) (a_xor_b & 0xff);
        }

        return abLen;
    }

    /**
     * 外置密码键盘版本信息
     */
    public static class ExternalPINPadVersion {
        // 硬件版本（8）
        private byte[] hardware;

        // 硬件流水号（16）
        private byte[] sn;

        // 设备ID码(8)
        private byte[] id;

        // 诊断码(8)
        byte[] ax;

        // 厂商编号(2)
        byte[] no;

        // 固件版本(8)
        byte[] firm;

        public ExternalPINPadVersion() {

        }

        public byte[] getHardware() {
            return hardware;
        }

        public void setHardware(byte[] hardware) {
            this.hardware = hardware;
        }

        public byte[] getSn() {
            return sn;
        }

        public void setSn(byte[] sn) {
            this.sn = sn;
        }

        public byte[] getId() {
            return id;
        }

        public void setId(byte[] id) {
            this.id = id;
        }

        public byte[] getAx() {
            return ax;
        }

        public void setAx(byte[] ax) {
            this.ax = ax;
        }

        public byte[] getNo() {
            return no;
        }

        public void setNo(byte[] no) {
            this.no = no;
        }

        public byte[] getFirm() {
            return firm;
        }

        public void setFirm(byte[] firm) {
            this.firm = firm;
        }

    }


}
