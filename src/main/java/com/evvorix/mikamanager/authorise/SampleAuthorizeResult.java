package com.evvorix.mikamanager.authorise;

import com.mn.tiger.authorize.TGAuthorizeResult;

/**
 * Hands the server's sign-in answer to the authorize callback.
 */
public class SampleAuthorizeResult<T> extends TGAuthorizeResult {

    private T result;

    public void setResult(T result) {
        this.result = result;
    }
}
