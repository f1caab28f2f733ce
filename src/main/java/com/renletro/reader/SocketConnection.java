/*
 * Wraps a TCP socket as a framed packet channel. send encodes a Packet's data with PacketCodec and
 * writes it. request blocks while it reads one frame, decodes it and stores the result in the
 * given Packet. The static helpers take the streams as arguments, and the instance methods pass in
 * their own. After close the streams are null, so later send or request calls throw IOException.
 */
package com.renletro.reader;

import com.renletro.codec.PacketCodec;
import com.renletro.hex.HexUtils;
import com.renletro.packet.Packet;
import com.renletro.util.ByteUtils;
import com.renletro.util.IdGenerator;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.net.Socket;
import java.util.HashMap;
import java.util.Map;

public class SocketConnection
{
    private Socket         socket;
    public DataInputStream input;
    public DataOutputStream output;
    private Map             extras         = new HashMap(); // 一些参数
    protected String       sessionId      = IdGenerator.newId(); // 会话ID
    protected int remotePort;
    protected String       remoteHost;


    /**
     * A null socket is allowed and leaves the streams and remote address unset. A stream failure
     * is swallowed, which leaves the streams null until send or request reports it.
     */
    protected SocketConnection( Socket socket )
    {
        this.socket = socket;
        if(socket != null) {
            try {
                this.input  = new DataInputStream(socket.getInputStream());
                this.output = new DataOutputStream(socket.getOutputStream());
            } catch(IOException ignored) {
            }
            this.remoteHost = socket.getInetAddress().getHostAddress();
            this.remotePort = socket.getPort();
        }
    }

    /**
     * Reads one frame: a leader byte, a two-byte length that counts itself, length minus 2 body
     * bytes, and an ender byte. Example: a length of 10 means 8 body bytes and a 12-byte frame.
     * readFully blocks until each part arrives, or throws EOFException if the stream ends first.
     * The whole frame, markers included, goes to PacketCodec.decode.
     */
    public static Packet readPacket( Packet message , DataInputStream input , SocketConnection connection )
            throws IOException
    {
        if(input == null) {
            throw new IOException("无法获取输入流");
        } else {
            ByteArrayOutputStream os = new ByteArrayOutputStream();
            byte[] bLeader = new byte[1];

            input.readFully(bLeader);
            os.write(bLeader);

            byte len[] = new byte[2];
            input.readFully(len);

            int tmpLen = ByteUtils.toInt(false,0,2,len);
            // A length under 2 would make the body size negative, so it is rejected before the
            // body array is allocated.
            if (tmpLen < 2) {
                throw new IOException("数据长度错误:" + tmpLen);
            }
            os.write(len);

            byte[] packet = new byte[tmpLen-2];
            input.readFully(packet);
            os.write(packet);

            byte[] bEnder = new byte[1];

            input.readFully(bEnder);
            os.write(bEnder);


            byte[] picBuff = new byte[3000];
            short[] picDataLen = new short[1];
            os.flush();
            System.out.println("接收数据:"+os.toByteArray().length+"\n"+ HexUtils.toHexString(os.toByteArray(),1,0,os.toByteArray().length));
            // Decoded output goes into a fixed 3000-byte buffer. A nonzero codec result, or a
            // reported length outside that buffer, throws. Only the reported length is copied into
            // the message.
            int result = PacketCodec.decode(os.toByteArray() , (short)os.toByteArray().length,picBuff,picDataLen,2);
            if (result != 0) {
                throw new IOException("解包失败:" + result);
            }
            if (picDataLen[0] < 0 || picDataLen[0] > picBuff.length) {
                throw new IOException("解包长度错误:" + picDataLen[0]);
            }
            System.out.println("解包结果:"+result+"\n"+HexUtils.toHexString(picBuff,1,0,picDataLen[0]));

            byte[] decodedData = new byte[picDataLen[0]];;
            System.arraycopy(picBuff, 0, decodedData, 0, picDataLen[0]);
            System.out.println("len:"+picDataLen[0]);
            message.setData(decodedData);
            return message;
        }
    }

    public static void writePacket( SocketConnection connection , Packet message , DataOutputStream output )
            throws IOException
    {
        byte[] data = message.getData();
        System.out.println("读头数据:"+data.length+"\n"+HexUtils.toHexString(data,1,0,data.length));

        int ret;

        byte[] picBuff = new byte[1024*4];
        short[] picDataLen = new short[1];
        System.out.println("开始封包");

        // Encoded output must fit in the 4 KB buffer; any nonzero result sends nothing and throws.
        ret = PacketCodec.encode(data, (short)data.length, picBuff,picDataLen,2);

        System.out.println("组包结果:"+ret + "len:" + picDataLen[0] + "\n"+HexUtils.toHexString(picBuff,1,0,picDataLen[0]));
        if (ret == 0) {
            // Writes only the encoded length, not the whole 4 KB buffer.
            output.write(picBuff,0,picDataLen[0]);
            output.flush();
        } else {
            throw new IOException("组包失败:" + ret);
        }
    }

    /**
     * Does not send message. It only reads the next frame and returns the same object with its
     * data replaced.
     */
    public Packet request( Packet message )
            throws IOException
    {
        return readPacket(message, this.input, this);
    }

    /**
     * With notify set, first sends a packet of type -1; a failure there is ignored so the close
     * still happens. Closing the socket also closes its streams, so the streams are closed
     * directly only when there is no socket.
     */
    public void close( boolean notify )
    {
        try
        {
            if (notify) {
                send(new Packet().setType((byte)-1));
            }
        }
        catch (IOException ignored) {}finally
        {
            try
            {
                if (socket != null) {
                    this.socket.close();
                } else {
                    if (this.input != null) {
                        this.input.close();
                    }
                    if (this.output != null) {
                        this.output.close();
                    }
                }
            }
            catch (IOException ignored) {}
        }
        // Set to null so that later send and request calls fail with IOException instead of using
        // closed streams.
        this.input = null;
        this.output = null;
        this.socket = null;
    }

    public void send( Packet message )
            throws IOException
    {
        if (this.output == null) {
            throw new IOException("无法获取输出流");
        }
        if (message == null) {
            throw new IOException("服务端获取输出异常");
        }
        writePacket(this, message, this.output);
    }
}
