package com.renletro.pboc;

import android.os.Handler;
import android.os.Looper;

import com.pos.sdk.emvcore.PosEmvCoreManager;
import com.renletro.model.CardResult;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * qPBOC (contactless PBOC) transaction on the terminal's EMV kernel: the kernel, the transaction
 * context and the handler that runs the transaction's steps (PbocTransactionHandler).
 */
public class QPbocManager {
    /** ICC data elements sent online in field 55. */
    static final int[] FIELD55_TAGS = {0x9F26, 0x9F27, 0x9F10, 0x9F37, 0x9F36, 0x95, 0x9A, 0x9C, 0x9F02, 0x5F2A,
            0x82, 0x9F1A, 0x9F03, 0x9F33, 0x9F34, 0x9F35, 0x9F1E, 0x84, 0x9F09, 0x9F41, 0x9F63};

    /**
     * These fields are static, so every QPbocManager shares the context, the kernel and the card
     * result. Each new instance resets emv.
     */
    static final TransContext context = new TransContext();
    static PosEmvCoreManager emv;
    static CardResult cardResult;

    final Handler handler;
    final Handler timeoutHandler;
    final Runnable timeoutTask;
    boolean onlineFlag;
    ContactProcessor contactProcessor;
    /** The host's answer to the online request (BER-TLV, with the response code in tag 8A). */
    byte[] responseData;
    /**
     * Card log record numbers start at 1.
     */
    int logIndex = 1;

    public QPbocManager(Looper looper) {
        emv = PosEmvCoreManager.getDefault();
        handler = new PbocTransactionHandler(this, looper);
        timeoutHandler = new Handler(looper);
        // Posts to the same looper as the transaction handler, so message 1 is handled in order
        // with the other steps.
        timeoutTask = new Runnable() {
            @Override
            public void run() {
                handler.sendEmptyMessage(1);
            }
        };
    }

    /** Builds field 55 from the kernel's ICC data elements (tag, length, value each). */
    void prepareOnline() {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (int tag : FIELD55_TAGS) {
            byte[] v = emv.EmvGetTlvData(tag);
            // Elements the kernel has no value for are left out of field 55.
            if (v == null)
                continue;
            // A two-byte tag such as 9F26 is written high byte first; a one-byte tag such as 95 is
            // written as one byte.
            if (tag > 0xFF)
                out.write(tag >> 8);
            out.write(tag & 0xFF);
            // The length takes one byte. For example, 9F26 with 8 bytes is written as 9F 26 08
            // followed by the 8 bytes.
            out.write(v.length);
            out.write(v, 0, v.length);
        }
        // Field 55 is replaced on each call, so calling this again does not append.
        TransContext.Field f55 = context.fields[55];
        f55.data = out.toByteArray();
        f55.length = f55.data.length;
    }

    /** Results of the issuer scripts the kernel ran. */
    byte[] getScriptResult() {
        byte[] r = emv.EmvGetScriptResult();
        // When the kernel returns no result, the caller gets an empty array, never null.
        return r == null ? new byte[0] : r;
    }

    /** The card's transaction log, record by record from logIndex until the card has no more. */
    List<String> readTransLogs() {
        List<String> logs = new ArrayList<String>();
        // Reads at most 10 records per call, starting at logIndex. A null or empty record ends the
        // loop early.
        for (int i = logIndex; i < logIndex + 10; i++) {
            String record = emv.QPbocReadCardLog(i);
            if (record == null || record.length() == 0)
                break;
            logs.add(record);
        }
        return logs;
    }
}
