/*
 * Multidex-enabled Application that passes itself to TGApplicationProxy's multidex initializer
 * after the base onCreate has run.
 */
package com.mn.tiger.app;

import android.support.multidex.MultiDexApplication;

public class TGMultiDexApplication extends MultiDexApplication {
	@Override
	public void onCreate() {
		super.onCreate();
		 TGApplicationProxy.initWithMultiDexApplication(this);
	}
}
