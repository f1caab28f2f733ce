/*
 * Forwards calls to an IExternalPinPad service binder that drives an external PIN pad, keeping one
 * manager instance per process. onServiceStart stores the service proxy in mService, and every
 * forwarding method needs it: until that runs, each call throws a NullPointerException that is
 * caught and printed. Each forwarding method catches any Exception, prints its stack trace and
 * falls back to a default: null for byte-array results, 3 for dirSecurityAuthenticate, and nothing
 * for void calls. So a failed call and a null reply look the same to the caller. getVersion is the
 * only method that does more than forward; it splits a fixed 50-byte reply into six version
 * fields.
 */
package com.dralero.dev.externalpinpad;

import android.content.Context;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import com.dralero.dev.base.AbstractDeviceManager;
import com.dralero.dev.base.DeviceName;

@DeviceName(bName = "dralero_device_externalpinpad_service", sName = "DeviceExternalPinPadService")
public class ExternalPinPadManagerOld extends AbstractDeviceManager {

    /**
     * Single shared instance, created by getManager. It stays null when the constructor throws.
     */
    private static ExternalPinPadManagerOld mInstance;

    /**
     * Binder proxy set by onServiceStart. It is null before that, and every forwarding method
     * dereferences it inside its try block.
     */
    private IExternalPinPad mService;

    private Handler mHandler = new Handler(Looper.getMainLooper());

    /**
     * Private so that instances come only from getManager. The superclass constructor may throw,
     * and getManager absorbs that.
     */
    private ExternalPinPadManagerOld(Context context) throws Exception {
        super(context);
    }

