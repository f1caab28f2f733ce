/*
 * Gives access to the PSAM service. When the shared connection is alive at construction, the
 * manager looks up the service binder, wraps it and passes it this app's package name. A missing
 * binder or a remote failure is reported through the SDK error callback.
 */
package com.renletro.device;

import android.os.IBinder;
import android.os.RemoteException;

import com.renletro.api.PsamDevice;
import com.renletro.exception.SdkException;
import com.renletro.service.DeviceService2;
import com.renletro.psam.PsamService;
import com.renletro.psam.PsamServiceFactory;

final class PsamManager implements PsamDevice {
    private DeviceManager manager;
    private PsamService psam;

    PsamManager() throws SdkException {
        this.manager = (DeviceManager) DeviceManager.getInstance();
        if(this.manager.ensureConnected()) {
            this.connect();
        }

    }

    /**
     * Unlike the other managers, no handler or listener is set up here; a failed lookup leaves
     * psam null.
     */
    private void connect() {
        DeviceService2 service = this.manager.getBinderService();

        try {
            IBinder binder = service.getService("service_psam");
            if (binder != null) {
                this.psam = PsamServiceFactory.asInterface(binder);
                this.psam.setPackageName(this.manager.getPackageName());
            } else {
                this.manager.showError(String.format("不支持 %s能力！", new Object[]{"PsamManager"}));
            }
        } catch (RemoteException e) {
            e.printStackTrace();
            this.manager.showError(e.getMessage());
        }

    }
}
