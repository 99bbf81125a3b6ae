/*
 * Receives start and stop notifications for a scan.
 */
package com.uc.browser.business.file.cache;

public interface ScanListener {

	void onStart();
	
	void onStop();
}
