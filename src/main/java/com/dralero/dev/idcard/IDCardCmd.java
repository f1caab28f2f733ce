/*
 * Packs a one-byte command and its data into a framed byte packet with a length field and an XOR
 * checksum. The varargs constructor splits a single array into command and data.
 */
package com.dralero.dev.idcard;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

public class IDCardCmd
{
  public static final int BAUD_RATE = 115200;
  public static final byte CMD_CLOSE = 127;
  public static final byte CMD_OPEN = 4;
  private byte cmd = 0;
  private byte[] data = new byte[0];

  public IDCardCmd()
  {
  }

  // First byte is the command, the remaining bytes are its data.
  public IDCardCmd(byte... bytes)
  {
    if (bytes.length >= 1)
      this.cmd = bytes[0];
    if (bytes.length > 1)
    {
      // For new IDCardCmd((byte)4, (byte)1, (byte)2) the command is 4 and data is {1, 2}; a single
      // byte leaves data empty.
      this.data = new byte[-1 + bytes.length];
      for (int i = 1; i < bytes.length; i++)
        this.data[(i - 1)] = bytes[i];
    }
  }

  public byte getCmd()
  {
    return this.cmd;
  }

  // Frame: header, two-byte length (command + data), command, data, XOR checksum of length, command and data.
  public byte[] getCmdByte()
  {
    ByteArrayOutputStream stream = new ByteArrayOutputStream();
    try
    {
      stream.write(new byte[] { -86, -86, -86, -106, 105 });
      // A length above 65535 would not fit the two length bytes.
      int length = 1 + this.data.length;
      byte lengthHigh = (byte)(length >> 8);
      stream.write(lengthHigh);
      byte lengthLow = (byte)(length & 0xFF);
      stream.write(lengthLow);
      stream.write(this.cmd);
      // This is the XOR of the length bytes and the command; for command 4 with no data, length 1
      // gives 0x00 ^ 0x01 ^ 0x04 = 0x05.
      byte checksum = (byte)((byte)(lengthLow ^ (byte)(lengthHigh ^ 0)) ^ this.cmd);
      stream.write(this.data);
      for (byte b : this.data)
        checksum ^= b;
      stream.write(checksum);
    }
    catch (IOException e)
    {
      e.printStackTrace();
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

  public byte[] getData()
  {
    return this.data;
  }

  public void setCmd(byte cmd)
  {
    this.cmd = cmd;
  }

  /**
   * data must not be null, since getCmdByte reads its length.
   */
  public void setData(byte[] data)
  {
    this.data = data;
  }
}
