/*
 * Client-side facade over the system device service: the base class supplies the service binder
 * through onServiceStart, which wraps it as an ISystemDev, and each public method forwards one
 * call to that interface. Status codes returned by the service go to
 * DeviceErrorHandler.throwException, the only place these methods raise DeviceBaseException, while
 * a RemoteException is logged and turned into a fallback result. getManager keeps one instance per
 * process, and every device call needs onServiceStart to have run first, since it reads mService.
 * The K21 upgrade returns nothing directly and reports through a callback posted to the main
 * thread.
 */
package com.dralero.dev.system;

import android.content.Context;
import android.os.IBinder;
import android.os.RemoteException;

import com.dralero.dev.base.AbstractDeviceManager;
import com.dralero.dev.base.BinderRet;
import com.dralero.dev.base.DeviceName;
import com.dralero.dev.error.DeviceBaseException;
import com.dralero.dev.error.DeviceErrorHandler;
import android.os.Handler;
import android.os.Looper;

/**
 * 系统接口操作
 */
@DeviceName(sName = "DeviceSystemService", bName = "dralero_device_system")
public class SystemDevManager extends AbstractDeviceManager {

    /**
     * Null until onServiceStart assigns it; every device method below reads it without a check.
     */
    private ISystemDev mService;

    private static SystemDevManager mInstance = null;

    private SystemDevManager(Context context) throws Exception {
        super(context);

    }

    @Override
    protected void onServiceStart(IBinder service) {
        // asInterface returns the service object itself when it lives in this process, otherwise a
        // proxy that marshals calls over Binder.
        mService = ISystemDev$Stub.asInterface(service);

    }

    /**
     * 得到实例
     */
    public static SystemDevManager getManager(Context context) {
        // Lazy singleton: the first call builds the instance with the given Context and later
        // calls return it, ignoring their Context. If construction throws, the exception is
        // printed, mInstance stays null, null is returned, and the next call tries again.
        if (mInstance == null) {
            try {
                mInstance = new SystemDevManager(context);

            } catch (Exception e) {

                e.printStackTrace();
            }

        }

        return mInstance;
    }

    /**
     * 蜂鸣器报警
     *
     * @param time 报警时长
     * @throws DeviceBaseException operation exception
     */
    public void beep(byte time) throws DeviceBaseException {

        try {

            // The byte duration is passed unchanged to the service's beeper call; the returned int
            // is only checked as a status.
            int ret = mService.beeper(time);

            DeviceErrorHandler.throwException(ret);

        } catch (RemoteException e) {
            e.printStackTrace();
        }

    }

    /**
     * 系统休眠
     *
     * @throws DeviceBaseException operation exception
     */
    public void sleep() throws DeviceBaseException {

        try {
            int ret = mService.sleep();

            DeviceErrorHandler.throwException(ret);

        } catch (RemoteException e) {
            e.printStackTrace();
        }

    }

