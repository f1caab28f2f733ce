/*
 * Connects to the sonar service when the shared connection is alive at construction, and delivers
 * sonar data to the app's SonarCallback on the main thread. Each message carries a byte array in
 * obj; what and arg1 are not read.
 */
package com.renletro.device;

import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.os.RemoteException;

import com.renletro.api.SonarCallback;
import com.renletro.api.SonarDevice;
import com.renletro.exception.SdkException;
import com.renletro.service.DeviceService2;
import com.renletro.sonar.SonarService;
import com.renletro.sonar.SonarServiceFactory;

final class SonarManager implements Handler.Callback, SonarDevice {
    private SonarListener listener;
    Handler handler;
    private DeviceManager manager;
    private SonarService sonarService;
    private SonarCallback sonar;

    protected SonarManager() throws SdkException {
        this.listener = new SonarListener(SonarManager.this);
        this.handler = null;
        this.manager = (DeviceManager) DeviceManager.getInstance();
        if(this.manager.ensureConnected()) {
            this.connect();
        }

    }

    /**
     * The main-looper handler is created only when the service binder is found; otherwise an
     * unsupported-capability error goes to the SDK callback.
     */
    private void connect() {
        DeviceService2 service = this.manager.getBinderService();

        try {
            IBinder binder = service.getService("service_sonar");
            if (binder != null) {
                this.sonarService = SonarServiceFactory.asInterface(binder);
                this.handler = null;
                this.handler = new Handler(Looper.getMainLooper(), this);
            } else {
                this.manager.showError(String.format("不支持 %s能力！", new Object[]{"Sonar"}));
            }
        } catch (RemoteException e) {
            e.printStackTrace();
            this.manager.showError(e.getMessage());
        }

    }

    @Override
    public void setCallback(SonarCallback callback) {
        this.sonar = callback;
    }

    /**
     * Casts obj to byte[], so anything posted here must carry a byte array. With no callback set,
     * the data is dropped.
     */
    @Override
    public boolean handleMessage(Message msg) {
        if (this.sonar != null) {
            this.sonar.onData((byte[]) msg.obj);
        }

        return false;
    }
}
