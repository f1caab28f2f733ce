/*
 * Talks to a USB card reader through a pair of interrupt endpoints that carry 64-byte reports.
 * open finds the device by vendor and product id and requests permission if needed, then
 * setupDevice picks the endpoints and claims interface 0. writeBytes pads or splits outgoing data
 * into 64-byte reports, while readFrame and readFrameSwapped reassemble replies using a length
 * taken from header bytes 2 and 3. transceive forwards only a fixed set of Packet commands and
 * parses the reply, and send_cmd_to_reader sends raw bytes. close drops the connection and
 * endpoints, after which the read and write helpers stop at their connection checks.
 */
package com.renletro.reader;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.hardware.usb.UsbConstants;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbDeviceConnection;
import android.hardware.usb.UsbEndpoint;
import android.hardware.usb.UsbInterface;
import android.hardware.usb.UsbManager;

import com.renletro.hex.HexUtils;
import com.renletro.packet.Packet;

import java.io.IOException;
import java.util.HashMap;
import java.util.Iterator;

public class OtgCardReader {

    /**
     * Read by getState and written only through setState.
     */
    private int state = 0;

    private Context context;

    private UsbManager usbManager;

    /**
     * Null until setupDevice succeeds and again after close; each transfer helper checks it before
     * use.
     */
    private UsbDeviceConnection connection;

    private UsbEndpoint inEndpoint;
    private UsbEndpoint outEndpoint;

    private StateListener listener;

    /**
     * 写入数据
     */
    private int writeBytes(byte[] bytes) {
        // Every transfer sends the whole 64-byte buffer, so short data is zero padded: 10 bytes go
        // out as 10 data bytes plus 54 zeros.
        byte[] data = new byte[64];
        int len = bytes.length;
        if (connection == null) {
            return -1;
        }
        // 写的操作 connection.bulkTransfer 前面的参数为usb写入通道，参数2为数据的byte数组，参数3为函数长度，
        // 参数4为超时
        if (bytes.length < 64) {
            System.arraycopy(bytes, 0, data, 0, bytes.length);
            // A single report counts as sent only when all 64 bytes are accepted.
            if (connection.bulkTransfer(outEndpoint, data, 64, 100) != 64) {
                return -1;
            }
        } else {
            int i = 0;
            // Sends one 64-byte report for each 64-byte step of the data.
            while (i < bytes.length) {
                if (len < 64) {
                    System.arraycopy(bytes, i, data, 0, len);
                } else {
                    System.arraycopy(bytes, i, data, 0, 64);
                }
                if (connection == null) {
                    return -1;
                }
                // In the multi-report path any positive count is accepted, unlike the
                // single-report check above.
                if (connection.bulkTransfer(outEndpoint, data, 64, 100) <= 0) {
                    return -1;
                }
                // i is the source offset and len the bytes still to send; 130 bytes give three
                // reports while len goes 130, 66, 2.
                i += 64;
                len -= 64;
            }
        }
        return 0;
    }

    // 查找输入输出端点并打开设备
    private boolean setupDevice(UsbDevice usbDevice) {
        // Only interface 0 and its first two endpoints are examined, and only interrupt-type
        // endpoints are assigned, by direction.
        UsbInterface usbInterface = usbDevice.getInterface(0);
        UsbEndpoint ue0 = usbInterface.getEndpoint(0);
        UsbEndpoint ue1 = usbInterface.getEndpoint(1);
        if (ue0 == null || ue1 == null)
            return false;
        if (ue0.getType() == UsbConstants.USB_ENDPOINT_XFER_INT) {
            if (ue0.getDirection() == UsbConstants.USB_DIR_IN)
                inEndpoint = ue0;
            if (ue0.getDirection() == UsbConstants.USB_DIR_OUT)
                outEndpoint = ue0;
        }
        if (ue1.getType() == UsbConstants.USB_ENDPOINT_XFER_INT) {
            if (ue1.getDirection() == UsbConstants.USB_DIR_IN)
                inEndpoint = ue1;
            else if (ue1.getDirection() == UsbConstants.USB_DIR_OUT)
                outEndpoint = ue1;
        }

        if (inEndpoint == null || outEndpoint == null)
            return false;

        if (usbDevice != null) {
            UsbDeviceConnection connection = usbManager.openDevice(usbDevice);
            // Passing true to claimInterface lets Android detach a kernel driver bound to the
            // interface.
            if (connection != null && connection.claimInterface(usbInterface, true)) {
                Logger2.debug("hidreader", "open SUCCESS");
            } else {
                Logger2.debug("hidreader", "open FAIL");
                // The interface could not be claimed, so connection stays null and setupDevice
                // returns false.
                connection = null;
            }
            this.connection = connection;
        }
        return this.connection != null;
    }

