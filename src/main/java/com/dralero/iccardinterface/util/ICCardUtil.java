/*
 * Wraps one IC card device obtained from DeviceFactory and shared by every instance through a
 * static field, turning its exceptions into printed stack traces with false or null results.
 */
package com.dralero.iccardinterface.util;

import com.dralero.mid.imp.socketimp.DeviceFactory;
import com.dralero.mid.inf.ICCardDevInf;

public class ICCardUtil {

    private static ICCardDevInf mICCardDevInf;

    /**
     * Fetches the device only when none is held yet; if that fails the field stays null and later
     * calls fail inside their try blocks.
     */
    public ICCardUtil() {
        if (mICCardDevInf == null) {
            try {
                mICCardDevInf = DeviceFactory.getICCardDev();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    public boolean close() {
        try {
            mICCardDevInf.close();
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        return true;
    }

    public byte[] open() {
        try {
            mICCardDevInf.open();
            // Opens the device, then returns the bytes from the card reset.
            return mICCardDevInf.cardReset();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public byte[] sendApdu(byte[] bytes) {
        try {
            return mICCardDevInf.send(bytes);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

}
