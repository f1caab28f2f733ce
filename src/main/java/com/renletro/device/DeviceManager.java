/*
 * Process-wide entry point that connects the SDK to the device's system-side service and hands out
 * device objects. init first asks the system service registry for the service directly. If it is
 * absent, init binds a remote service instead, and once bound a background thread polls until the
 * business service answers. Connection progress lives in state (0 idle, 1 binding, 2 connected),
 * and the device managers call ensureConnected before reading getBinderService. Errors and the
 * connected event are posted to a main-looper handler, so the SdkListener hears them on the main
 * thread.
 */
package com.renletro.device;

import android.content.Context;
import android.content.Intent;
import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.os.RemoteException;
import android.util.Log;

import com.renletro.api.Printer;
import com.renletro.api.Scanner;
import com.renletro.api.SdkListener;
import com.renletro.api.WeiposSdk;
import com.renletro.exception.SdkException;
import com.renletro.service.DeviceService2;
import com.renletro.service.DeviceServiceFactory;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * sdk入口
 */
public class DeviceManager implements Handler.Callback, WeiposSdk {
    private static DeviceManager instance = null;
    private static String sdkTag = "WPOS-3";
    private static String productNameKey = "ro.product.name";
    private static Method serviceGetMethod = null;
    DeviceService2 service;
    SdkListener callback;
    Context context;
    /**
     * Set to 1 by bindRemoteService, to 2 by onBinderConnected and to 0 on reset. It is volatile
     * so the polling thread and the main thread see each other's updates.
     */
    volatile int state = 0;
    private Handler handler = null;
    /**
     * True only when init found no service in the system registry; it is the one case in which
     * bindRemoteService acts.
     */
    private boolean bindFallback = false;
    private String packageName;
    private int retryCount = 0;
    private Runnable retryTask = new Runnable() {
        @Override
        public void run() {
            DeviceManager.this.bindRemoteService();
        }
    };
    /**
     * A bind is not trusted at once: waitForService first checks that the backing service
     * responds.
     */
    private ServiceConnection connection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName cn, IBinder binder) {
            Log.d("Weipos_SDK", "onServiceConnected:" + binder);
            DeviceManager.this.waitForService(binder);
        }

        @Override
        public void onServiceDisconnected(ComponentName cn) {
            Log.d("Weipos_SDK", "onServiceDisconnected:" + cn);
            DeviceManager.this.resetConnection();
        }
    };
    /**
     * Linked to the service binder in onBinderConnected, so a death of the remote process resets
     * the connection.
     */
    private IBinder.DeathRecipient deathRecipient = new IBinder.DeathRecipient() {
        @Override
        public void binderDied() {
            DeviceManager.this.resetConnection();
        }
    };

    private DeviceManager() {
        this.handler = new Handler(Looper.getMainLooper(), this);
    }

    /**
     * Returns early when already connected, so a repeated call neither links to death again nor
     * sends a second connected event. A failed linkToDeath is only printed, and the proxy is still
     * used.
     */
    private void onBinderConnected(IBinder binder) {
        synchronized (this) {
            Log.d("Weipos_SDK", "connectedWeiposService:" + this.state);
            if (this.state == 2) return;

            try {
                binder.linkToDeath(this.deathRecipient, 0);
            } catch (Exception e) {
                e.printStackTrace();
            }

            this.service = DeviceServiceFactory.asInterface(binder);
            synchronized (this) {
                this.state = this.service != null?2:0;
            }

            this.handler.sendEmptyMessage(1);
        }
    }

    // Polls for up to five minutes until the biz service behind the binder is reachable.
    private void waitForService(final IBinder binder) {
        (new Thread() {
            @Override
            public void run() {
                long startTime = System.currentTimeMillis();
                long WAIT_TIME = 300000L;
                IBinder bizService = null;

                while(startTime + WAIT_TIME > System.currentTimeMillis()) {
                    DeviceManager.this.service = DeviceServiceFactory.asInterface(binder);
                    if(DeviceManager.this.service != null && DeviceManager.this.service.asBinder().pingBinder()) {
                        try {
                            bizService = DeviceManager.this.service.getService("service_biz");
                            // Connects only when the device service pings and its business service
                            // binder exists, is alive and pings too; otherwise it sleeps one
                            // second and tries again.
                            if(bizService != null && bizService.isBinderAlive() && bizService.pingBinder()) {
                                onBinderConnected(binder);
                                break;
                            }
                        } catch (RemoteException e) {
                            e.printStackTrace();
                        }
                    }

                    try {
                        Thread.sleep(1000L);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }

                // Reached after a successful connect or after the deadline, so the error is posted
                // only if state never reached 2.
                if(DeviceManager.this.state != 2) {
                    DeviceManager.this.showError("连接旺UI服务失败，请重启设备后重试，如果还不行则请联系技术支持！");
                }

            }
        }).start();
    }

    /**
     * Calls the hidden android.os.ServiceManager.getService(String) through reflection. Any
     * reflective failure is printed and null is returned, which init takes as the signal to bind
     * instead.
     */
    private IBinder getSystemService(String name) {
        try {
            Class serviceManager = Class.forName("android.os.ServiceManager");
            Method getService = serviceManager.getMethod("getService", new Class[]{String.class});
            IBinder binder = (IBinder)getService.invoke((Object)null, new Object[]{name});
            return binder;
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        }

        return null;
    }

    public static final WeiposSdk getInstance() {
        if(instance == null) {
            instance = new DeviceManager();
        }

        return instance;
    }

    /**
     * Acts only on the binding route when state is 0. Flag 1 is Context.BIND_AUTO_CREATE. A true
     * result moves state to 1, and a false result schedules a retry.
     */
    private void bindRemoteService() {
        if(this.bindFallback) {
            try {
                if(this.state == 0) {
                    Intent intent = new Intent("cn.weipass.action.bizservice");
                    intent.setPackage("cn.weipass.service");
                    boolean willBind = this.context.bindService(intent, this.connection, 1);
                    Log.d("Weipos_SDK", "willBind:" + willBind);
                    if(willBind) {
                        synchronized (this) {
                            this.state = 1;
                        }
                    } else {
                        this.scheduleRetry();
                    }
                }
            } catch (Throwable e) {
                e.printStackTrace();
                this.showError(e.getMessage());
            }

        }
    }

    /**
     * Retry n waits 30 s × n, so the five retries come 30, 60, 90, 120 and 150 seconds apart
     * before the final error.
     */
    private void scheduleRetry() {
        if(this.retryCount < 5) {
            ++this.retryCount;
            this.handler.postDelayed(this.retryTask, (long)(30000 * this.retryCount));
        } else {
            this.showError("连接旺UI服务失败，请重启设备后重试，如果还不行则请联系技术支持！");
        }

    }

    /**
     * The listener is told about the disconnect once and then dropped. Later errors and connect
     * events are not delivered until init supplies a callback again.
     */
    final void resetConnection() {
        this.service = null;
        if(this.callback != null) {
            this.callback.onDisconnected();
        }

        this.callback = null;
        synchronized (this) {
            this.state = 0;
        }
    }

    @Override
    public Printer getPrinter() throws SdkException {
        return (Printer)this.getService(Printer.class);
    }

    public Object getService(Class className) {
        return ServiceRegistry.getInstance().create(className);
    }

    /**
     * 初始化sdk
     *
     * @param context  上下文
     * @param callback 回调
     */
    @Override
    public void init(Context context, SdkListener callback) {
        Log.d("Weipos_SDK", "init:" + context);
        // Stored first so that even the null-context error below reaches the caller.
        this.callback = callback;
        if(context == null) {
            this.showError("Context 不能为空，请传入正确的参数！");
        } else {
            // Keeps the application context, since this singleton lives as long as the process.
            this.context = context.getApplicationContext();
            Log.d("Weipos_SDK", "current state:" + this.state);
            if(this.state == 2) {
                Log.w("Weipos_SDK", "旺UI服务已经启动！");
            } else if(this.state == 1) {
                Log.w("Weipos_SDK", "正在连接旺UI服务，请等待！");
            } else {
                this.packageName = this.context.getPackageName();
                IBinder wuiService = this.getSystemService("WeiposService");
                Log.d("Weipos_SDK", "find WUI service:" + wuiService);
                // The route is fixed here. A registered system service is used directly and
                // synchronously; otherwise bindRemoteService binds asynchronously.
                this.bindFallback = wuiService == null;
                if(wuiService != null) {
                    this.onBinderConnected(wuiService);
                } else {
                    this.bindRemoteService();
                }
            }

        }
    }

    void showError(String error) {
        this.handler.sendMessage(this.handler.obtainMessage(0, error));
    }

    @Override
    public Scanner getScanner() throws SdkException {
        return (Scanner)this.getService(Scanner.class);
    }

    void logMissingService(String className) {
        Log.e("Weipos_SDK", String.format("can not found %s Service!", new Object[]{className}));
    }

    @Override
    public String getVersion() throws SdkException {
        try {
            // Returns null when not connected; remote failures become SdkException.
            return this.service != null?this.service.getVersion():null;
        } catch (RemoteException e) {
            e.printStackTrace();
            throw new SdkException(e.getMessage());
        }
    }

    public DeviceService2 getBinderService() {
        return this.service;
    }

    public boolean isServiceAlive() {
        return this.service != null && this.service.asBinder() != null && this.service.asBinder().isBinderAlive() && this.service.asBinder().pingBinder();
    }

    /**
     * Returns false at once while a bind is in progress. Otherwise it resets state and reruns init
     * with the stored context and callback. Only the direct system-service route can bring the
     * service up before init returns, so on the binding route the result is false and an error is
     * posted.
     */
    public boolean ensureConnected() {
        if(!this.isServiceAlive()) {
            if(this.state == 1) {
                Log.d("Weipos_SDK", "SDK CONNECTTING");
                return false;
            }

            synchronized (this) {
                this.state = 0;
            }

            this.init(this.context, this.callback);
            boolean alive = this.isServiceAlive();
            if(!alive) {
                Log.e("Weipos_SDK", "can not found wui service!");
                this.showError("旺UI服务未完成初始化，请稍后重试！");
            }

            return alive;
        } else {
            return true;
        }
    }

    public String getPackageName() {
        return this.packageName;
    }

    @Override
    public boolean handleMessage(Message msg) {
        if(this.callback != null) {
            switch (msg.what) {
                case 0:
                    this.callback.onError((String)msg.obj);
                    break;
                case 1:
                    this.callback.onConnected();
            }
        }

        return false;
    }
}