    /**
     * Reads one reply frame whose length comes from header bytes 2 and 3 plus 5, collecting as
     * many 64-byte reports as that length needs; a closed connection, too many empty polls or any
     * report that is not 64 bytes gives null.
     */
    private byte[] readFrame() {
        byte[] data = new byte[64];
        int i = 0;
        int trigger = 0;
        int len = 0;

        // The poll repeats only while a transfer returns 0 bytes; a negative result ends it and
        // then fails the 64-byte check below.
        do {
            if (trigger++ >= 10000) {
                // 等待时间太长,认为读取失败
                return null;
            }

            if (connection == null) {
                return null;
            }

            i = connection.bulkTransfer(inEndpoint, data, data.length, 5000);
        } while (i == 0);

        if (i != 64) {
            return null;
        }//
        else {
            // 数据长度: 第2、3字节(低字节在前) + 5
            len = (data[2] & 0xFF) + ((data[3] & 0xFF) << 8) + 5;
        }

        // Example: header bytes 2 and 3 of 0x3C and 0x00 give 60 + 5 = 65, so the whole first
        // report and one byte of a second report are kept.
        byte[] result = new byte[len];
        // Frames shorter than one report are cut from the first report; a length of exactly 64
        // takes the copy below and skips the loop.
        if (len < 64) {
            System.arraycopy(data, 0, result, 0, len);
            return result;
        }

        System.arraycopy(data, 0, result, 0, 64);

        i = 64;

        // Reads one more 64-byte report while i is below len.
        while (i < len) {
            data = new byte[64];
            if (connection == null) {
                return null;
            }
            if (connection.bulkTransfer(inEndpoint, data, data.length, 5000) != 64) {
                return null;
            }

            // rest keeps the final copy inside result, so the padding of the last report is
            // dropped.
            int rest = len - i;
            if (rest < 64) {
                System.arraycopy(data, 0, result, i, rest);
            } else {
                System.arraycopy(data, 0, result, i, 64);
            }
            i += 64;
        }
        return result;
    }

    /**
     * Same report reassembly as readFrame, but the length is big-endian in bytes 2 and 3 with no
     * added 5, and failures give a one-byte array rather than null.
     */
    private byte[] readFrameSwapped() {
        byte[] data = new byte[64];
        int i = 0;
        int trigger = 0;
        int len = 0;

        do {
            if (trigger++ >= 10000) {
                // 等待时间太长,认为读取失败
                return new byte[1];
            }

            if (connection == null) {
                return new byte[1];
            }
            i = connection.bulkTransfer(inEndpoint, data, data.length, 5000);
        } while (i == 0);

        if (i != 64) {
            return new byte[1];
        }//
        else {
            // 数据长度: 第2、3字节(高字节在前)
            len = (data[3] & 0xFF) + ((data[2] & 0xFF) << 8);
        }

        // Example: bytes 2 and 3 of 0x00 and 0x80 give 128, read as two full reports; a length of
        // 0 returns an empty array.
        byte[] result = new byte[len];
        if (len < 64) {
            System.arraycopy(data, 0, result, 0, len);
            return result;
        }

        System.arraycopy(data, 0, result, 0, 64);

        i = 64;

        while (i < len) {
            data = new byte[64];
            if (connection == null) {
                return new byte[1];
            }
            if (connection.bulkTransfer(inEndpoint, data, data.length, 5000) != 64) {
                return new byte[1];
            }

            int rest = len - i;
            if (rest < 64) {
                System.arraycopy(data, 0, result, i, rest);
            } else {
                System.arraycopy(data, 0, result, i, 64);
            }
            i += 64;
        }
        return result;
    }

    public OtgCardReader(Context context) {
        this.context = context;
    }

    public int getState() {
        return state;
    }

