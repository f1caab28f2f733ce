/*
 * Receives a fragment's lifecycle and activity-result events; unlike ActivityObserver, it has no
 * back-press hook.
 */
package com.mn.tiger.core;

import android.content.Intent;

/**
 *	capture fragment's event lifecycle
 */
public interface FragmentObserver {
	
	public void onPause();
	
	public void onResume();
	
	public void onStop();
	
	public void onDestroy();

	public void onActivityResult(int requestCode, int resultCode, Intent data);
}
