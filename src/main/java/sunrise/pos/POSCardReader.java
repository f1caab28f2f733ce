package sunrise.pos;

import android.content.Context;
import android.content.pm.PackageManager;
import android.nfc.NfcAdapter;
import android.os.Handler;

import com.pos.sdk.card.PosCardManager;
import com.renletro.reader.CardRelay;
import com.renletro.reader.pos.BaifuPosReader;
import com.renletro.reader.pos.HuazhirongPosReader;
import com.renletro.reader.pos.IPOSCardReader;
import com.renletro.reader.pos.YifengPosReader;

import java.io.IOException;
import java.util.Arrays;

import sunrise.ReaderSettings;
import sunrise.jiebaopos.JBPosNFC;

/**
 * Reads an ID card with the card reader of the POS terminal the app runs on (PAX, JieBao,
 * Huazhirong or Yifeng). isEnable is false on any other device. Results go to the handler as
 * with the SR readers.
 */
public class POSCardReader {
    public boolean isEnable;
    private final Handler handler;
    private final Context context;
    private final String key;
    private final IPOSCardReader reader;

    public POSCardReader(Handler handler, Context context, String key) {
        this.handler = handler;
        this.context = context;
        this.key = key;
        this.reader = detect(context);
        this.isEnable = reader != null;
    }

    /**
     * Probes run in a fixed order and the first match wins. A missing terminal SDK class throws
     * LinkageError, which only skips to the next probe.
     */
    private static IPOSCardReader detect(Context context) {
        try {
            if (BaifuPosReader.isBaifuPos())
                return new BaifuPosReader();
        } catch (LinkageError ignored) {
        }
        try {
            if (PosCardManager.getDefault() != null)
                return new JBPosNFC();
        } catch (LinkageError ignored) {
        }
        try {
            int device = com.nordemex.sdk.nfc.PiccManager.getDevice();
            if (device == 1 || device == 3)
                return new HuazhirongPosReader(context);
        } catch (LinkageError ignored) {
        }
        try {
            // Yifeng is recognised by its installed package, not by an SDK class.
            context.getPackageManager().getPackageInfo("com.yifengcom.yfpos", 0);
            return new YifengPosReader(context);
        } catch (PackageManager.NameNotFoundException ignored) {
        }
        return null;
    }

    /** Starts the terminal's card search; a found card is announced through the callback. */
    public void openReader(NfcAdapter.ReaderCallback callback) {
        // Precondition: isEnable is true, since reader is null on other devices.
        reader.init();
        if (!reader.findIDCard(callback))
            handler.obtainMessage(-1).sendToTarget();
    }

    /** Reads the card the terminal found (call after the callback fired). */
    public void readCardWithIntent() {
        // Reads off the caller's thread; the result only comes back through the handler.
        new Thread("SR-pos-read") {
            @Override
            public void run() {
                CardRelay relay = new CardRelay(ReaderSettings.managerInfo(context, key, 4),
                        ReaderSettings.retryPolicy(context));
                int code = relay.read(new CardRelay.Card() {
                    @Override
                    public byte[] transceive(byte[] frame) throws IOException {
                        // the terminal readers end the card's answer with their status byte (0 = ok)
                        byte[] reply = reader.transceive(frame);
                        // An empty reply or a nonzero last byte fails the exchange. For example,
                        // {0x90, 0x00, 0} passes the card {0x90, 0x00}.
                        if (reply == null || reply.length == 0 || reply[reply.length - 1] != 0)
                            throw new IOException("no answer from the card");
                        return Arrays.copyOf(reply, reply.length - 1);
                    }
                }, new byte[]{0});
                // Stops the search after every read, whatever its code.
                reader.stopFindIDCard();
                // Code 0 carries the card; any other code carries relay.message.
                handler.obtainMessage(code, code == 0 ? relay.getCard() : relay.message).sendToTarget();
            }
        }.start();
    }
}
