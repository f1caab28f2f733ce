/*
 * Client side of a bound service reached through an AIDL interface: initConnection binds by intent
 * action, the connection callback stores the proxy and tells the listener, and each getter and
 * setter forwards one call to that proxy. initConnection must be called and the connection
 * completed before use; most getters and several setters throw IllegalAccessError until then,
 * while the other setters do nothing. disConnect unbinds the same connection object.
 */
package com.dralero.frame.aidl;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.ResolveInfo;
import android.os.IBinder;
import android.os.RemoteException;

public class NetWorkViewController {
    /**
     * Proxy to the remote service; null before the service connects and again after it
     * disconnects.
     */
    INetWorkController controller;
    private Context mContext;
    /**
     * Listener from initConnection, told of a successful connect or of an exception while binding.
     */
    OnServiceStateChangeListener changeListener;
    /**
     * One connection object is shared by initConnection and disConnect, because unbindService
     * needs the same instance that was passed to bindService.
     */
    private ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            controller = INetWorkController.Stub.asInterface(service);
            if (changeListener != null) {
                // Exceptions from the listener are printed and swallowed so they cannot escape the
                // connection callback.
                try {
                    changeListener.onServiceConnected();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            // Clearing the proxy makes guarded calls throw and unguarded setters do nothing until
            // the service connects again.
            controller = null;
        }
    };

    public NetWorkViewController(Context mContext) {
        this.mContext = mContext;
    }

    /**
     * Guards calls that need the proxy by throwing IllegalAccessError, an Error rather than an
     * Exception, while controller is null.
     */
    private void checkThread() {
        if (controller == null) {
            throw new IllegalAccessError("service haven't been connected");
        }
    }

    /**
     * Forwards straight to the proxy without the connection guard.
     */
    public boolean canWifiMobileCoexsit() throws RemoteException {
        return controller.canWifiMobileCoexsit();
    }

    /**
     * Unbinds the connection registered by initConnection; controller itself is left as it is.
     */
    public void disConnect() {
        mContext.unbindService(serviceConnection);
    }

    /**
     * Like the other guarded getters, returns the service's value or throws when not connected; a
     * RemoteException from the binder passes to the caller.
     */
    public String getDateFormat() throws RemoteException {
        checkThread();
        return controller.getDateFormat();
    }

    public String getTimeFormat() throws RemoteException {
        checkThread();
        return controller.getTimeFormat();
    }

    public int getViewColor() throws NumberFormatException, RemoteException {
        checkThread();
        return controller.getViewColor();
    }

    public int getViewX() throws RemoteException {
        checkThread();
        return controller.getLocationX();
    }

    public int getViewY() throws RemoteException {
        checkThread();
        return controller.getLocationY();
    }

    public float getWaterMarkAlpha() throws NumberFormatException, RemoteException {
        checkThread();
        return controller.getWaterMarkAlpha();
    }

    public int getWaterMarkColor() throws RemoteException {
        checkThread();
        return controller.getWaterMarkColor();
    }

    public String getWaterMarkDescriptionContent() throws RemoteException {
        checkThread();
        return controller.getWaterMarDescriptionContent();
    }

    public String getWaterMarkLogoContent() throws RemoteException {
        checkThread();
        return controller.getWaterMarkLogoContent();
    }

    /**
     * Stores the listener first so the connection callback can reach it, then binds with
     * BIND_AUTO_CREATE so the service is created if it is not running.
     */
    public void initConnection(OnServiceStateChangeListener changeListener) {
        this.changeListener = changeListener;
        try {
            Intent intent = new Intent("com.dralero.frame.networkcontroller");
            // Resolves the action to a service and, if one is found, pins the intent to that
            // service's package; otherwise the intent stays implicit.
            ResolveInfo info = mContext.getPackageManager().resolveService(intent, 0);
            if (info != null && info.serviceInfo != null) {
                intent.setPackage(info.serviceInfo.packageName);
            }
            mContext.bindService(intent, serviceConnection,
                    Context.BIND_AUTO_CREATE);
        } catch (Exception e) {
            // Only exceptions thrown while resolving or binding reach here; a bind that simply
            // returns false does not call the listener.
            if (changeListener != null) {
                changeListener.onConnectedError(e);
            }
        }
    }