    // 只转发读卡器支持的命令
    public Packet transceive(Packet p2r) {
        // A non-zero status or a command outside the list below gives null without touching the
        // device.
        try {
            if (p2r.getStatus() != 0)
                return null;

            if (p2r.getCommand() == (byte) 0x90 //
                    || p2r.getCommand() == (byte) 0xa4 //
                    || p2r.getCommand() == (byte) 0xa5 || p2r.getCommand() == (byte) 0x91 //
                    || p2r.getCommand() == (byte) 0x11 || p2r.getCommand() == (byte) 0x12 //
                    || p2r.getCommand() == (byte) 0x26 //
                    || p2r.getCommand() == (byte) 0x28 //
                    || p2r.getCommand() == (byte) 0x19//
            ) {
                // Packets over 64 bytes are sent in 64-byte slices, each in a fresh zeroed buffer;
                // a 130-byte packet goes out as 64, 64 and 2 data bytes, the last padded with
                // zeros.
                if (p2r.toBytes().length > 64) {
                    int len = 0;

                    while (len < p2r.toBytes().length) {
                        byte[] temp = new byte[64];
                        int n = p2r.toBytes().length - len >= 64 ? 64 : p2r.toBytes().length - len;
                        System.arraycopy(p2r.toBytes(), len, temp, 0, p2r.toBytes().length - len >= 64 ? 64
                                : p2r.toBytes().length - len);
                        writeBytes(temp);
                        len += n;
                    }
                } else {
                    writeBytes(p2r.toBytes());
                }

                // The reply is read with readFrame's little-endian length plus 5, and a failed
                // read makes transceive return null.
                byte[] data = readFrame();

                if (data == null) {
                    return null;
                } else {
                    Packet packet = new Packet();
                    packet.parse(data);
                    String log = HexUtils.toHex(packet.toBytes(), 0, 0, packet.toBytes().length);
                    Logger2.debug("OTGCardReader", log);
                    return packet;
                }
            }

        } catch (IOException e) {
            // Any IOException is logged and falls through to the null return.
            Logger2.debug("OTGCardReader", e.getMessage());
        }
        return null;
    }

    public void setState(int state) {
        // Shows the new state as a toast on each call, then stores it and notifies the listener
        // when one is set.
        ToastHelper.show("READER_STATE:" + state);
        this.state = state;
        if (this.listener != null) {
            listener.stateChanged(state);
        }
    }

    public void close() {
        // Closing the UsbDeviceConnection also releases its claimed interface.
        if (connection != null) {
            connection.close();
        }
        // Endpoints are cleared as well, so a later open must run setupDevice again to pick them.
        connection = null;
        inEndpoint = null;
        outEndpoint = null;
    }

    private PendingIntent permissionIntent;

    public boolean open() {
        try {
            // Uses the first attached device with the matching ids: with permission it sets the
            // device up, otherwise it requests permission and returns false, so open has to be
            // called again once permission is granted.
            usbManager = (UsbManager) context.getSystemService(Context.USB_SERVICE);
            HashMap<String, UsbDevice> deviceList = usbManager.getDeviceList();
            Iterator<UsbDevice> iterator = deviceList.values().iterator();

            while (iterator.hasNext()) {
                UsbDevice usbDevice = iterator.next();

                if (usbDevice.getVendorId() == 0x2015 && usbDevice.getProductId() == 0x0008) {
                    if (usbManager.hasPermission(usbDevice)) {
                        boolean result = setupDevice(usbDevice);
                        return result;
                    } else {

                        // The permission result is delivered as a broadcast carrying the
                        // device-attached action.
                        permissionIntent =
                                PendingIntent.getBroadcast(context, 0, new Intent(UsbManager.ACTION_USB_DEVICE_ATTACHED), 0);

                        usbManager.requestPermission(usbDevice, permissionIntent);

                        return false;
                    }
                }
            }

            // No device with the matching ids gives false.
            return false;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    public byte[] readUid() {
        try {
            // Sends command 0x91 with address 0x91 through transceive; a null reply makes toBytes
            // throw, which is caught so null is returned.
            Packet rsp = transceive(new Packet().setCommand((byte) 0x91).setStatus((byte) 0x00).setAddress((byte) 0x91));
            return rsp.toBytes();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public byte[] send_cmd_to_reader(byte[] command) {
        try {
            Logger2.debug("OTGCardReader", "send to reader:"
                    + HexUtils.toHex(command, 0, 0, command.length));

            // Raw bytes go out through writeBytes without Packet framing, and the reply is read
            // with readFrameSwapped's big-endian length.
            writeBytes(command);

            byte[] data = readFrameSwapped();

            if (data == null) {
                ToastHelper.show("recive from reader fail:"
                        + HexUtils.toHex(command, 0, 0, command.length));
                return null;
            }

            Logger2.debug("OTGCardReader", "recive from reader:"
                    + HexUtils.toHex(data, 0, 0, data.length));

            return data;

        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
