package com.mn.tiger.core;

import android.content.Intent;

/**
 *	capture activity's event lifecycle
 */
public interface ActivityObserver {
	/**
	 * call on the activity's onPause()
	 */
	void onPause();
	
	/**
	 * call on the activity's onResume()
	 */
	void onResume();
	
	/**
	 * call on the activity's onStop()
	 */
	void onStop();
	
	/**
	 * call on the activity's onDestroy()
	 */
	void onDestroy();
	
	/**
	 * call on the activity's onActivityResult()
	 * @param requestCode
	 * @param resultCode
	 * @param data
	 */
	void onActivityResult(int requestCode, int resultCode, Intent data);
	
	/**
	 * call on the activity's onBackPressed()
	 * @return true if method has interrupted, otherwise false
	 */
	boolean onBackPressed();
}
