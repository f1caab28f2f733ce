package sunrise.nfc;

import android.app.Activity;
import android.content.Context;
import android.nfc.NfcAdapter;
import android.nfc.Tag;
import android.os.Handler;

import com.renletro.reader.CardRelay;
import com.renletro.reader.IDecodeIDServerListener;

import java.util.Arrays;

import sunrise.ReaderSettings;

/**
 * Reads a Type-B ID card held to the phone: reader mode on the activity, then the card is
 * relayed to a decode server. Results go to the handler: what 0 with the IdentityCardZ, or an
 * error code -1…-12; what 20000002 carries log text.
 */
public class SRnfcCardReader {
    private final Handler handler;
    private final Context context;
    private final String key;
    private IDecodeIDServerListener serverListener;
    private Tag tag;

    public SRnfcCardReader(Handler handler, Context context, String key) {
        this.handler = handler;
        this.context = context;
        this.key = key;
    }

    public void setDecodeServerListener(IDecodeIDServerListener l) {
        this.serverListener = l;
    }

    public void EnableSystemNFCMessage(NfcAdapter.ReaderCallback callback) {
        NfcAdapter adapter = NfcAdapter.getDefaultAdapter(context);
        if (adapter == null || !adapter.isEnabled()) {
            handler.obtainMessage(-1).sendToTarget();
            return;
        }
        adapter.enableReaderMode((Activity) context, callback,
                NfcAdapter.FLAG_READER_NFC_B | NfcAdapter.FLAG_READER_SKIP_NDEF_CHECK, null);
    }

    public void DisableSystemNFCMessage() {
        NfcAdapter adapter = NfcAdapter.getDefaultAdapter(context);
        if (adapter != null && context instanceof Activity)
            adapter.disableReaderMode((Activity) context);
    }

    /** True for a Type-B tag (an ID card); that tag is the one readIDCard reads. */
    public boolean isNFC(Tag tag) {
        if (tag == null || !Arrays.asList(tag.getTechList()).contains("android.nfc.tech.NfcB"))
            return false;
        this.tag = tag;
        return true;
    }

    public void readIDCard() {
        final Tag target = tag;
        new Thread("SR-nfc-read") {
            @Override
            public void run() {
                CardRelay relay = new CardRelay(ReaderSettings.managerInfo(context, key, 3),
                        ReaderSettings.retryPolicy(context));
                relay.setServerListener(serverListener);
                int code;
                PhoneNfcCard card = null;
                try {
                    card = PhoneNfcCard.get(target);
                    card.connect();
                    code = relay.read(card, target.getId());
                } catch (Exception e) {
                    handler.obtainMessage(20000002, String.valueOf(e)).sendToTarget();
                    code = -1;
                } finally {
                    if (card != null)
                        card.close();
                }
                handler.obtainMessage(code, code == 0 ? relay.getCard() : relay.message).sendToTarget();
            }
        }.start();
    }
}
