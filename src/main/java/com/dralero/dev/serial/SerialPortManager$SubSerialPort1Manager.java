/*
 * Binds serial port 1's device service and stores its interface in the owner's mService. This
 * happens when the service starts, or right after construction if it already started.
 */
package com.dralero.dev.serial;

import android.content.Context;
import android.os.IBinder;

import com.dralero.dev.base.AbstractDeviceManager;
import com.dralero.dev.base.DeviceName;

/** Binds serial port 1's service and gives it to the SerialPortManager. */
@DeviceName(bName = "dralero_device_serialport1_service", sName = "DeviceSerialPort1Service")
class SerialPortManager$SubSerialPort1Manager extends AbstractDeviceManager {
    private SerialPortManager owner;
    private IBinder binder;

    SerialPortManager$SubSerialPort1Manager(SerialPortManager owner, Context context) throws Exception {
        super(context);
        this.owner = owner;
        // If onServiceStart ran inside super(context), owner was still null there, so mService was
        // not set. binder has no field initializer, so the value stored then survives and is
        // converted here.
        if (binder != null)
            owner.mService = ISerialDev.Stub.asInterface(binder);
    }

    @Override
    protected void onServiceStart(IBinder binder) {
        this.binder = binder;
        if (owner != null)
            owner.mService = ISerialDev.Stub.asInterface(binder);
    }
}
