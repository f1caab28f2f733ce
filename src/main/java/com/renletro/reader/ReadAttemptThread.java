/*
 * Runs one read attempt off the caller's thread for OtgReaderDriver.readWithTimeout. It prepares
 * the reader, runs readWithRetry, stores the code in result[0], and wakes the waiting caller
 * through lock.
 */
package com.renletro.reader;

import java.io.IOException;

class ReadAttemptThread extends Thread {

    final OtgReaderDriver owner;

    final int[] result;
    final Object lock;

    ReadAttemptThread(OtgReaderDriver owner, int[] result, Object lock) {
        this.owner = owner;
        this.result = result;
        this.lock = lock;
    }

    @Override
    public void run() {
        // For one access account, a compatible reader's firmware tag goes to the first configured
        // server, and the reply becomes the reader key. Otherwise the reader serial is stored in
        // managerInfo, and a failure there is only printed.
        if (owner.managerInfo.accessAccount() != null
                && owner.managerInfo.accessAccount().equals("china_telecom")) {
            owner.telecomSupported = owner.isCompatible();
            if (owner.telecomSupported) {
                Log2.log("");
                byte[] tag = owner.readFirmwareTag();
                if (tag != null && tag.length > 0) {
                    ReaderServerInfo mReaderServerInfo = (ReaderServerInfo) owner.managerInfo.theSetServer().get(0);
                    byte[] recbyte = owner.sendToServer(tag, mReaderServerInfo.host(), mReaderServerInfo.port());
                    owner.setReaderKey(recbyte);
                }

            } else {
                Log2.log("");
            }
        } else {
            try {
                String str = owner.readReaderSn();
                owner.managerInfo.setReaderSN(str);
                owner.managerInfo.deviceSn(str);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        result[0] = owner.readWithRetry();
        owner.callback.onNetDelayChange(owner.netDelay);
        try {
            // After a timeout, this notify finds nobody waiting, and the result is dropped.
            synchronized (lock) {
                lock.notify();
            }
        } catch (Exception ignored) {

        }
    }

}
