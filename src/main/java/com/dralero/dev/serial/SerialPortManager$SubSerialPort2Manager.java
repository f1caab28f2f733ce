package com.dralero.dev.serial;

import android.content.Context;

import com.dralero.dev.base.DeviceName;

/** Binds serial port 2's service and gives it to the SerialPortManager, as port 1's manager does. */
@DeviceName(bName = "dralero_device_serialport2_service", sName = "DeviceSerialPort2Service")
class SerialPortManager$SubSerialPort2Manager extends SerialPortManager$SubSerialPort1Manager {

    /**
     * Port 2 writes the same owner.mService as port 1, so the owner uses whichever port's service
     * was set last.
     */
    SerialPortManager$SubSerialPort2Manager(SerialPortManager owner, Context context) throws Exception {
        super(owner, context);
    }
}
