/*
 * Holds the parameters for a PIN-entry request that is passed to the pad service, either as a
 * Parcel or as a flat byte block from toByte. The four flags and format are kept as separate
 * fields and packed into one mode byte only by getModeCode; setModeCode unpacks them. toByte lays
 * out wkeyID, the mode byte, min, max, the 16-byte cardno, the 8-byte fsyz and msg. The Parcel
 * constructor must read fields in exactly the order writeToParcel writes them.
 */
package com.dralero.dev.externalpinpad;

import android.os.Parcel;
import android.os.Parcelable;

import com.dralero.dev.util.ParcelableUtil;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

public class PinInfo implements Parcelable {
    /**
     * The first four bytes are zeroed and the last twelve hold card digits once setCardno accepts
     * input.
     */
    private byte[] cardno = new byte[16];
    private byte min = 6;

    private byte wkeyID = 0x00;

    private boolean fsyzBit = false;

    private boolean beep = false;
    private boolean cancleMode = false;
    private byte format = 0;
    private boolean pinMode = false;

    private byte max = 12;

    private byte[] fsyz = new byte[8];

    /**
     * Defaults to 32 zero bytes. setMsg replaces it with a padded copy or null.
     */
    private byte[] msg = new byte[32];


    public PinInfo() {
    }

    public byte[] getCardno() {
        return cardno;
    }

    public byte getFormat() {
        return format;
    }

    public byte[] getFsyz() {
        return fsyz;
    }

    public byte getMax() {
        return max;
    }

    public byte getMin() {
        return min;
    }

    /**
     * Packs the fields into one byte: bit 7 is always set, 0x40 is fsyzBit, 0x20 is beep, 0x10 is
     * cancleMode, bits 1–2 are format, and bit 0 is pinMode. For example, beep true, format 2 and
     * pinMode true give 0x80|0x20|0x04|0x01 = 0xA5.
     */
    public byte getModeCode() {
        byte modeCode = 0x00;
        modeCode |= 0x80;
        modeCode |= (fsyzBit ? 0xff : 0x00) & 0x40;
        modeCode |= (beep ? 0xff : 0x00) & 0x20;
        modeCode |= (cancleMode ? 0xff : 0x00) & 0x10;
        // format is shifted without a mask; setFormat keeps it within 0–3 so it lands only in bits
        // 1 and 2.
        modeCode |= format << 1;
        modeCode |= (pinMode ? 0xff : 0x00) & 0x01;
        return modeCode;
    }

    public byte[] getMsg() {
        return msg;
    }

    public byte getWkeyID() {
        return wkeyID;
    }

    public boolean isBeep() {
        return beep;
    }

    public boolean isCancleMode() {
        return cancleMode;
    }

    public boolean isFsyzBit() {
        return fsyzBit;
    }

    public boolean isPinMode() {
        return pinMode;
    }

    public void setBeep(boolean beep) {
        this.beep = beep;
    }

    public void setCancleMode(boolean cancleMode) {
        this.cancleMode = cancleMode;
    }

