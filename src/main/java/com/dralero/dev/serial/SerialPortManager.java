package com.dralero.dev.serial;

import android.content.Context;
import android.os.RemoteException;

import com.dralero.dev.error.DeviceBaseException;
import com.dralero.dev.error.DeviceErrorHandler;
import com.dralero.dev.error.DeviceNotFoundException;
import android.os.Binder;
import android.os.Handler;
import android.os.Looper;

/**
 * 普通数据串口操作接口
 */
public class SerialPortManager {

    /**
     * 无校验
     */
    public final static byte CHECK_BITS_NONE = 0;

    /**
     * 奇校验
     */
    public final static byte CHECK_BITS_ODD = 1;

    /**
     * 偶校验
     */
    public final static byte CHECK_BITS_EVEN = 2;

    /**
     * 标记
     */
    public final static byte CHECK_BITS_MARK = 3;

    /**
     * 空格
     */
    public final static byte CHECK_BITS_SPACE = 4;

    /**
     * 5位数据位
     */
    public final static byte DATA_BITS_5 = 5;

    /**
     * 6位数据位
     */
    public final static byte DATA_BITS_6 = 6;

    /**
     * 7位数据位
     */
    public final static byte DATA_BITS_7 = 7;

    /**
     * 8位数据位
     */
    public final static byte DATA_BITS_8 = 8;

    /**
     * 1个停止位
     */
    public final static byte STOP_BITS_1 = 1;

    /**
     * 2个停止位
     */
    public final static byte STOP_BITS_2 = 2;

    public final static byte FLOW_CONTROL_NONE = 0;

    public final static byte FLOW_CONTROL_CTS = 1;

    ISerialDev mService;

    public final static int SERIAL_PORT_1 = 1;
    public final static int SERIAL_PORT_2 = 2;

    /**
     * 默认波特率
     */
    public final static int DEFAULT_BADU_RATE = 115200;

    private static SerialPortManager mInstance1 = null;
    private static SerialPortManager mInstance2 = null;

    /**
     * Only ports 1 and 2 are accepted; any other value throws DeviceNotFoundException, which
     * getManager swallows, so the caller gets null.
     */
    private SerialPortManager(Context context, int port) throws Exception {

        if (port == SERIAL_PORT_1) {
            // The sub-manager gets this instance so it can finish setting it up for port 1; the
            // created object is not kept here.
            new SerialPortManager$SubSerialPort1Manager(this, context);
        } else if (port == SERIAL_PORT_2) {
            new SerialPortManager$SubSerialPort2Manager(this, context);
        } else {
            throw new DeviceNotFoundException();
        }
    }

    /**
     * There is one lazily created instance per port, and the two ports never share one. If
     * construction throws, the field stays null and null is returned, so a later call tries again.
     * There is no locking, so concurrent first calls may each build an instance.
     */
    public static SerialPortManager getManager(Context context, int port) {
        if (port == SERIAL_PORT_1) {
            if (mInstance1 == null) {
                try {
                    mInstance1 = new SerialPortManager(context, SERIAL_PORT_1);

                } catch (Exception e) {

                }
            }
            // This may be null when the port 1 manager failed to construct.
            return mInstance1;
        } else if (port == SERIAL_PORT_2) {
            if (mInstance2 == null) {
                try {
                    mInstance2 = new SerialPortManager(context, SERIAL_PORT_2);

                } catch (Exception e) {

                }
            }
            return mInstance2;
        }
        // Unknown port numbers return null without attempting construction.
        return null;
    }

    /**
     * 关闭串口
     *
     * @throws DeviceBaseException operation exception
     */
    public void close() throws DeviceBaseException {

        // A non-zero device code surfaces as a DeviceBaseException from throwException. A
        // RemoteException is only printed, so the caller sees a normal return.
        try {
            int ret = mService.close();
            DeviceErrorHandler.throwException(ret);
        } catch (RemoteException e) {
            e.printStackTrace();
        }

    }

    /**
     * 打开串口，使用默认波特率为115200
     *
     * @param receiver 接收数据回调接口
     * @throws DeviceBaseException operation exception
     */
    public void open(SerialPortManager$SerialReceiver receiver) throws DeviceBaseException {

        // The defaults are 115200 baud, 8 data bits, 1 stop bit, no parity and no flow control.
        open(DEFAULT_BADU_RATE, DATA_BITS_8, STOP_BITS_1, CHECK_BITS_NONE, FLOW_CONTROL_NONE, receiver);
    }

    /**
     * 打开串口。使用默认数据位数据为8位，一位停止位无校验
     *
     * @param baudRate 波特率
     * @param receiver 接收数据回调接口
     * @throws DeviceBaseException operation exception
     */
    public void open(int baudRate, SerialPortManager$SerialReceiver receiver) throws DeviceBaseException {
        open(baudRate, DATA_BITS_8, STOP_BITS_1, CHECK_BITS_NONE, FLOW_CONTROL_NONE, receiver);
    }

    /**
     * 打开串口
     *
     * @param baudRate    波特率
     * @param databit     数据位 详见  {@link #DATA_BITS_5} , {@link #DATA_BITS_6}, {@link #DATA_BITS_7},{@link #DATA_BITS_8}
     * @param stopbit     停止位 详见  {@link #STOP_BITS_1} , {@link #STOP_BITS_2}
     * @param checkbits   校验位 详见 {@link #CHECK_BITS_NONE} , {@link #CHECK_BITS_ODD}, {@link #CHECK_BITS_EVEN}, {@link #CHECK_BITS_MARK},  {@link #CHECK_BITS_SPACE}
     * @param flowcontrol 流控 详见 {@link #FLOW_CONTROL_NONE} , {@link #FLOW_CONTROL_CTS}
     * @param receiver    接收数据回调接口
     * @throws DeviceBaseException operation exception
     */
    public void open(int baudRate, byte databit, byte stopbit, byte checkbits, byte flowcontrol, SerialPortManager$SerialReceiver receiver) throws DeviceBaseException {

        try {
            // The receiver is wrapped in a binder-side callback before it is handed to the
            // service. The byte arguments are passed through unchecked, so values outside the
            // listed constants reach the service as-is.
            int ret = mService.open(baudRate, databit, stopbit, checkbits, flowcontrol, new ReceiveBinder(this, receiver));
            DeviceErrorHandler.throwException(ret);
        } catch (RemoteException e) {
            e.printStackTrace();

        }

    }

    /**
     * 发送数据
     *
     * @param data 数据
     * @throws DeviceBaseException operation exception
     */
    public void send(byte[] data) throws DeviceBaseException {

        try {
            // The data array goes to the service unchanged. A binder failure is logged and not
            // rethrown, so the send looks successful to the caller.
            int ret = mService.send(data);

            DeviceErrorHandler.throwException(ret);
        } catch (RemoteException e) {
            e.printStackTrace();
        }

    }

    /** Binder callback of an open port: hands received bytes to the receiver on the main thread. */
    static class ReceiveBinder extends Binder {
        private final Handler main = new Handler(Looper.getMainLooper());
        private final SerialPortManager$SerialReceiver receiver;

        ReceiveBinder(SerialPortManager manager, SerialPortManager$SerialReceiver receiver) {
            this.receiver = receiver;
        }

        public void onReceive(final byte[] data) {
            main.post(new Runnable() {
                @Override
                public void run() {
                    receiver.onReceive(data);
                }
            });
        }
    }
}
