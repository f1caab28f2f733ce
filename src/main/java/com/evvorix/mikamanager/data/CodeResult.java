/*
 * A Result whose JSON "data" field, a plain string, is exposed through getCodeResult and
 * setCodeResult.
 */
package com.evvorix.mikamanager.data;

import com.evvorix.mikamanager.request.Result;
import com.google.gson.annotations.SerializedName;

public class CodeResult extends Result {
    @SerializedName("data")
    private String codeResult;

    public String getCodeResult() {
        return codeResult;
    }

    public void setCodeResult(String codeResult) {
        this.codeResult = codeResult;
    }

}
