/*
 * Puts the transaction log on the wrapped Intent as extras; build hands back that same Intent.
 */
package com.renletro.model;

import android.content.Intent;

/** Records of the card's transaction log, as Intent extras. */
public class TransLogResult {
    private final Intent intent;

    public TransLogResult(Intent intent) {
        this.intent = intent;
    }

    public void setRecord(int index, String record) {
        // Index 3 goes under the key "RECORD_3"; COUNT is set separately and is not checked
        // against the records stored.
        intent.putExtra("RECORD_" + index, record);
    }

    public void setCount(int v) {
        intent.putExtra("COUNT", v);
    }
    public Intent build() {
        return intent;
    }
}
