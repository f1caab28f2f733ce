/*
 * Runs one card-reading transaction on a daemon thread. It opens the card on the Bluetooth reader,
 * connects the server client, then relays Packets between server and reader until the server
 * returns a final 0xF2, 0xF3 or 0xF4 result or an error. driver.hasResponse chooses between two
 * reader paths: plain sendAndWait Packets, or the Reader read_cmcc helpers with their replies
 * parsed into packets. On every exit the finally block wakes threads waiting on driver.threadLock.
 */
package com.renletro.reader;

import com.renletro.bluetooth.BtFrame;
import com.renletro.bluetooth.Reader;
import com.renletro.hex.HexUtils;
import com.renletro.packet.Packet;

// 读卡事务线程
class ReaderTransThread extends Thread {
    private BluetoothReader reader;
    private ReaderServerClient server;
    /**
     * -7 remains when the driver is already cancelled on entry or is cancelled between relay
     * rounds.
     */
    int resultCode = -7;

    private long cachedPriority = -1;
    private long priority = -1;

    final ReaderDriver driver;

    public ReaderTransThread(ReaderDriver driver, BluetoothReader reader, ReaderServerClient server) {
        this.driver = driver;
        setName("Reader-Trans");
        // Reads the priority at construction, so the server client must already hold server info.
        priority = server.getServerInfo().priority();
        setDaemon(true);
        this.reader = reader;
        this.server = server;
    }

    /**
     * Computed once and cached: -1 stays -1 and any other priority gives priority + 150, so 1000
     * becomes 1150.
     */
    final long getDeadline() {
        if (cachedPriority == -1) {
            if (priority == -1)
                cachedPriority = -1;
            else
                cachedPriority = priority + 150;
        }
        return cachedPriority;
    }

    int getResultCode() {
        return resultCode;
    }

