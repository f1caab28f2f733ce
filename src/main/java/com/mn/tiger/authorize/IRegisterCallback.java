/*
 * Receives a register call's outcome: an error with detail or a TGAuthorizeResult, with no cancel
 * case.
 */
package com.mn.tiger.authorize;

public interface IRegisterCallback {
	public abstract void onRegisterError(int error, String detail);
	public abstract void onRegisterSuccess(TGAuthorizeResult result);
	
}
