/*
 * Runs one OTG read on its own daemon thread and leaves the outcome in result and netDelay for the
 * driver. It asks the USB reader for the card with up to three 0x90 tries and handshakes with the
 * decode server. It then passes server commands to the reader and reader answers to the server
 * until a 0xF2/0xF4 result goes to driver.handleReadResult or 0xF3 text lands in
 * driver.resultText. Whatever way run ends, it notifies driver.readLock, so a waiter there must
 * read getResult afterwards.
 */
package com.renletro.reader;

import com.renletro.packet.Packet;

/**
 * OTG relay worker: opens the card on the USB reader, connects the decode server, then relays the
 * server's commands to the reader until the server sends a result (0xF2, 0xF3, 0xF4).
 */
class ReadWorker extends Thread {
    private final OtgReaderDriver driver;
    private final OtgCardReader reader;
    private final ReaderServerClient server;
    /**
     * Stays -7 if an exception ends run before any other result is set.
     */
    private volatile int result = -7;
    /**
     * -1 until the first server round trip finishes, then the duration of the latest one in
     * milliseconds.
     */
    private volatile long netDelay = -1;

    ReadWorker(OtgReaderDriver driver, OtgCardReader reader, ReaderServerClient server) {
        this.driver = driver;
        this.reader = reader;
        this.server = server;
        // Being a daemon, the thread does not keep the process alive.
        setDaemon(true);
    }

    int getResult() {
        return result;
    }

    long getNetDelay() {
        return netDelay;
    }

    @Override
    public void run() {
        try {
            driver.stateListener.stateChanged(10);
            Packet rsp = null;
            for (int time = 0; time < 3; time++) {
                rsp = reader.transceive(new Packet().setCommand((byte) 0x90).setStatus((byte) 0).setAddress((byte) 0x90));
                // A card answer counts only with status 0 and data neither empty nor 2 bytes long;
                // three failed tries give -8.
                if (rsp != null && rsp.getStatus() == 0 && rsp.getData() != null
                        && rsp.getData().length != 0 && rsp.getData().length != 2)
                    break;
                rsp = null;
            }
            if (rsp == null) {
                result = -8;
                return;
            }
            int conn = server.connect(driver.managerInfo);
            // A positive handshake result means refused (-11); a negative one gives -9 and is
            // reported to manager.serverError.
            if (conn > 0) {
                result = -11;
                return;
            } else if (conn < 0) {
                result = -9;
                driver.manager.serverError(server.getServerInfo(), 0);
                return;
            }
            while (true) {
                long start = System.currentTimeMillis();
                rsp = server.transceive(rsp);
                // Covers one server exchange only: a start at 1000 ms and an end at 1085 ms give
                // 85.
                netDelay = System.currentTimeMillis() - start;
                if (rsp == null || rsp.getStatus() != 0) {
                    result = -5;
                    return;
                }
                byte cmd = rsp.getCommand();
                if (cmd == (byte) 0xF2 || cmd == (byte) 0xF4) {
                    driver.stateListener.stateChanged(16);
                    driver.handleReadResult(rsp);
                    result = 0;
                    return;
                }
                // Unlike CardRelay, a 0xF3 text answer counts as result 0 here.
                if (cmd == (byte) 0xF3) {
                    driver.stateListener.stateChanged(16);
                    driver.resultText = new String(rsp.getData(), "UTF-8");
                    result = 0;
                    return;
                }
                // The reader's answer is sent back to the server on the next pass of the loop.
                rsp = reader.transceive(rsp);
                if (rsp == null || rsp.getStatus() != 0) {
                    result = -6;
                    return;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // notifyAll must run while holding the lock's monitor.
            synchronized (driver.readLock) {
                driver.readLock.notifyAll();
            }
        }
    }
}
