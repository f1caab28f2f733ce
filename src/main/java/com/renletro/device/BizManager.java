/*
 * Connects to the business-provider service, registering this app's package name and a BizListener
 * with it, and relays events back to the app's BizCallback on the main thread. sendMessage packs
 * each event as what (0 for a result list, 1 for a text message), obj (the payload) and arg1 (an
 * error code). handleMessage unpacks that same layout, so the two methods must stay in step.
 */
package com.renletro.device;

import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.os.RemoteException;
import android.util.Log;

import com.renletro.api.BizCallback;
import com.renletro.api.BizDevice;
import com.renletro.exception.SdkException;
import com.renletro.service.DeviceService2;
import com.renletro.biz.BizService;
import com.renletro.biz.BizServiceFactory;

import java.util.List;

final class BizManager implements Handler.Callback, BizDevice {
    private BizCallback biz;
    private BizListener listener;
    private BizService bizProvider;
    private Handler handler;
    private DeviceManager manager;

    BizManager() throws SdkException {
        this.listener = new BizListener(BizManager.this);
        this.handler = null;
        this.manager = (DeviceManager) DeviceManager.getInstance();
        if(this.manager.ensureConnected()) {
            this.connect();
        }

    }

    /**
     * The handler is created only after register succeeds; until then sendMessage logs each event
     * and drops it.
     */
    private void connect() {
        DeviceService2 service = this.manager.getBinderService();

        try {
            IBinder binder = service.getService("service_biz_provider");
            if (binder == null) {
                this.manager.showError(String.format("不支持 %s能力！", new Object[]{"ServiceManager"}));
                return;
            }

            this.bizProvider = BizServiceFactory.asInterface(binder);
            if (this.bizProvider != null) {
                this.bizProvider.register(this.manager.getPackageName(), this.listener);
                this.handler = null;
                this.handler = new Handler(Looper.getMainLooper(), this);
            }
        } catch (RemoteException e) {
            e.printStackTrace();
            this.manager.showError(e.getMessage());
        }

    }

    /**
     * Handler.sendMessage may be called from any thread; the event is handled on the main thread.
     */
    final void sendMessage(int code, Object result, int errorCode) {
        if (this.handler != null) {
            Message msg = this.handler.obtainMessage(code);
            msg.what = code;
            msg.obj = result;
            msg.arg1 = errorCode;
            this.handler.sendMessage(msg);
        } else {
            Log.e("ServiceManager", "缺少Handler！");
        }

    }

    @Override
    public void setCallback(BizCallback callback) {
        // Only stores the callback; no connection check is made here.
        this.biz = callback;
    }

    @Override
    public boolean handleMessage(Message msg) {
        if (this.biz != null) {
            // Codes other than 0 and 1 are ignored. obj is cleared afterwards, so the message no
            // longer holds the payload once it is recycled.
            switch (msg.what) {
                case 0:
                    this.biz.onResult((List) msg.obj, msg.arg1);
                    break;
                case 1:
                    this.biz.onMessage((String) msg.obj);
            }

            msg.obj = null;
        } else {
            Log.e("ServiceManager", "缺少回调对象！");
        }

        return false;
    }
}
