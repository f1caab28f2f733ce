/*
 * Puts the final result code, cryptogram, issuer script and script result on the wrapped Intent as
 * extras; build hands back that Intent.
 */
package com.renletro.model;

import android.content.Intent;

/** Outcome of a transaction after the online answer, as Intent extras. */
public class FinalResult {
    private final Intent intent;

    public FinalResult(Intent intent) {
        this.intent = intent;
    }

    /**
     * RESULT is an int extra; the others are strings.
     */
    public void setResult(int v) {
        intent.putExtra("RESULT", v);
    }

    public void setCryptogram(String v) {
        intent.putExtra("CRYPTOGRAM", v);
    }

    public void setIssuerScript(String v) {
        intent.putExtra("ISSUER_SCRIPT", v);
    }

    public void setScriptResult(String v) {
        intent.putExtra("SCRIPT_RESULT", v);
    }
    public Intent build() {
        return intent;
    }
}