    /**
     * 获取系统版本
     *
     * @return 系统版本数据
     * @throws DeviceBaseException
     */
    public byte[] getSystemVersion() throws DeviceBaseException {

        try {
            BinderRet ret = mService.getSystemVersion();

            // The status is checked before the payload is read, so data is returned only when
            // throwException did not throw; on RemoteException the method falls through to null.
            DeviceErrorHandler.throwException(ret.getRet());

            return ret.getData();

        } catch (RemoteException e) {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * 自定义通迅模式
     *
     * @param request 请求数据
     * @throws DeviceBaseException
     */
    public byte[] commTest(byte[] request) throws DeviceBaseException {

        try {
            BinderRet ret = mService.comTest(request);

            DeviceErrorHandler.throwException(ret.getRet());

            return ret.getData();

        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 下载第三方logo图片
     *
     * @throws DeviceBaseException
     */
    public void downloadLogo(byte id, byte[] logo) throws DeviceBaseException {

        try {
            int ret = mService.downloadLogo(id, logo);

            DeviceErrorHandler.throwException(ret);

        } catch (RemoteException e) {
            e.printStackTrace();

        }

    }

    /**
     * 修改LED灯状态
     *
     * @param request led灯参数请求
     * @throws DeviceBaseException
     */
    public boolean setLed(byte[] request) throws DeviceBaseException {

        try {
            int ret = mService.setRFLed(request);

            DeviceErrorHandler.throwException(ret);

            // Unlike the other methods, a RemoteException here is reported as false rather than
            // logged, and true means the call returned without throwException throwing.
            return true;

        } catch (RemoteException e) {
            return false;
        }

    }

    /**
     * 获取用户存储区数据
     *
     * @param offset 起始位置
     * @param len    数据长度
     * @throws DeviceBaseException
     */
    public byte[] readStorage(short offset, short len) throws DeviceBaseException {

        try {
            // The shorts widen to int for the Binder call; the stub reads offset first and length
            // second, matching this argument order.
            BinderRet ret = mService.readStorage(offset, len);

            DeviceErrorHandler.throwException(ret.getRet());

            return ret.getData();

        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 写入用户存储区数据
     *
     * @param offset 起始位置
     * @param data   数据
     * @throws DeviceBaseException
     */
    public void writeStorage(short offset, byte[] data)
            throws DeviceBaseException {
        try {
            int ret = mService.writeStorage(offset, data);

            DeviceErrorHandler.throwException(ret);

        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * 检查设备状态
     *
     * @param type 设备类型
     * @throws DeviceBaseException
     */
    public int checkDevStatus(byte type) throws DeviceBaseException {

        try {
            int ret = mService.checkDevStatus(type);

            DeviceErrorHandler.throwException(ret);

            // The same value that passed the status check is returned, so callers see the
            // service's status code; the -1 below is returned only after a RemoteException.
            return ret;
        } catch (RemoteException e) {
            e.printStackTrace();
        }

        return -1;
    }

    /**
     * 弹出钱箱
     *
     * @throws DeviceBaseException
     */
    public int popCashBox() throws DeviceBaseException {
        // Starts at 0 so that a RemoteException thrown by the service call makes the method return
        // 0.
        int ret = 0;
        try {
            ret = mService.popCashBox();

            DeviceErrorHandler.throwException(ret);

            return ret;
        } catch (RemoteException e) {
            e.printStackTrace();
        }

        return ret;
    }

    /**
     * 开启轮询
     *
     * @throws DeviceBaseException
     */
    public void openPolling() throws DeviceBaseException {
        try {
            int ret = mService.openPolling();

            DeviceErrorHandler.throwException(ret);

        } catch (RemoteException e) {
            e.printStackTrace();
        }

    }

    /**
     * 关闭轮询
     *
     * @throws DeviceBaseException
     */
    public void closePolling() throws DeviceBaseException {
        try {
            int ret = mService.closePolling();

            DeviceErrorHandler.throwException(ret);

        } catch (RemoteException e) {
            e.printStackTrace();
        }

    }

    /**
     * 升级k21安全模块
     *
     * @param path     固件路径
     * @param listener 升级过程监听接口
     */
    public void updateK21(String path, final SystemDevManager$UpgradeListener listener) {
        try {

            // No status is returned for the upgrade; progress and the result arrive on the
            // listener through the UpgradeBinder created here, one per call.
            mService.updateK21(path, new UpgradeBinder(this, listener));

        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /** Binder callback of one upgrade: hands the service's progress and result to the listener on the main thread. */
    static class UpgradeBinder extends IUpgradeCallBack$Stub {
        /**
         * Callbacks from another process arrive on a Binder thread, so both methods post to the
         * main looper and the listener always runs on the main thread, in posting order.
         */
        private final Handler main = new Handler(Looper.getMainLooper());
        private final SystemDevManager$UpgradeListener listener;

        UpgradeBinder(SystemDevManager manager, SystemDevManager$UpgradeListener listener) {
            this.listener = listener;
        }

        @Override
        public void onProgress(final int percent) {
            main.post(new Runnable() {
                @Override
                public void run() {
                    listener.onProgress(percent);
                }
            });
        }

        @Override
        public void onResult(final int code) {
            main.post(new Runnable() {
                @Override
                public void run() {
                    listener.onResult(code);
                }
            });
        }
    }
}
