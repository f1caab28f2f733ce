/*
 * Receives the outcome of a logout call: cancel, an error, or success carrying no data.
 */
package com.mn.tiger.authorize;

public interface ILogoutCallback {
	public abstract void onLogoutCancel();
	public abstract void onLogoutError(int error, String code, String detail);
	public abstract void onLogoutSuccess();
}
