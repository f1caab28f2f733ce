/*
 * Base for authorization providers: it keeps the app ID given at construction and declares
 * authorize, logout and register, each reporting through its own callback interface.
 */
package com.mn.tiger.authorize;

import android.app.Activity;
import android.content.Intent;

public abstract class AbsAuthorization {
	
	private String appID;

	public AbsAuthorization(String appID){
		this.appID = appID;
	}

	protected String getAppID() {
		return appID;
	}

	/**
	 * Does nothing by default; only subclasses that need results from a started activity override
	 * it.
	 */
	public void onActivityResult(int requestCode, int resultCode, Intent data) { }

	public abstract void authorize(Activity activity, IAuthorizeCallback callback);

	public abstract void logout(Activity activity, ILogoutCallback callback);

	public abstract void register(Activity activity, String url, String openid, IRegisterCallback callback, Object... params);

}
