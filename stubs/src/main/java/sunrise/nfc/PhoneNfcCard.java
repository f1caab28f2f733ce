package sunrise.nfc;

import android.nfc.Tag;
import android.nfc.tech.NfcB;

import com.renletro.reader.CardRelay;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Stands in for the phone's NFC link to a Type-B ID card (android.nfc.tech.NfcB). No card can be
 * held to this machine: a test or a person gives the card's answers with {@link #place}, and each
 * frame sent to the card gets the next answer. With no card placed, the tag's own NfcB is used.
 */
public class PhoneNfcCard implements CardRelay.Card {
    private static final List<byte[]> placed = new ArrayList<byte[]>();
    private final NfcB nfcB;

    private PhoneNfcCard(NfcB nfcB) {
        this.nfcB = nfcB;
    }

    /** Places a card whose answers, in turn, are the given frames. */
    public static synchronized void place(byte[]... answers) {
        placed.clear();
        for (byte[] a : answers)
            placed.add(a);
    }

    static synchronized PhoneNfcCard get(Tag tag) {
        return new PhoneNfcCard(placed.isEmpty() ? NfcB.get(tag) : null);
    }

    void connect() throws IOException {
        if (nfcB != null)
            nfcB.connect();
    }

    @Override
    public byte[] transceive(byte[] frame) throws IOException {
        if (nfcB != null)
            return nfcB.transceive(frame);
        synchronized (PhoneNfcCard.class) {
            if (placed.isEmpty())
                throw new IOException("card removed");
            // Answers come in turn whatever frame was sent, unlike a real card, whose answer
            // depends on the frame.
            return placed.remove(0);
        }
    }

    void close() {
        try {
            if (nfcB != null)
                nfcB.close();
        } catch (IOException ignored) {
        }
    }
}
