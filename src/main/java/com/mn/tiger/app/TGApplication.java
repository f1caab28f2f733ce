/*
 * Application that passes itself to TGApplicationProxy after the base onCreate runs.
 */
package com.mn.tiger.app;

import android.app.Application;

public class TGApplication extends Application {
	@Override
	public void onCreate() {
		super.onCreate();
		 TGApplicationProxy.initWithApplication(this);
	}
}
