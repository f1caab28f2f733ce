/*
 * Puts the online request's data on the wrapped Intent as extras; build hands back that same
 * Intent.
 */
package com.renletro.model;

import android.content.Intent;

/** Data of the online authorisation request, as Intent extras. */
public class OnlineRequest {
    private final Intent intent;

    public OnlineRequest(Intent intent) {
        this.intent = intent;
    }

    public void setArqc(String v) {
        intent.putExtra("ARQC", v);
    }

    /**
     * The flag is stored as a byte extra, so it must be read with getByteExtra.
     */
    public void setScriptResultFlag(byte v) {
        intent.putExtra("SCRIPT_RESULT_FLAG", v);
    }

    public void setCardSeqNo(String v) {
        intent.putExtra("CARD_SEQ_NO", v);
    }

    public void setTag5FData(String v) {
        intent.putExtra("TAG_5F", v);
    }

    public void setIccData(String v) {
        intent.putExtra("ICC_DATA", v);
    }

    public void setScriptData(String v) {
        intent.putExtra("SCRIPT_DATA", v);
    }
    public Intent build() {
        return intent;
    }
}
