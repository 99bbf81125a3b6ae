/*
 * A callback that receives an item path and the loader URI resolved for it.
 */
package com.uc.browser.business.e.a.imagefolder;

interface PathLoadCallback {
	
    void onPathLoaded( String requestPath,  String loadPath);
}
