package sunrise.bluetooth;

import android.content.Context;
import android.os.Handler;

import com.renletro.icardreader.model.IdentityCardZ;
import com.renletro.reader.IDecodeIDServerListener;
import com.renletro.reader.OtgReaderDriver;
import com.renletro.reader.ReadCallback;
import com.renletro.reader.ReaderDriver;
import com.renletro.reader.StateListener;

import sunrise.ReaderSettings;

/**
 * Reads an ID card through a Bluetooth reader (or, with "otg_set", a USB-OTG reader). Results go
 * to the handler: what 0 with the IdentityCardZ, or an error code -1…-12; what 20000002 carries
 * log text.
 */
public class SRBluetoothCardReader {
    private final Handler handler;
    private final Context context;
    private final String key;
    private IDecodeIDServerListener serverListener;
    private ReaderDriver driver;

    private final ReadCallback callback = new ReadCallback() {
        @Override
        public void idInfo(IdentityCardZ card) {
            handler.obtainMessage(0, card).sendToTarget();
        }

        @Override
        public void idInfoText(byte[] text) {
        }

        @Override
        public void idImage(byte[] image) {
        }

        @Override
        public void onNetDelayChange(long delay) {
            handler.obtainMessage(20000002, "net delay " + delay + " ms").sendToTarget();
        }
    };

    private final StateListener stateListener = new StateListener() {
        @Override
        public void stateChanged(int state) {
            handler.obtainMessage(20000002, "state " + state).sendToTarget();
        }
    };

    public SRBluetoothCardReader(Handler handler, Context context, String key) {
        this.handler = handler;
        this.context = context;
        this.key = key;
    }

    public void setDecodeServerListener(IDecodeIDServerListener l) {
        this.serverListener = l;
    }

    /** Connects the reader at this address; false when it cannot be reached. */
    public boolean registerBlueCard(String mac) {
        if (ReaderSettings.otg(context))
            return true;
        try {
            driver = new ReaderDriver(key, callback, stateListener, ReaderSettings.retryPolicy(context),
                    ReaderSettings.managerInfo(context, key, 1));
            driver.setServerListener(serverListener);
            return driver.openSession(mac) == 0;
        } catch (LinkageError e) {
            // ReaderDriver's class cannot be loaded (its service UUID is not set)
            handler.obtainMessage(20000002, String.valueOf(e)).sendToTarget();
            return false;
        }
    }

    /** Blocks for up to the given seconds; a failure is posted as its code. */
    public void readCard(int seconds) {
        int code;
        try {
            if (ReaderSettings.otg(context)) {
                OtgReaderDriver otg = new OtgReaderDriver(context, callback, stateListener,
                        ReaderSettings.retryPolicy(context), ReaderSettings.managerInfo(context, key, 2));
                otg.setServerListener(serverListener);
                code = otg.readWithTimeout(seconds * 1000L);
                otg.release();
            } else {
                code = driver == null ? -2 : driver.connectWithTimeout(seconds * 1000L);
            }
        } catch (Exception e) {
            handler.obtainMessage(20000002, String.valueOf(e)).sendToTarget();
            code = -7;
        }
        if (code != 0)
            handler.obtainMessage(code).sendToTarget();
    }
}