    @Override
    public void run() {

        try {
            if (!driver.cancelled) {

                // Only the one access account checked here probes checkReaderReady to set
                // hasResponse; for other accounts hasResponse keeps whatever the driver already
                // holds.
                if (driver.managerInfo.accessAccount() != null
                        && driver.managerInfo.accessAccount().equals("china_telecom")) {
                    driver.hasResponse = driver.checkReaderReady();
                    Logger2.info("BTReaderDriver", driver.hasResponse + "");
                }

                // State 10 is reported before the card-open attempts.
                driver.stateListener.stateChanged(10);
                Packet rsp = null;

                // 打开身份证
                int time = 0;
                // Up to three attempts to open the card; a reply fails when it is null, has a
                // non-zero status, or has data that is null, empty or exactly 2 bytes, and the
                // third failure ends with -8.
                while (time < 3) {
                    if (!driver.hasResponse) {
                        rsp = reader.sendAndWait(//
                                new Packet().setCommand((byte) 0x90).setStatus((byte) 0x00));
                    } else {
                        rsp = new BtFrame();
                        try {
                            // On the hasResponse path any throwable from read_cmcc0 or parse is
                            // treated like a null reply.
                            rsp.parse(Reader.read_cmcc0(reader));
                        } catch (Throwable e) {
                            rsp = null;
                        }
                    }

                    // 协议错, 或数据为null,或长度为0，或长度2
                    if (rsp == null //
                            || rsp.getStatus() != 0 //
                            || rsp.getData() == null//
                            || rsp.getData().length == 0 //
                            || rsp.getData().length == 2) {
                        String str = "OPENID REUTN NULL";
                        if (rsp != null && rsp.toBytes().length > 0) {

                            Logger2.error("BTReaderDriver", //
                                    HexUtils.toHex(rsp.toBytes(), 0, 0, rsp.toBytes().length));

                            str = HexUtils.toHex(rsp.toBytes(), 0, 0, rsp.toBytes().length);
                        } else {
                            Logger2.error("BTReaderDriver", str);
                        }

                        ToastHelper.show(str);

                        if (++time == 3) {
                            resultCode = -8;

                            Logger2.error("BTReaderDriver", "打开身份证: 失败");
                            ToastHelper.show("打开身份证: 失败");

                            return;
                        }
                    } else {
                        ToastHelper.show("打开身份证: 成功");
                        Logger2.info("BTReaderDriver", "打开身份证: 成功");
                        break;
                    }
                }

                // The server is connected only after the card is open; a positive result gives
                // -11, a negative one gives -9 plus a serverError report, and only 0 continues.
                int conn2SamResult = server.connect(driver.managerInfo);

                ToastHelper.show("connect sam result: " + conn2SamResult);
                Logger2.info("BTReaderDriver", "connect sam result: " + conn2SamResult);

                // 连接服务器是正数
                if (conn2SamResult > 0) {
                    resultCode = -11;

                    return;
                } else if (conn2SamResult < 0) {// 负数
                    resultCode = -9;
                    driver.managerService.serverError(server.getServerInfo(), 0);
                    return;
                }

                if (driver.hasResponse) {
                    Logger2.debug("BTReaderDriver", "reader-" + driver.managerInfo.getChannel());
                    Reader.setProtocol(driver.managerInfo.getChannel());
                    // rsp is the last successful card-open reply, so its data picks the read: 5
                    // bytes use read_cmcc1, any other length read_cmccid with that data.
                    byte[] recv = rsp.getData();
                    rsp = new Packet();

                    Logger2.debug("BTReaderDriver", "read_cmccid start");
                    Logger2.debug("BTReaderDriver", HexUtils.toHex(recv, 0, 0, recv.length));
                    String str = "";
                    byte[] read_cmccid0 = null;
                    if (recv.length == 5) {
                        read_cmccid0 = Reader.read_cmcc1(reader);
                        str = "read_cmcc1:" + HexUtils.toHex(read_cmccid0, 0, 0, read_cmccid0.length);
                    }
                    else{
                         read_cmccid0 = Reader.read_cmccid(reader, recv);
                         str = "read_cmccid:" + HexUtils.toHex(read_cmccid0, 0, 0, read_cmccid0.length);
                    }

                    Logger2.debug("BTReaderDriver", str);

                    Logger2.debug("BTReaderDriver", "read_cmccid over");

                    // This parsed result becomes the first packet sent to the server; on the other
                    // path the card-open reply itself is sent.
                    rsp.parse(read_cmccid0);
                }

                while (!driver.cancelled) {
                    Logger2.info("BTReaderDriver", "STS");
                    // Each round sends the current rsp to the server and replaces it with the
                    // server's answer.
                    rsp = server.transceive(rsp);

                    Logger2.info("BTReaderDriver", "RFS");

                    Logger2.info("BTReaderDriver", //
                            "CMD:" + Integer.toHexString(rsp.getCommand() & 0xFF) + ",SAM resStatus:" + rsp.getStatus());

                    if (rsp == null || rsp.getStatus() == 0) {

                        // 0xF2, 0xF3 and 0xF4 are final answers that report state 16 and end with
                        // 0; any other command is forwarded to the reader.
                        if (rsp.getCommand() == (byte) 0xF2) {
                            driver.stateListener.stateChanged(16);
                            if (rsp.getStatus() == 0) {
                                ToastHelper.show("身份证识别成功");
                                driver.handleResponse(rsp);
                                resultCode = 0;
                                return;
                            } else {
                                ToastHelper.show("身份证识别失败:SAM处理失败");
                            }
                        } else if (rsp.getCommand() == (byte) 0xF3) {
                            driver.stateListener.stateChanged(16);
                            if (rsp.getStatus() == 0) {
                                ToastHelper.show("识别成功");
                                // The 0xF3 data is decoded as UTF-8 into driver.errorMessage
                                // instead of going through handleResponse.
                                driver.errorMessage = new String(rsp.getData(), "UTF-8");
                                resultCode = 0;

                                // On the hasResponse path a fixed five-byte command is then sent
                                // to the reader, but only when cardId is neither empty nor X-SR.
                                if (driver.hasResponse
                                        && !driver.cardId.equals("")
                                        && !driver.cardId.equalsIgnoreCase("X-SR"))
                                    reader.send_cmd_to_reader(new byte[] {//
                                            (byte) 0x0B, 0, 0, 5, 0 });

                                return;
                            } else {
                                ToastHelper.show("识别失败:SAM处理失败");
                            }
                        } else if (rsp.getCommand() == (byte) 0xF4) {
                            driver.stateListener.stateChanged(16);
                            if (rsp.getStatus() == 0) {
                                ToastHelper.show("识别成功");
                                driver.handleResponse(rsp);
                                resultCode = 0;
                                return;
                            } else {
                                ToastHelper.show("识别失败:SAM处理失败");
                            }
                        } else {
                            // 不论这条命令如何，只管转发即可
                            if (!driver.hasResponse) {
                                // On the sendAndWait path the reader's reply must have status 0 or
                                // the transaction ends with -6; on the hasResponse path only the
                                // 0xA4 and 0xA5 steps below reach the reader.
                                rsp = reader.sendAndWait(rsp);
                                if (rsp == null || rsp.getStatus() != (byte) 0x00) {
                                    resultCode = -6;
                                    ToastHelper.show("错误:-6");
                                    if (rsp != null) {
                                        ToastHelper.show(HexUtils.toHex(rsp.toBytes(), 0, 0, rsp.toBytes().length));
                                    }
                                    return;
                                }
                            }

                            if (rsp.getCommand() == (byte) 0xA4) {
                                if (driver.hasResponse)
                                    rsp.parse(Reader.read_cmcc2(reader, rsp.toBytes()));

                                // The delay follows 0xA4 only when positive; lastTimestamp is used
                                // the same way after 0xA5.
                                if (driver.lastDelay > 0)
                                    sleep(driver.lastDelay);
                            }

                            if (rsp.getCommand() == (byte) 0xA5) {
                                if (driver.hasResponse)
                                    rsp.parse(Reader.read_cmcc3(reader, rsp.toBytes()));
                                if (driver.lastTimestamp > 0)
                                    sleep(driver.lastTimestamp);
                            }
                            // continue sends the reader's answer back to the server in the next
                            // round.
                            continue;
                        }
                    } else if (rsp.getStatus() == (byte) 0xA1) {
                        // Status 0xA1 from the server also marks the driver cancelled; every
                        // non-zero status ends with -5.
                        driver.cancelled = true;
                    }
                    resultCode = -5;
                    return;
                }

                // Reached when the driver is cancelled before a round, with resultCode still -7
                // because rounds that continue never set it.
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // notifyAll runs in finally while holding threadLock's monitor, so waiters on it wake
            // on every exit, exceptions included.
            synchronized (driver.threadLock) {
                driver.threadLock.notifyAll();
            }
        }
    }
}