    /**
     * Creates the instance on the first call and returns the same object afterwards, so the
     * context from later calls is ignored. If construction throws, this returns null and the next
     * call tries again.
     */
    public static ExternalPinPadManagerOld getManager(Context context) {
        if (mInstance == null) {
            try {
                mInstance = new ExternalPinPadManagerOld(context);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return mInstance;
    }

    /**
     * This and the other void forwarders give no sign of failure; a remote or null-service error
     * reaches only the stack trace output.
     */
    public void cancelGetPin() {
        try {
            mService.cancelGetPin();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void clearWKey(byte what, byte wkId, byte[] keyModelCode) {
        try {
            mService.clearWKey(what, wkId, keyModelCode);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void close() {
        try {
            mService.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns the service's status byte, or 3 when the call throws.
     */
    public byte dirSecurityAuthenticate(byte dirId, byte[] dirKey, byte[] domian) {
        try {
            return mService.dirSecurityAuthenticate(dirId, dirKey, domian);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Fallback when the call fails, including before onServiceStart has set mService. A reply
        // of 3 from the service cannot be told apart from this.
        return 3;
    }

    public void disperseWkey(byte wkId, byte keyType, byte keyModelCode, byte[] keyValue, byte[] attachData, byte[] initData) {
        try {
            mService.disperseWkey(wkId, keyType, keyModelCode, keyValue, attachData, initData);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void display(boolean big, boolean reverse, boolean flash, boolean scroll, byte[] line1, byte[] line2) {
        try {
            mService.display(big, reverse, flash, scroll, line1, line2);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void downKEY(byte[] key) {
        try {
            mService.downKEY(key);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void downTMK(byte[] mainKey, byte[] kek, byte oldMainKeyIndex) {
        try {
            mService.downTMK(mainKey, kek, oldMainKeyIndex);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void downloadMkey1(byte AlgorithmFlag, byte Length, byte keyType, byte[] mkData, byte[] checkValue, byte[] recHead) {
        try {
            mService.downloadMkey1(AlgorithmFlag, Length, keyType, mkData, checkValue, recHead);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Still forwards to the service even though it is marked deprecated.
     */
    @Deprecated
    public void downloadMkey2(byte input, byte other, byte[] str) {
        try {
            mService.downloadMkey2(input, other, str);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public byte[] encryptData(byte wkId, byte modelCode, byte[] inData, byte[] checkRandomValue) {
        try {
            return mService.encryptData(wkId, modelCode, inData, checkRandomValue);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * Returns null from inside the catch instead of after it, which behaves the same as the other
     * array-returning methods.
     */
    public byte[] encryptDataWithDisperse(byte modeKey, byte modelCodeOld, byte[] encryData, byte[] diverseCode) {
        try {
            return mService.encryptDataWithDisperse(modeKey, modelCodeOld, encryData, diverseCode);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public byte[] factoryLogo() {
        try {
            return mService.factoryLogo();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }

    public byte[] getMac(byte dataType, byte ownerKey, byte modelCode, byte[] type, byte[] macBlock) {
        try {
            return mService.getMac(dataType, ownerKey, modelCode, type, macBlock);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }

    public byte[] getPinBlockOne(byte modelCodeOne, byte outputKeyType, int min, int max, byte[] content, int msgKeyIndex, byte[] macPinIndex, byte[] timeout, int input8) {
        try {
            return mService.getPinBlockOne(modelCodeOne, outputKeyType, min, max, content, msgKeyIndex, macPinIndex, timeout, input8);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }

    public byte[] getPinBlockTwo(byte modelCodeOne, byte outputKeyType, int min, int max, byte[] pan, int input4, byte[] content, byte[] macPinIndex, int input8) {
        try {
            return mService.getPinBlockTwo(modelCodeOne, outputKeyType, min, max, pan, input4, content, macPinIndex, input8);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }

    public byte[] getPinModeOne(byte modelCodeOne, int min, int max, byte[] cardNo, byte[] pinZoneLen, int timeout) {
        try {
            return mService.getPinModeOne(modelCodeOne, min, max, cardNo, pinZoneLen, timeout);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }

    public byte[] getPinModeOneWithDisperse(byte oneByte, byte twoByte, int itemSubyGroup, int serialCode, byte[] lengthPion, byte[] dataSources, byte[] wKeyIndex, int timeout) {
        try {
            return mService.getPinModeOneWithDisperse(oneByte, twoByte, itemSubyGroup, serialCode, lengthPion, dataSources, wKeyIndex, timeout);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }

    public byte[] getPinModeTwo(byte select, int min, int max, byte[] python, byte[] number, int timeout) {
        try {
            return mService.getPinModeTwo(select, min, max, python, number, timeout);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }

    public byte[] getPinModeTwoWithDisperse(byte select, byte dispersion, int min, int max, byte[] python, byte[] number, byte[] serialCode, int timeout) {
        try {
            return mService.getPinModeTwoWithDisperse(select, dispersion, min, max, python, number, serialCode, timeout);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * The result comes back only through callback, because this method returns nothing. If the
     * call itself throws, the error is only printed and this code never invokes callback.
     */
    public void getPinWithMethodOne(PinInfo info, IPinPadInputPinCallback callback) {
        try {
            mService.getPinWithMethodOne(info, callback);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void getPinWithMethodTwo(PinInfo info, IPinPadInputPinCallback callback) {
        try {
            mService.getPinWithMethodTwo(info, callback);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public byte[] getRandom() {
        try {
            return mService.getRandom();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }

    public byte[] getTime() {
        try {
            return mService.getTime();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }

    public ExternalPINpadUtil.ExternalPINPadVersion getVersion() {
        try {
            // Stays null when the service replies with null, so that case returns null without
            // building a version object.
            ExternalPINpadUtil.ExternalPINPadVersion result = null;
            byte[] value = mService.getVersion();
            if (value != null) {
                // 50 bytes: hardware(8) sn(16) id(8) ax(8) no(2) firm(8)
                if (value.length != 50) return null;
                // Offsets follow from the sizes in the comment above: hardware 0–7, sn 8–23, id
                // 24–31, ax 32–39, no 40–41, firm 42–49. 8+16+8+8+2+8 adds up to the required 50.
                result = new ExternalPINpadUtil.ExternalPINPadVersion();

                // A new array is made for each field, so the six setters never share a buffer.
                byte[] data = null;
                data = new byte[8];
                System.arraycopy(value, 0, data, 0, 8);
                result.setHardware(data);

                data = new byte[16];
                System.arraycopy(value, 8, data, 0, 16);
                result.setSn(data);

                data = new byte[8];
                System.arraycopy(value, 24, data, 0, 8);
                result.setId(data);

                data = new byte[8];
                System.arraycopy(value, 32, data, 0, 8);
                result.setAx(data);

                data = new byte[2];
                System.arraycopy(value, 40, data, 0, 2);
                result.setNo(data);

                data = new byte[8];
                System.arraycopy(value, 42, data, 0, 8);
                result.setFirm(data);
            }
            return result;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }

    @Override
    protected void onServiceStart(IBinder iService) {
        // Stub.asInterface wraps the binder in a proxy, or returns the local implementation when
        // it is in-process. Calls to forwarding methods before this runs fail and are only
        // printed.
        mService = IExternalPinPad.Stub.asInterface(iService);
    }

    public void open() {
        try {
            mService.open();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public byte[] publishPINPad(byte[] userId, byte[] mac, byte type, byte[] macBlock, byte[] dataType) {
        try {
            return mService.publishPINPad(userId, mac, type, macBlock, dataType);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }

    public byte[] readLog(byte input1, byte input2, byte input3, byte input4, byte[] code) {
        try {
            return mService.readLog(input1, input2, input3, input4, code);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }

    public void reset() {
        try {
            mService.reset();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public byte[] restorePINPad(byte[] input1, byte[] input2) {
        try {
            return mService.restorePINPad(input1, input2);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }

    public void selectDirectory(byte dataModel) {
        try {
            mService.selectDirectory(dataModel);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public byte[] selectPIK(byte oneCode, byte type, byte[] IFDSN, byte[] attachData) {
        try {
            return mService.selectPIK(oneCode, type, IFDSN, attachData);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }

    public byte[] setBps(byte oneCode, byte type, byte[] IFDSN) {
        try {
            return mService.setBps(oneCode, type, IFDSN);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }

    public void setPSW(byte fourBytes, byte[] dirKey) {
        try {
            mService.setPSW(fourBytes, dirKey);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public byte[] setTime(byte GB2312, byte appCode, byte IFDSN, byte parmLen, byte protocolVer, byte pathCode, byte userId, byte mac, byte[] modelCode) {
        try {
            return mService.setTime(GB2312, appCode, IFDSN, parmLen, protocolVer, pathCode, userId, mac, modelCode);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }

    public void setUID(byte[] uid) {
        try {
            mService.setUID(uid);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public byte[] termMkeyParallelDownload(byte type, byte[] buf, byte[] content) {
        try {
            return mService.termMkeyParallelDownload(type, buf, content);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }

    public void tranEncryptData(byte modeKey, byte msgLen, byte[] msg) {
        try {
            mService.tranEncryptData(modeKey, msgLen, msg);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The result is whatever the service returns, and null if the call throws.
     */
    public byte[] updateMKey1(byte wMKeyIndex, byte wIndex, byte[] bNumber, byte[] bContent, byte[] wMKeyFlag) {
        try {
            byte[] result = mService.updateMKey1(wMKeyIndex, wIndex, bNumber, bContent, wMKeyFlag);
            return result;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * All eleven arguments go to the service unchanged and in the same order.
     */
    public byte[] updateMKey2(byte wMKeyIndex, byte wIndex, byte[] bNumber, byte[] bContent, byte wMKeyFlag, byte[] pbcvMKeyFlag, byte[] checkValue, byte primaryInfo, byte[] primaryKeyIndex, byte[] wTemp, byte[] cvMKeyFromBag) {
        try {
            return mService.updateMKey2(wMKeyIndex, wIndex, bNumber, bContent, wMKeyFlag, pbcvMKeyFlag, checkValue, primaryInfo, primaryKeyIndex, wTemp, cvMKeyFromBag);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public void updateWKey(byte keyIndex, byte keyValueLen, byte keyAlgorithm, byte[] keyValue, byte[] attachData, byte[] initData) {
        try {
            mService.updateWKey(keyIndex, keyValueLen, keyAlgorithm, keyValue, attachData, initData);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
