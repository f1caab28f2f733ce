/*
 * Gives callers one shared handle to the EMV device service and hands out three command wrappers
 * over it. getManager builds the instance lazily, and the base-class constructor receives the
 * context. The IEmvServer proxy in mService is set only when onServiceStart turns the delivered
 * binder into it, so the getters work only after that callback has run. Each getter asks the proxy
 * for a sub-binder and wraps it in a fresh manager object.
 */
package com.dralero.dev.emv;

import android.content.Context;
import android.os.IBinder;
import android.os.RemoteException;

import com.dralero.dev.base.AbstractDeviceManager;
import com.dralero.dev.base.DeviceName;

@DeviceName(bName="dralero_device_emv", sName="DeviceEmvService")
public class EmvManager extends AbstractDeviceManager {

    /**
     * The process-wide instance stays null while construction keeps failing, so each later
     * getManager call tries again.
     */
    private static EmvManager      mInstance;

    private        IEmvServer mService;

    private EmvManager(Context context) throws Exception {
        super(context);
    }

    /**
     * Only the context from the first successful call is used. If the constructor throws, the
     * exception is printed and null is returned.
     */
    public static EmvManager getManager(Context context){
        if(mInstance == null){
            try {
                mInstance = new EmvManager(context);
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
        return mInstance;
    }
    
    /**
     * 获取ICCardFinancialAppCmdManager
     * @return
     */
    public ICCardFinancialAppCmdManager getICCardFinancialAppCmdManager(){
        try {
            // A new wrapper is built on every call. A RemoteException yields null rather than an
            // exception.
            return new ICCardFinancialAppCmdManager(mService.getICCardFinancialAppCmd());
        } catch (RemoteException e) {
            e.printStackTrace();
            return null;
        }
    }
    
    /**
     * 获取ICCardFinancialKernelCmdManager
     * @return
     */
    public ICCardFinancialKernelCmdManager getICCardFinancialKernelCmdManager(){
        try {
            return new ICCardFinancialKernelCmdManager(mService.getICCardFinancialKernelCmd());
        } catch (RemoteException e) {
            e.printStackTrace();
            return null;
        }
    }
    
    /**
     * 获取ICCardLoadToKernelRequstCmdManager
     * @return
     */
    public ICCardLoadToKernelRequstCmdManager getICCardLoadToKernelRequstCmdManager(){
        try {
            return new ICCardLoadToKernelRequstCmdManager(mService.getICCardLoadToKernelRequstCmd());
        } catch (RemoteException e) {
            e.printStackTrace();
            return null;
        }
    }


    @Override
    protected void onServiceStart(IBinder binder) {
        mService = IEmvServer.Stub.asInterface(binder);
    }


    public static short SOCKET_READ_TIMEOUT_EXCEPTION = 0X0001;
    public static short INVALID_PACKET_EXCEPTION      = 0X0002;
}
