/*
 * Connects to the scan service when the shared connection is alive at construction, and relays
 * scanner events to the app's ScannerCallback on the main thread. Each event is a message with a
 * code in arg1 and a string in obj. The handler exists only after the service binder has been
 * found.
 */
package com.renletro.device;

import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.os.RemoteException;

import com.renletro.api.ScannerCallback;
import com.renletro.api.ScannerDevice;
import com.renletro.exception.SdkException;
import com.renletro.service.DeviceService2;
import com.renletro.scanner.ScannerService;
import com.renletro.scanner.ScannerServiceFactory;

final class ScannerManager implements Handler.Callback, ScannerDevice {
    private ScannerListener listener;
    Handler handler;
    private DeviceManager manager;
    private ScannerService scanner;
    private ScannerCallback callback;

    /**
     * If the shared connection is not alive here, no lookup happens, and nothing else in this
     * class tries again.
     */
    protected ScannerManager() throws SdkException {
        this.listener = new ScannerListener(ScannerManager.this);
        this.handler = null;
        this.manager = (DeviceManager) DeviceManager.getInstance();
        if(this.manager.ensureConnected()) {
            this.connect();
        }

    }

    private void connect() {
        DeviceService2 service = this.manager.getBinderService();

        try {
            IBinder binder = service.getService("service_scan");
            if (binder != null) {
                this.scanner = ScannerServiceFactory.asInterface(binder);
                this.handler = null;
                this.handler = new Handler(Looper.getMainLooper(), this);
            } else {
                this.manager.showError(String.format("不支持 %s能力！", new Object[]{"Scanner"}));
            }
        } catch (RemoteException e) {
            e.printStackTrace();
            this.manager.showError(e.getMessage());
        }

    }

    @Override
    public void setCallback(ScannerCallback callback) {
        this.callback = callback;
    }

    /**
     * Events are dropped when no callback is set.
     */
    @Override
    public boolean handleMessage(Message msg) {
        if (this.callback != null) {
            this.callback.onEvent(msg.arg1, (String) msg.obj);
        }

        return false;
    }
}