    public boolean isClockViewEnable() throws RemoteException {
        checkThread();
        return controller.isClockViewEnbale();
    }

    public boolean isDateEnable() throws RemoteException {
        checkThread();
        return controller.isDateEnabel();
    }

    public boolean isEthViewEnable() throws RemoteException {
        checkThread();
        return controller.isEthViewEnable();
    }

    public boolean isNetWorkViewEnable() throws RemoteException {
        checkThread();
        return controller.isNetworkViewEnable();
    }

    public boolean isSignalViewEnable() throws RemoteException {
        checkThread();
        return controller.isSignalViewEnable();
    }

    public boolean isWaterMarkOn() throws RemoteException {
        checkThread();
        return controller.isWaterMarkOn();
    }

    public boolean isWifiViewEnable() throws RemoteException {
        checkThread();
        return controller.isWifiViewEnable();
    }

    /**
     * Guarded like the getters, so it throws rather than silently skipping when not connected.
     */
    public void restore() throws RemoteException {
        checkThread();
        if (controller != null) {
            controller.restore();
        }
    }

    /**
     * Unguarded setter: when not connected the value is dropped without error.
     */
    public void setClockViewEnable(boolean enabel) throws RemoteException {
        if (controller != null) {
            controller.setClockViewEnable(enabel);
        }
    }

    public void setDateEnable(boolean enabel) throws RemoteException {
        if (controller != null) {
            controller.setDateEnable(enabel);
        }
    }

    /**
     * Guarded setter: throws IllegalAccessError when not connected instead of dropping the value.
     */
    public void setDateFormat(String format) throws RemoteException {
        checkThread();
        if (controller != null) {
            controller.setDateFormat(format);
        }
    }

    public void setDigitalClockColor(int color) throws RemoteException {
        if (controller != null) {
            controller.setDigitalClockColor(color);
        }
    }

    public void setEthViewEnable(boolean enable) throws RemoteException {
        checkThread();
        if (controller != null) {
            controller.setEthViewEnable(enable);
        }
    }

    public void setLocation(int x, int y) throws RemoteException {
        checkThread();
        if (controller != null) {
            controller.setLocation(x, y);
        }
    }

    public void setNetworkViewEnable(boolean enable) throws RemoteException {
        if (controller != null) {
            controller.setNetworkViewEnable(enable);
        }
    }

    public void setSignalViewEnable(boolean enable) throws RemoteException {
        if (controller != null) {
            controller.setSignalViewEnable(enable);
        }
    }

    public void setTimeFormat(String format) throws RemoteException {
        checkThread();
        if (controller != null) {
            controller.setTimeFormat(format);
        }
    }

    public void setViewColor(int color) throws RemoteException {
        if (controller != null) {
            controller.setViewColor(color);
        }
    }

    public void setWaterMarkAlpha(float alpha) throws RemoteException {
        if (controller != null) {
            controller.setWaterMarkAlpha(alpha);
        }
    }

    /**
     * Guarded, then calls the proxy directly.
     */
    public void setWaterMarkColor(int color) throws RemoteException {
        checkThread();
        controller.setWaterMarkColor(color);
    }

    public void setWaterMarkDescriptionContent(String content)
            throws RemoteException {
        checkThread();
        if (controller != null) {
            controller.setWaterMarkDescriptionContent(content);
        }
    }

    public void setWaterMarkLogoContent(String content)
            throws RemoteException {
        checkThread();
        if (controller != null) {
            controller.setWaterMarkLogoContent(content);
        }
    }

    public void setWifiMobileCoexsit(boolean enabel) throws RemoteException {
        checkThread();
        if (controller != null) {
            controller.setWifiMobileCoexsit(enabel);
        }
    }

    /**
     * Guarded like setWifiMobileCoexsit; a RemoteException from the service reaches the caller.
     */
    public void setWifiViewEnable(boolean enable) throws RemoteException {
        checkThread();
        if (controller != null) {
            controller.setWifiViewEnable(enable);
        }
    }
}