    public void setCardno(byte[] data) {
        // Input that is not exactly 12 or 16 bytes is ignored, and cardno keeps its previous
        // value.
        if (data == null || !(data.length == 12 || data.length == 16)) return;
        cardno[0] = 0;
        cardno[1] = 0;
        cardno[2] = 0;
        cardno[3] = 0;
        try {
            // A 12-byte input is copied whole, and a 16-byte input drops its first 4 bytes; either
            // way 12 bytes fill cardno[4..15].
            System.arraycopy(data, data.length == 12 ? 0 : 4, cardno, 4, 12);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setFormat(byte format) {
        // Clamps to the two-bit range, so 5 becomes 3 and -1 becomes 0.
        if (format > 3) format = 3;
        if (format < 0) format = 0;
        this.format = format;
    }

    /**
     * Copies at most 8 bytes and zero-fills the rest, so null gives all zeros and longer input is
     * truncated.
     */
    public void setFsyz(byte[] data) {
        for (int i = 0; i < fsyz.length; i++) {
            if (data != null && i < data.length) {
                fsyz[i] = data[i];
            } else {
                fsyz[i] = 0x00;
            }
        }
    }

    public void setFsyzBit(boolean fsyzBit) {
        this.fsyzBit = fsyzBit;
    }

    public void setMax(byte max) {
        this.max = max;
    }

    public void setMin(byte min) {
        this.min = min;
    }

    /**
     * Reverses getModeCode. Bit 7 is ignored because getModeCode always sets it.
     */
    public void setModeCode(byte modeCode) {
        fsyzBit = (modeCode & 0x40) != 0x00;
        beep = (modeCode & 0x20) != 0x00;
        cancleMode = (modeCode & 0x10) != 0x00;
        format = (byte) ((modeCode & 0x06) >> 1);
        pinMode = (modeCode & 0x01) != 0x00;
    }

    public void setMsg(byte[] data) {
        // A null msg makes toByte leave the message out entirely.
        if (data == null) {
            msg = null;
            return;
        }

        // Rounds up to the next multiple of 8 and always adds padding. A length of 10 gives
        // 18-2=16, a length of 16 gives 24, and a length of 0 gives 8.
        int size = data.length + 8;

        size -= data.length % 8;

        // Caps the size at 32, so a 30-byte message becomes 32 bytes and input past 32 bytes is
        // dropped.
        if (size > 32) size = 32;
        System.out.println("size:" + size);
        msg = new byte[size];
        for (int i = 0; i < msg.length; i++) {
            if (i >= 32) break;
            if (data != null && i < data.length) {
                msg[i] = data[i];
            } else {
                msg[i] = 0x00;
            }
        }
    }

    public void setPinMode(boolean pinMode) {
        this.pinMode = pinMode;
    }

    public void setWkeyID(byte wkeyID) {
        this.wkeyID = wkeyID;
    }

    /**
     * With the defaults the block is 4+16+8+32 = 60 bytes. The single-byte writes come first
     * because only the array writes declare IOException.
     */
    public byte[] toByte() {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(wkeyID);
        out.write(getModeCode());
        out.write(min);
        out.write(max);
        try {
            out.write(cardno);
            out.write(fsyz);
            if (msg != null) out.write(msg);
        } catch (IOException e) {
            e.printStackTrace();
        }
        byte[] data = out.toByteArray();
        try {
            out.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return data;
    }

    /**
     * Reads fields in the same order writeToParcel writes them, and format is read without
     * clamping. Reordering one method without the other scrambles every later field.
     */
    protected PinInfo(Parcel in) {
        wkeyID = in.readByte();
        fsyzBit = in.readByte() != 0x00;
        beep = in.readByte() != 0x00;
        cancleMode = in.readByte() != 0x00;
        format = in.readByte();
        pinMode = in.readByte() != 0x00;
        min = in.readByte();
        max = in.readByte();
        cardno = ParcelableUtil.readByteArray(in);
        fsyz = ParcelableUtil.readByteArray(in);
        msg = ParcelableUtil.readByteArray(in);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flag) {
        // The flags go into the parcel as separate 0/1 bytes, not as the packed mode byte.
        out.writeByte(wkeyID);
        out.writeByte(fsyzBit ? (byte) 0x01 : (byte) 0x00);
        out.writeByte(beep ? (byte) 0x01 : (byte) 0x00);
        out.writeByte(cancleMode ? (byte) 0x01 : (byte) 0x00);
        out.writeByte(format);
        out.writeByte(pinMode ? (byte) 0x01 : (byte) 0x00);
        out.writeByte(min);
        out.writeByte(max);
        ParcelableUtil.writeByteArray(out, cardno);
        ParcelableUtil.writeByteArray(out, fsyz);
        ParcelableUtil.writeByteArray(out, msg);
    }

    public static final Parcelable.Creator CREATOR = new Parcelable.Creator<PinInfo>() {
        @Override
        public PinInfo createFromParcel(Parcel in) {
            return new PinInfo(in);
        }

        @Override
        public PinInfo[] newArray(int size) {
            return new PinInfo[size];
        }
    };
}
