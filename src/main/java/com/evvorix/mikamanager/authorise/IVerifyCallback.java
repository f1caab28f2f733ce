/*
 * Receives the outcome of a verification request: a Result on success, or an error code and
 * message.
 */
package com.evvorix.mikamanager.authorise;

import com.evvorix.mikamanager.request.Result;

public interface IVerifyCallback {

    void onSuccess(Result result);

    void onError(int errorCode, String msg);
}
