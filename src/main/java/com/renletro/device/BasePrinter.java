/*
 * Base for printer devices. A subclass names the remote service, and the constructor looks that
 * service up only when the shared DeviceManager reports a live connection. Print calls first run
 * checkConnection, which rebinds a missing or dead printer binder. printImage then reduces the
 * image to at most 384 pixels wide, converts it to grayscale and encodes it as PNG before sending
 * it. Errors become main-looper messages (arg1 code, obj text) that handleMessage passes to the
 * registered PrintCallback, so the callback runs on the main thread.
 */
package com.renletro.device;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.os.DeadObjectException;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.os.RemoteException;

import com.renletro.api.PrintCallback;
import com.renletro.api.PrintMode;
import com.renletro.api.PrinterBase;
import com.renletro.exception.SdkException;
import com.renletro.service.DeviceService2;
import com.renletro.printer.PrinterService;
import com.renletro.printer.PrinterServiceFactory;

import java.io.ByteArrayOutputStream;

/**
 * 打印机device
 */
abstract class BasePrinter implements Handler.Callback, PrinterBase {
    /**
     * Created with a reference to this printer and registered with the remote service in
     * setCallback.
     */
    private PrinterListener listener;
    private Handler handler;
    DeviceManager manager;
    PrinterService printer;
    private PrintCallback callback;

    protected BasePrinter() throws SdkException {
        this.listener = new PrinterListener(BasePrinter.this);
        this.handler = null;
        this.manager = (DeviceManager) DeviceManager.getInstance();
        // If the shared service is not up yet, for example while it is still binding, no printer
        // is looked up here; checkConnection retries later.
        if (this.manager.ensureConnected()) this.connect();
    }

    /**
     * Draws the source through a zero-saturation colour matrix onto an RGB_565 copy. The canvas is
     * filled white first, so transparent source pixels come out white rather than black in the
     * alpha-less result.
     */
    private static Bitmap toGrayscale(Bitmap bmpOriginal) {
        int width = bmpOriginal.getWidth();
        int height = bmpOriginal.getHeight();
        Bitmap bmpGrayscale = Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565);
        Canvas c = new Canvas(bmpGrayscale);
        Paint paint = new Paint();
        ColorMatrix cm = new ColorMatrix();
        cm.setSaturation(0.0F);
        ColorMatrixColorFilter f = new ColorMatrixColorFilter(cm);
        paint.setColorFilter(f);
        c.drawColor(Color.WHITE);
        c.drawBitmap(bmpOriginal, 0.0F, 0.0F, paint);
        return bmpGrayscale;
    }

    /**
     * Scales width and height by separate factors with filtering on; callers keep the aspect ratio
     * through the newHeight they pass.
     */
    private static Bitmap scaleBitmap(Bitmap origin, int newWidth, int newHeight) {
        int width = origin.getWidth();
        int height = origin.getHeight();
        Matrix matrix = new Matrix();
        matrix.postScale((float) newWidth / (float) width, (float) newHeight / (float) height);
        return Bitmap.createBitmap(origin, 0, 0, width, height, matrix, true);
    }

    /**
     * On success the proxy gets this app's package name and a fresh main-looper handler is
     * created. A missing binder or a remote failure is reported through the SDK error callback
     * instead.
     */
    private void connect() throws SdkException {
        DeviceService2 service = this.manager.getBinderService();

        try {
            IBinder binder = service.getService(this.getServiceName());
            if (binder != null) {
                this.printer = PrinterServiceFactory.asInterface(binder);
                if (this.printer != null) {
                    this.printer.setPackageName(this.manager.getPackageName());
                }

                this.handler = null;
                this.handler = new Handler(Looper.getMainLooper(), this);
            } else {
                this.manager.showError(String.format("不支持 %s能力！", new Object[]{"Printer"}));
            }
        } catch (RemoteException e) {
            e.printStackTrace();
            this.manager.showError(e.getMessage());
        }

    }

    /**
     * Drops the event when connect never succeeded, since there is no handler to post to.
     */
    void sendMessage(int code, String content) {
        if (this.handler != null) {
            Message msg = this.handler.obtainMessage();
            msg.arg1 = code;
            msg.obj = content;
            this.handler.sendMessage(msg);
        }

    }

    /**
     * The callback is stored before the connection check. The listener is registered again on
     * every call, on whatever proxy checkConnection leaves in place.
     */
    @Override
    public void setCallback(PrintCallback callback) {
        this.callback = callback;
        this.checkConnection();
        if (this.printer != null) {
            try {
                this.printer.setListener(this.listener);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }

    }

    @Override
    public void printImage(byte[] data, PrintMode mode) {
        if (data == null) {
            this.sendMessage(0, "打印内容为空！ ");
        } else {
            this.checkConnection();
            if (this.printer != null) {
                try {
                    BitmapFactory.Options options = new BitmapFactory.Options();
                    options.inPreferredConfig = Bitmap.Config.RGB_565;
                    options.inPurgeable = true;
                    options.inInputShareable = true;
                    // decodeByteArray returns null for bytes it cannot decode; the getWidth call
                    // below then throws, and the generic catch reports it as code 0.
                    Bitmap originBitmap = BitmapFactory.decodeByteArray(data, 0, data.length, options);
                    // Wider images are scaled to 384 wide with a proportional height, multiplying
                    // before dividing: 768x1000 becomes 384x(384*1000/768) = 384x500.
                    if (originBitmap.getWidth() > 384) {
                        Bitmap grayScaledBitmap = scaleBitmap(originBitmap, 384, 384 * originBitmap.getHeight() / originBitmap.getWidth());
                        originBitmap.recycle();
                        originBitmap = grayScaledBitmap;
                    }

                    Bitmap grayScaledBitmap = toGrayscale(originBitmap);
                    originBitmap.recycle();
                    ByteArrayOutputStream os = new ByteArrayOutputStream();
                    grayScaledBitmap.compress(Bitmap.CompressFormat.PNG, 100, os);
                    byte[] grayData = os.toByteArray();
                    os.close();
                    // The mode crosses the binder as its ordinal, so the order of PrintMode
                    // constants is part of the contract with the service.
                    this.printer.printImage(grayData, mode.ordinal());
                } catch (DeadObjectException e) {
                    e.printStackTrace();
                    this.sendMessage(0, "服务异常，请稍后调用！ " + e.getMessage());
                } catch (Exception e) {
                    e.printStackTrace();
                    this.sendMessage(0, "调用函数printImage异常！ " + e.getMessage());
                }
            }

        }
    }

    abstract String getServiceName();

    /**
     * Reconnects when the proxy is null, its binder is dead or a ping fails. It does nothing if
     * the shared service itself is unreachable.
     */
    void checkConnection() {
        if (this.manager.ensureConnected()) {
            if (this.printer == null || !this.printer.asBinder().isBinderAlive() || !this.printer.asBinder().pingBinder()) {
                this.printer = null;
                this.connect();
            }

            if (this.printer == null) {
                this.manager.logMissingService(this.getClass().getName());
            }
        }

    }

    @Override
    public boolean handleMessage(Message msg) {
        if (this.callback != null) {
            this.callback.onEvent(msg.arg1, (String) msg.obj);
        }

        return false;
    }
}
