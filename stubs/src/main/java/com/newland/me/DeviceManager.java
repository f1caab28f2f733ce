package com.newland.me;

import android.content.Context;
import android.os.Bundle;

import com.newland.mtype.ConnectionCloseEvent;
import com.newland.mtype.ModuleType;
import com.newland.mtype.event.DeviceEventListener;
import com.newland.mtypex.nseries.NSConnV100ConnParams;

/**
 * Stands in for the Newland ME device manager. This device is no Newland terminal: connecting to
 * its K21 driver fails.
 */
public class DeviceManager {
    private Device device;

    public void init(Context context, String driverClass, NSConnV100ConnParams params,
                     DeviceEventListener<ConnectionCloseEvent> listener) {
    }

    public void connect() throws Exception {
        throw new Exception("Newland device driver not present");
    }

    public void disconnect() {
        device = null;
    }

    public Device getDevice() {
        return device;
    }

    /** The connected terminal. */
    public static class Device {
        public void setBundle(Object params) {
        }

        public Object getStandardModule(ModuleType type) {
            return null;
        }
    }
}
