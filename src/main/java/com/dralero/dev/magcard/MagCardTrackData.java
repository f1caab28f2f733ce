/*
 * Holds the raw bytes from a magnetic card read and splits them into track fields, along with a
 * derived card number and a packed hex block of tracks two and three. The constructor does all the
 * parsing. Only the mode, the first-track flag and the raw bytes cross a parcel, so the creator
 * rebuilds the tracks by parsing again, and values given through the setters are not carried
 * across. getTrackDataEncrypeData builds its block once and then returns the cached copy.
 */
package com.dralero.dev.magcard;

import android.os.Parcel;
import android.os.Parcelable;

import com.dralero.dev.util.HexUtil;
import com.dralero.dev.util.ParcelableUtil;

public class MagCardTrackData
  implements Parcelable
{
  public static Parcelable.Creator CREATOR = new ParcelCreator();
  private byte[] firstTrackData;
  /**
   * This flag is stored and parcelled only; which tracks are parsed depends on mode, not on this
   * flag.
   */
  private boolean hasFirstTrackData;
  private int mode = 1;
  private byte[] secondTrackData;
  private byte[] thirdTrackData;
  private byte[] trackData;
  private byte[] trackDataEncrypeData;

  // Raw data holds length-prefixed tracks: first (mode 5 only), second, third.
  public MagCardTrackData(int mode, boolean hasFirstTrackData, byte[] trackData)
  {
    this.mode = mode;
    this.hasFirstTrackData = hasFirstTrackData;
    this.trackData = trackData;
    if ((trackData == null) || (trackData.length == 0))
      return;
    // Other modes keep only the raw bytes, leaving every track null.
    if ((mode != 1) && (mode != 5))
      return;
    System.out.println("磁道数据：" + trackData.length);
    int offset = 0;
    if (mode == 5)
    {
      // Each length byte is read unsigned, 0 to 255. For mode 5 the bytes 02 'A' 'B' 03 '1' '2'
      // '3' 00 give first track "AB", second "123" and no third.
      int firstLength = 0xFF & trackData[0];
      if (firstLength > 0)
      {
        // A length running past the end stops parsing, so this track and later ones stay null.
        if (1 + firstLength > trackData.length)
          return;
        this.firstTrackData = new byte[firstLength];
        System.arraycopy(trackData, 1, this.firstTrackData, 0, firstLength);
        offset = 0 + (1 + firstLength);
      }
      else
      {
        // A zero length still uses up its length byte.
        offset = 1;
      }
    }
    if (offset >= trackData.length)
      return;
    int secondLength = 0xFF & trackData[offset];
    if (secondLength > 0)
    {
      if (offset + 1 + secondLength > trackData.length)
        return;
      this.secondTrackData = new byte[secondLength];
      System.arraycopy(trackData, offset + 1, this.secondTrackData, 0, secondLength);
      offset = offset + (secondLength + 1);
    }
    else
    {
      offset++;
    }
    if (offset >= trackData.length)
      return;
    int thirdLength = 0xFF & trackData[offset];
    if (thirdLength > 0)
    {
      if (offset + 1 + thirdLength > trackData.length)
        return;
      this.thirdTrackData = new byte[thirdLength];
      System.arraycopy(trackData, offset + 1, this.thirdTrackData, 0, thirdLength);
    }
  }

  // Builds the hex block: length + second track, length + third track, padded with 90 00.. to 8 bytes.
  private byte[] encrypTrackData()
  {
    // A missing track is written as an empty track with length 00.
    String second = getSecondTrackData() == null ? "" : new String(getSecondTrackData()).replace("=", "D");
    String third = getThirdTrackData() == null ? "" : new String(getThirdTrackData()).replace("=", "D");
    int secondLength = second.length();
    int thirdLength = third.length();
    String secondLengthHex = Integer.toHexString(secondLength);
    String thirdLengthHex = Integer.toHexString(thirdLength);
    if (secondLengthHex.length() % 2 == 1)
      secondLengthHex = "0" + secondLengthHex;
    if (thirdLengthHex.length() % 2 == 1)
      thirdLengthHex = "0" + thirdLengthHex;
    // The length prefix counts the digits before this F is added.
    if (secondLength % 2 != 0)
      second = second + "F";
    if (thirdLength % 2 != 0)
      third = third + "F";
    String secondBlock = secondLengthHex + second;
    String thirdBlock = thirdLengthHex + third;
    String block = secondBlock + thirdBlock;
    // The block always has an even number of hex digits, so this is 8 minus the byte count modulo
    // 8, a value from 1 to 8; a block already a multiple of 8 bytes gains a full 8 bytes. For
    // example, second track "1234=56" becomes 07 1234D56F and a missing third gives 00, making 6
    // bytes, so padding 2 appends 90 00.
    int padding = 8 - block.length() % 16 / 2;
    if (padding > 0)
    {
      block = block + "90";
      for (int m = padding - 1; m > 0; m--)
        block = block + "00";
    }
    return HexUtil.hexStringToByte(block.toUpperCase());
  }

  private byte[] formatTrackData(byte[] data)
  {
    // Strips a leading ';', then '+', then another ';', and a trailing '?'; ";1234=5678?" becomes
    // "1234=5678".
    String text = new String(data);
    if (text.startsWith(";"))
      text = text.substring(1, text.length());
    if (text.startsWith("+"))
      text = text.substring(1, text.length());
    if (text.startsWith(";"))
      text = text.substring(1, text.length());
    if (text.endsWith("?"))
      text = text.substring(0, -1 + text.length());
    return text.getBytes();
  }

  public int describeContents()
  {
    return 0;
  }

  public String getCardNumber()
  {
    if (this.secondTrackData == null)
      return null;
    // Returns the text before the first '='; ";1234=5678?" gives "1234", and with no '=' the whole
    // formatted text is returned.
    return new String(formatTrackData(this.secondTrackData)).split("=")[0];
  }

  public byte[] getFirstTrackData()
  {
    return this.firstTrackData;
  }

  public byte[] getRawTrackData()
  {
    return this.trackData;
  }

  public byte[] getSecondTrackData()
  {
    return this.secondTrackData;
  }

  public byte[] getThirdTrackData()
  {
    return this.thirdTrackData;
  }

  public byte[] getTrackDataEncrypeData()
  {
    // Setters used after the first call do not change the cached block.
    if (this.trackDataEncrypeData == null)
      this.trackDataEncrypeData = encrypTrackData();
    return this.trackDataEncrypeData;
  }

  public void setFirstTrackData(byte[] firstTrackData)
  {
    this.firstTrackData = firstTrackData;
  }

  public void setSecondTrackData(byte[] secondTrackData)
  {
    this.secondTrackData = secondTrackData;
  }

  public void setThirdTrackData(byte[] thirdTrackData)
  {
    this.thirdTrackData = thirdTrackData;
  }

  public void writeToParcel(Parcel parcel, int flags)
  {
    parcel.writeInt(this.mode);
    parcel.writeInt(this.hasFirstTrackData ? 1 : 0);
    ParcelableUtil.writeByteArray(parcel, this.trackData);
  }

  /** Parcel creator of MagCardTrackData: mode, first-track flag and raw track bytes, as written. */
  static class ParcelCreator implements Parcelable.Creator<MagCardTrackData> {
      @Override
      public MagCardTrackData createFromParcel(Parcel in) {
          int mode = in.readInt();
          boolean hasFirst = in.readInt() != 0;
          return new MagCardTrackData(mode, hasFirst, ParcelableUtil.readByteArray(in));
      }

      @Override
      public MagCardTrackData[] newArray(int size) {
          return new MagCardTrackData[size];
      }
  }
}
