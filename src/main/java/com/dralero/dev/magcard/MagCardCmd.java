/*
 * Carries the settings for a magnetic card swipe (a mode byte, a key id and optional random
 * bytes), both across Binder as a Parcelable and as a packed command through getCmd. The parcel
 * holds the mode, the key id, an int length with -1 for no random, then the random bytes when the
 * length is above zero. The parcel constructor reads the same order back.
 */
package com.dralero.dev.magcard;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

public class MagCardCmd
  implements Parcelable
{
  public static final Parcelable.Creator CREATOR = new ParcelCreator();
  public static final byte MODE_ENCODED_ALL = 6;
  public static final byte MODE_ENCODED_SECOND_AND_THIRD = 4;
  public static final byte MODE_ENCRYPT_SECOND_AND_THIRD = 2;
  public static final byte MODE_NONE_ENCRYPT_ALL = 5;
  public static final byte MODE_NONE_ENCRYPT_SECOND_AND_ENCRYPT_SECOND_AND_THIRD = 3;
  public static final byte MODE_NONE_ENCRYPT_SECOND_AND_THIRD = 1;
  /**
   * The default is mode 1 with key id 0 and no random.
   */
  private byte mode = 1;
  private byte[] rnd;
  private byte wKeyId = 0;

  public MagCardCmd()
  {
  }

  MagCardCmd(Parcel parcel)
  {
    byte readMode = parcel.readByte();
    this.mode = readMode;
    this.wKeyId = parcel.readByte();
    int rndLength = parcel.readInt();
    // -1 means the random was null, so rnd stays null.
    if (rndLength < 0)
      return;
    this.rnd = new byte[rndLength];
    // A zero length yields an empty array, matching writeToParcel, which writes no array in that
    // case.
    if (rndLength <= 0)
      return;
    // writeByteArray also stores its own length, so the earlier int only sizes the array here.
    parcel.readByteArray(this.rnd);
  }

  public int describeContents()
  {
    return 0;
  }

  // Mode only, or mode, key id and random data when a random is set.
  byte[] getCmd()
  {
    ByteArrayOutputStream stream = new ByteArrayOutputStream();
    // With mode 2, key id 1 and an 8-byte random the result is 10 bytes; with a null or empty
    // random it is just the mode byte.
    if ((this.rnd != null) && (this.rnd.length > 0))
    {
      stream.write(this.mode);
      stream.write(this.wKeyId);
      stream.write(this.rnd, 0, this.rnd.length);
    }
    else
    {
      stream.write(this.mode);
    }
    byte[] result = stream.toByteArray();
    try
    {
      stream.close();
    }
    catch (IOException e)
    {
      e.printStackTrace();
    }
    return result;
  }

  public byte getMode()
  {
    return this.mode;
  }

  public byte[] getRnd()
  {
    return this.rnd;
  }

  public byte getwKeyId()
  {
    return this.wKeyId;
  }

  public void setMode(byte mode)
  {
    this.mode = mode;
  }

  public void setRnd(byte[] rnd)
  {
    this.rnd = rnd;
  }

  public void setwKeyId(byte wKeyId)
  {
    this.wKeyId = wKeyId;
  }

  public void writeToParcel(Parcel parcel, int flags)
  {
    parcel.writeByte(this.mode);
    parcel.writeByte(this.wKeyId);
    if (this.rnd != null)
    {
      parcel.writeInt(this.rnd.length);
      if (this.rnd.length <= 0)
        return;
      parcel.writeByteArray(this.rnd);
      return;
    }
    parcel.writeInt(-1);
  }

  /** Parcel creator of MagCardCmd. */
  static class ParcelCreator implements Parcelable.Creator<MagCardCmd> {
      @Override
      public MagCardCmd createFromParcel(Parcel in) {
          return new MagCardCmd(in);
      }

      @Override
      public MagCardCmd[] newArray(int size) {
          return new MagCardCmd[size];
      }
  }
}
