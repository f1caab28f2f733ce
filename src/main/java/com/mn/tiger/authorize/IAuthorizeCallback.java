/*
 * Receives the outcome of an authorize call: cancel, an error with code and detail, or a
 * TGAuthorizeResult on success.
 */
package com.mn.tiger.authorize;

public interface IAuthorizeCallback {
	public abstract void onAuthorizeCancel();
	public abstract void onAuthorizeError(int error, String code, String detail);
	public abstract void onAuthorizeSuccess(TGAuthorizeResult result);
}
